package app.config

import app.util.Prefs

object ServerUrls {

    // ── Primary hosts ──────────────────────────────────────────────────
    var socketUrl = "wss://server.example:8282"
    var baseUrl = "https://server.example"

    // ── Alternative / backup hosts ─────────────────────────────────────
    var socketUrlAlt = "wss://server.example:8282"
    var backupBaseUrl = "https://server.example"

    // ── Media / CDN ────────────────────────────────────────────────────
    var mediaBaseUrl = "https://server.example"
    var assetBaseUrl = "https://server.example"
    var webBaseUrl = "https://server.example"

    // ── Session / runtime parameters ──────────────────────────────────
    var userId: String = ""

    /**
     * These stay empty strings until assigned at runtime.
     */
    var userName: String = ""
    var userAvatar: String = ""
    var roomId: String = ""

    var callId: String = ""
    var nickname: String = ""
    var deviceId: String = ""
    var appVersion: String = ""
    var channelName: String = ""
    var region: String = ""
    var language: String = ""
    var timezone: String = ""

    // ── Feature URL overrides ──────────────────────────────────────────
    var defaultPictureUrl = "https://media.example/pic_default/live_call_rc.png"

    var bannerUrl = ""
    var pushUrl = ""

    var qrLoginUrl = "https://auth.example/api_login"

    var shareUrl = ""
    var logoUrl = ""
    var couponImageUrl = "https://cdn.example/system/transfer_coupon_rc.png"
    var termsUrl = ""
    var privacyUrl = ""

    /**
     * A failed write is only printed, so callers get no signal; the key must match
     * loadUploadLogUrl.
     */
    fun saveUploadLogUrl(url: String) {
        try { Prefs.put("url_upload_log", url) } catch (e: Exception) { e.printStackTrace() }
    }

    /**
     * Same silent failure; the key must match loadLoginUrl.
     */
    fun saveLoginUrl(url: String) {
        try { Prefs.put("url_login", url) } catch (e: Exception) { e.printStackTrace() }
    }

    // Both loaders fall back to baseUrl when the stored value can't be read
    fun loadUploadLogUrl(): String = try { Prefs.get("url_upload_log", "") as String } catch (_: Exception) { baseUrl }

    /**
     * baseUrl is read at call time and returned only when the read or String cast throws, so a
     * reassigned baseUrl is what callers get.
     */
    fun loadLoginUrl(): String = try { Prefs.get("url_login", "") as String } catch (_: Exception) { baseUrl }
}
