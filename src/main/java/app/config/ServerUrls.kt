/*
 * Holds process-wide, mutable endpoint URLs and string settings in a singleton whose @JvmStatic
 * members let Java callers reach them as static calls. Defaults are set at class load, and the
 * alias setters below overwrite them at runtime, so readers see whatever value was last written.
 * Only the upload-log and login URLs go through Prefs and persist; every other field lives in
 * memory only.
 */
package app.config

import app.util.Prefs

object ServerUrls {

    // ── Primary hosts ──────────────────────────────────────────────────
    @JvmStatic var socketUrl = "wss://server.example:8282"
    @JvmStatic var baseUrl = "https://server.example"

    // ── Alternative / backup hosts ─────────────────────────────────────
    @JvmStatic var socketUrlAlt = "wss://server.example:8282"
    @JvmStatic var backupBaseUrl = "https://server.example"

    // ── Media / CDN ────────────────────────────────────────────────────
    @JvmStatic var mediaBaseUrl = "https://server.example"
    @JvmStatic var assetBaseUrl = "https://server.example"
    @JvmStatic var webBaseUrl = "https://server.example"

    // ── Session / runtime parameters ──────────────────────────────────
    @JvmStatic var userId: String = ""

    @JvmStatic var userName: String = ""
    @JvmStatic var userAvatar: String = ""
    @JvmStatic var roomId: String = ""

    @JvmStatic var callId: String = ""
    @JvmStatic var nickname: String = ""
    @JvmStatic var deviceId: String = ""
    @JvmStatic var appVersion: String = ""
    @JvmStatic var channelName: String = ""
    @JvmStatic var region: String = ""
    @JvmStatic var language: String = ""
    @JvmStatic var timezone: String = ""

    // ── Feature URL overrides ──────────────────────────────────────────
    @JvmStatic var defaultPictureUrl = "https://media.example/pic_default/live_call_rc.png"

    @JvmStatic var bannerUrl = ""
    @JvmStatic var pushUrl = ""

    @JvmStatic var qrLoginUrl = "https://auth.example/api_login"

    @JvmStatic var shareUrl = ""
    @JvmStatic var logoUrl = ""
    @JvmStatic var couponImageUrl = "https://cdn.example/system/transfer_coupon_rc.png"
    @JvmStatic var termsUrl = ""
    @JvmStatic var privacyUrl = ""

    /**
     * Write failures are printed and swallowed, so the caller gets no signal and loadUploadLogUrl
     * keeps returning whatever was stored before.
     */
    @JvmStatic fun saveUploadLogUrl(url: String) {
        try { Prefs.put("url_upload_log", url) } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * The key "url_login" must match the one loadLoginUrl reads, or saved values are never seen.
     */
    @JvmStatic fun saveLoginUrl(url: String) {
        try { Prefs.put("url_login", url) } catch (e: Exception) { e.printStackTrace() }
    }

    // Both loaders fall back to baseUrl when the stored value can't be read
    @JvmStatic fun loadUploadLogUrl(): String = try { Prefs.get("url_upload_log", "") as String } catch (_: Exception) { baseUrl }

    /**
     * Only an exception triggers the baseUrl fallback; if Prefs hands back the "" default for a
     * missing key, callers receive an empty string.
     */
    @JvmStatic fun loadLoginUrl(): String = try { Prefs.get("url_login", "") as String } catch (_: Exception) { baseUrl }

    // ── Other names callers use for the vars above (the data_url field each holds) ──
    @JvmStatic fun getLiveApiUrl() = backupBaseUrl
    @JvmStatic fun setUrlApiLive(url: String) { backupBaseUrl = url }
    @JvmStatic fun getGiftApiUrl() = assetBaseUrl
    @JvmStatic fun setUrlApiGift(url: String) { assetBaseUrl = url }
    /**
     * These two persist through Prefs instead of assigning a field, so their values come back only
     * via loadLoginUrl and loadUploadLogUrl.
     */
    @JvmStatic fun setUrlApiLogin(url: String) = saveLoginUrl(url)
    @JvmStatic fun setApiUploadLog(url: String) = saveUploadLogUrl(url)
    @JvmStatic fun getDefaultBaseUrl() = baseUrl
    @JvmStatic fun getSocketClientUrl() = socketUrl
    @JvmStatic fun getUrlSocketLive() = socketUrlAlt
    @JvmStatic fun getServerUrl() = socketUrlAlt
    @JvmStatic fun setUrlSocketLive(url: String) { socketUrlAlt = url }
    @JvmStatic fun setSocketLiveUrl(url: String) { socketUrlAlt = url }
    @JvmStatic fun setWebDebit(url: String) { roomId = url }
    @JvmStatic fun setWebFaq(url: String) { nickname = url }
    @JvmStatic fun setWebVipRank(url: String) { deviceId = url }
    @JvmStatic fun getdeviceId() = deviceId
    @JvmStatic fun setWebVjAgreement(url: String) { channelName = url }
    @JvmStatic fun setWebRule(url: String) { language = url }
    @JvmStatic fun setWebHowBlock(url: String) { timezone = url }
    /**
     * Returns timezone, which holds the value last passed to setWebHowBlock.
     */
    @JvmStatic fun getAntiUrl() = timezone
    @JvmStatic fun setWebLiveAgreement(url: String) { region = url }
    @JvmStatic fun setWebLover(url: String) { callId = url }
    @JvmStatic fun setWebShareProfile(url: String) { appVersion = url }
    /**
     * Returns appVersion, which holds what setWebShareProfile stored.
     */
    @JvmStatic fun getShareBaseUrl() = appVersion
    @JvmStatic fun setApiUploadApp(url: String) { userId = url }
    @JvmStatic fun setApiUploadImgChatApp(url: String) { userName = url }
    @JvmStatic fun setApiUploadVdoChatApp(url: String) { userAvatar = url }
    @JvmStatic fun setContactRegisterVj(url: String) { bannerUrl = url }
    @JvmStatic fun setAgeRestrictedContent(url: String) { pushUrl = url }
    @JvmStatic fun setWebDiary(url: String) { shareUrl = url }
    @JvmStatic fun setWebBuyTicket(url: String) { logoUrl = url }
    @JvmStatic fun setImagesCall(url: String) { defaultPictureUrl = url }
    @JvmStatic fun setImagesTransferCoupon(url: String) { couponImageUrl = url }
    /**
     * Returns couponImageUrl, either the value from setImagesTransferCoupon or its cdn default.
     */
    @JvmStatic fun getMessageImageUrl() = couponImageUrl
    @JvmStatic fun setUrlApiPlayplay(url: String) { termsUrl = url }
    /**
     * privacyUrl, like termsUrl, has no getter alias here and is read only through the property
     * itself.
     */
    @JvmStatic fun setWebExpensePlayplay(url: String) { privacyUrl = url }
}
