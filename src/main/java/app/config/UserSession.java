/*
 * Exposes the user's identity, profile values, settings and server switches as static one-line
 * reads and writes, with no cache in memory: each getter reads Prefs again. String getters go
 * through get and boolean settings through getFlag, so callers get "" or a fixed default instead
 * of null. USER_KEYS is the list clearUserData works from. The live-room values saved by
 * setUserLiveStream and saveRoomView are turned back into request parameters by buildLiveEndParams
 * and buildViewEndParams. Both return null when nothing is recorded, so callers must check for
 * null before sending.
 */
package app.config;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

import app.util.Prefs;
import app.util.RequestParams;

/**
 * The signed-in user's session and the server switches that come with it, all static and kept in
 * Prefs so they survive a restart. Several callers read the same value under different names
 * (getUserId/getUser_id, getNickname/getUserName/getName, ...): each name reads one key.
 * clearUserData removes the user's keys (logout); the server config switches stay.
 */
public class UserSession {

    // user keys, removed by clearUserData
    private static final String USER_ID = "us_user_id";
    private static final String USER_UID = "us_user_uid";
    private static final String NICKNAME = "us_nickname";
    private static final String ICON = "us_icon";
    private static final String TOKEN = "us_token";
    private static final String TOKEN_PUSH = "us_token_push";
    private static final String SESSION_ID = "us_session_id";
    private static final String IS_VJ = "us_is_vj";
    private static final String USER_LIVE = "us_user_live";
    private static final String USER_IS_VIP = "us_user_is_vip";
    private static final String IS_VIP_SHOW = "us_is_vip_show";
    private static final String IS_NEW_USER = "us_is_new_user";
    private static final String VIP_RANK = "us_vip_rank";
    private static final String USER_LEVEL = "us_user_level";
    private static final String CHAT_COLOR = "us_chat_color";
    private static final String STATUS_USER_TYPE = "us_status_user_type";
    private static final String STATUS_USER_TYPE_IS_HIDE = "us_status_user_type_is_hide";
    private static final String IS_STATUS = "us_is_status";
    private static final String REF_ACCOUNT = "us_ref_account";
    private static final String TID = "us_tid";
    private static final String USER_IS_TOPUP = "us_user_is_topup";
    private static final String USER_GOLD = "us_user_gold";
    private static final String USER_LOGO_REVIEW = "us_user_logo_review";
    private static final String IS_REVIEW_PROFILE = "us_is_review_profile";
    private static final String USER_COUNTRY = "us_user_country";
    private static final String USER_COUNTRY_CENTER = "us_user_country_center";
    private static final String PREFERRED_LANGUAGE = "us_preferred_language";
    private static final String USER_INTERESTS = "us_user_interests";
    private static final String USER_LUST = "us_user_lust";
    private static final String HIDE_LOCATION = "us_hide_location";
    private static final String PUSH_TIMELINE = "us_push_timeline";
    private static final String SHOW_COUPLE_LOVE = "us_show_couple_love";
    private static final String CALL_NOTIFY = "us_call_notify";
    private static final String LIVE_STREAM = "us_live_stream";
    private static final String WATCH_STREAM = "us_watch_stream";

    /**
     * clearUserData removes only what is in this array, so a user key added above must also be
     * added here or it survives a logout.
     */
    private static final String[] USER_KEYS = {USER_ID, USER_UID, NICKNAME, ICON, TOKEN, TOKEN_PUSH,
            SESSION_ID, IS_VJ, USER_LIVE, USER_IS_VIP, IS_VIP_SHOW, IS_NEW_USER, VIP_RANK, USER_LEVEL,
            CHAT_COLOR, STATUS_USER_TYPE, STATUS_USER_TYPE_IS_HIDE, IS_STATUS, REF_ACCOUNT, TID,
            USER_IS_TOPUP, USER_GOLD, USER_LOGO_REVIEW, IS_REVIEW_PROFILE, USER_COUNTRY,
            USER_COUNTRY_CENTER, PREFERRED_LANGUAGE, USER_INTERESTS, USER_LUST, HIDE_LOCATION,
            PUSH_TIMELINE, SHOW_COUPLE_LOVE, CALL_NOTIFY, LIVE_STREAM, WATCH_STREAM};

    // server config switches (from /Load/update), kept over a logout
    private static final String GAME_CALL = "cfg_game_call";
    /**
     * None of these cfg_ keys are in USER_KEYS, so after a logout and a new login the switches
     * from the last update still apply until they are written again.
     */
    private static final String CHECKIN_OPEN = "cfg_checkin_open";
    private static final String BUTTON_LIVE_LOCK = "cfg_button_live_lock";
    private static final String BUTTON_LIVE_USER = "cfg_button_live_user";
    private static final String BUTTON_SEARCH = "cfg_button_search";
    private static final String TYPE_LIVE = "cfg_type_live";
    private static final String LIMIT_TEXT_POST = "cfg_limit_text_post";
    private static final String SHOW_TYPE_DOLL = "cfg_show_type_doll";
    private static final String HIDE_ADS_ADMOB = "cfg_hide_ads_admob";
    private static final String AGORA_APP_ID = "cfg_agora_app_id";
    private static final String AGORA_APP_CERTIFICATE = "cfg_agora_app_certificate";

    /** Home list layout: 1 or 2, toggled by HomeNewFragment for this run. */
    public static int uiHome = 1;

    /**
     * Prefs.get is given "" as its default and a null result is also mapped to "", so callers can
     * test with TextUtils.isEmpty and need no null check. A stored non-String comes back through
     * toString; for example, an Integer 3 reads as "3".
     */
    private static String get(String key) {
        Object v = Prefs.get(key, "");
        return v == null ? "" : v.toString();
    }

    /**
     * A stored value that is not a Boolean, for example a "1" string written under the same key,
     * is not parsed: the caller's default is returned instead. On a fresh install getPushTimeline
     * reads true and getHideLocation reads false.
     */
    private static boolean getFlag(String key, boolean def) {
        Object v = Prefs.get(key, def);
        return v instanceof Boolean ? (Boolean) v : def;
    }

    /**
     * After this call each getter backed by USER_KEYS returns "" (or its flag default) until the
     * next login writes it again. The static uiHome is a field, not a Prefs key, so it is not
     * touched.
     */
    public static void clearUserData() {
        Prefs.remove(USER_KEYS);
    }

    // ── identity ──────────────────────────────────────────────────────
    public static String getUserId() { return get(USER_ID); }
    /**
     * Aliases like this one delegate to the primary getter, so any change to how the value is read
     * only needs to be made in the primary method.
     */
    public static String getUser_id() { return getUserId(); }
    public static void setUserId(String v) { Prefs.put(USER_ID, v); }

    public static String getUserUid() { return get(USER_UID); }
    public static String getUser_uid() { return getUserUid(); }
    public static void setUserUid(String v) { Prefs.put(USER_UID, v); }

    public static String getNickname() { return get(NICKNAME); }
    public static String getUserName() { return getNickname(); }
    public static String getName() { return getNickname(); }
    public static void setNickname(String v) { Prefs.put(NICKNAME, v); }

    public static String getIcon() { return get(ICON); }
    public static String getUserLogo() { return getIcon(); }
    public static String getAvatarUrl() { return getIcon(); }
    public static void setIcon(String v) { Prefs.put(ICON, v); }

    /** RongCloud IM token. */
    public static String getToken() { return get(TOKEN); }
    public static void setToken(String v) { Prefs.put(TOKEN, v); }

    public static String getTokenPush() { return get(TOKEN_PUSH); }
    public static void setTokenPush(String v) { Prefs.put(TOKEN_PUSH, v); }

    public static String getSessionId() { return get(SESSION_ID); }
    public static void setSessionId(String v) { Prefs.put(SESSION_ID, v); }

    public static String getHscRefAcc() { return get(REF_ACCOUNT); }
    public static String getRefAccount() { return getHscRefAcc(); }
    public static void setHscRefAcc(String v) { Prefs.put(REF_ACCOUNT, v); }

    public static String getTid() { return get(TID); }

    // ── profile ───────────────────────────────────────────────────────
    public static String getIsVj() { return get(IS_VJ); }
    /**
     * Both names read IS_VJ, which is a different key from the USER_LIVE value returned by
     * getUserType.
     */
    public static String getVjStatus() { return getIsVj(); }
    public static void setIsVj(String v) { Prefs.put(IS_VJ, v); }

    /** user_auth: whether the user is a VJ/host. */
    public static String getUserType() { return get(USER_LIVE); }
    /**
     * The name differs from its getter: getUserType reads the USER_LIVE key written here.
     */
    public static void setUserLive(String v) { Prefs.put(USER_LIVE, v); }

    /**
     * This key is separate from IS_VIP_SHOW. Despite the similar names, getUserIsVip and getIsVip
     * can return different values.
     */
    public static String getUserIsVip() { return get(USER_IS_VIP); }
    public static void setUserIsVip(String v) { Prefs.put(USER_IS_VIP, v); }

    /** Whether the VIP badge shows ("1"/"0"). */
    public static String getIsVip() { return get(IS_VIP_SHOW); }
    public static void setIsVip(String v) { Prefs.put(IS_VIP_SHOW, v); }

    public static String getIsNewUser() { return get(IS_NEW_USER); }
    public static void setIsNewUser(String v) { Prefs.put(IS_NEW_USER, v); }

    public static String getVipRank() { return get(VIP_RANK); }
    public static void setVipRank(String v) { Prefs.put(VIP_RANK, v); }

    /**
     * getIsLevelRank, getUserLevel, setIsLevelRank and setUserLevel all read or write the single
     * USER_LEVEL key.
     */
    public static String getIsLevelRank() { return get(USER_LEVEL); }
    public static String getUserLevel() { return getIsLevelRank(); }
    public static void setIsLevelRank(String v) { Prefs.put(USER_LEVEL, v); }
    public static void setUserLevel(String v) { setIsLevelRank(v); }

    /**
     * All three chat-colour getters return the same stored string, with no conversion.
     */
    public static String getUserLiveChatColor() { return get(CHAT_COLOR); }
    public static String getChatColor() { return getUserLiveChatColor(); }
    public static String getLiveChatColor() { return getUserLiveChatColor(); }
    public static void setUserLiveChatColor(String v) { Prefs.put(CHAT_COLOR, v); }

    public static String getStatusUserType() { return get(STATUS_USER_TYPE); }
    public static void setStatusUserType(String v) { Prefs.put(STATUS_USER_TYPE, v); }

    public static String getStatusUserTypeIsHide() { return get(STATUS_USER_TYPE_IS_HIDE); }
    /**
     * Reads the same key as getStatusUserTypeIsHide. There is no separate hidden-mode value.
     */
    public static String getHiddenMode() { return getStatusUserTypeIsHide(); }
    public static void setStatusUserTypeIsHide(String v) { Prefs.put(STATUS_USER_TYPE_IS_HIDE, v); }

    public static String getIsStatus() { return get(IS_STATUS); }
    public static void setIsStatus(String v) { Prefs.put(IS_STATUS, v); }

    public static String getUserIsTopup() { return get(USER_IS_TOPUP); }
    public static void setUserIsTopup(String v) { Prefs.put(USER_IS_TOPUP, v); }

    public static void setUserGold(String v) { Prefs.put(USER_GOLD, v); }

    public static String getUserLogoReview() { return get(USER_LOGO_REVIEW); }
    public static void setUserLogoReview(String v) { Prefs.put(USER_LOGO_REVIEW, v); }

    public static String getIsReviewProfile() { return get(IS_REVIEW_PROFILE); }
    public static void setIsReviewProfile(String v) { Prefs.put(IS_REVIEW_PROFILE, v); }

    public static String getCountry() { return get(USER_COUNTRY); }
    /**
     * Returns exactly what setUserCountry stored; nothing is converted into a code here.
     */
    public static String getCountryCode() { return getCountry(); }
    public static void setUserCountry(String v) { Prefs.put(USER_COUNTRY, v); }

    public static String getCountryCenter() { return get(USER_COUNTRY_CENTER); }
    public static void setUserCountryCenter(String v) { Prefs.put(USER_COUNTRY_CENTER, v); }

    public static void setUserPreferredLanguage(String v) { Prefs.put(PREFERRED_LANGUAGE, v); }
    public static void setUserInterests(String v) { Prefs.put(USER_INTERESTS, v); }
    public static void setUserLust(String v) { Prefs.put(USER_LUST, v); }

    // ── settings ──────────────────────────────────────────────────────
    public static boolean getHideLocation() { return getFlag(HIDE_LOCATION, false); }
    public static void setSettingHideLocation(Boolean v) { Prefs.put(HIDE_LOCATION, v); }

    public static boolean getPushTimeline() { return getFlag(PUSH_TIMELINE, true); }
    public static void setSettingPushTimeline(Boolean v) { Prefs.put(PUSH_TIMELINE, v); }

    public static boolean getShowCoupleLove() { return getFlag(SHOW_COUPLE_LOVE, true); }
    public static void setSettingShowCoupleLove(Boolean v) { Prefs.put(SHOW_COUPLE_LOVE, v); }

    /** Count of unseen call-log entries. */
    public static int getCallNotify() {
        // Only a stored Integer is returned. A Long, a String or a missing entry reads as 0.
        Object v = Prefs.get(CALL_NOTIFY, 0);
        return v instanceof Integer ? (Integer) v : 0;
    }
    public static void setCallNotify(int v) { Prefs.put(CALL_NOTIFY, v); }

    /**
     * The same counter as getCallNotify under another name.
     */
    public static int getMissedCall() { return getCallNotify(); }

    // ── server config switches ────────────────────────────────────────
    public static String getButtonLogin7Day() { return get(CHECKIN_OPEN); }
    public static void setButtonLogin7Day(String v) { Prefs.put(CHECKIN_OPEN, v); }
    public static void setCheckinOpen(String v) { setButtonLogin7Day(v); }

    public static void setButtonGameCall(String v) { Prefs.put(GAME_CALL, v); }
    public static void setGameCall(String v) { setButtonGameCall(v); }

    /**
     * setIsButtonLockRoom and setButtonLiveLock write this same key.
     */
    public static String getIsButtonLockRoom() { return get(BUTTON_LIVE_LOCK); }
    public static void setIsButtonLockRoom(String v) { Prefs.put(BUTTON_LIVE_LOCK, v); }
    public static void setButtonLiveLock(String v) { setIsButtonLockRoom(v); }

    public static String getIsButtonLiveUser() { return get(BUTTON_LIVE_USER); }
    public static void setIsButtonLiveUser(String v) { Prefs.put(BUTTON_LIVE_USER, v); }
    public static void setButtonLiveUser(String v) { setIsButtonLiveUser(v); }

    public static String getIsButtonSearch() { return get(BUTTON_SEARCH); }

    /**
     * setUserTypeLive writes the cfg_ key TYPE_LIVE, not a user key. Unlike setUserLive, its value
     * survives clearUserData.
     */
    public static String getTypeLive() { return get(TYPE_LIVE); }
    public static void setUserTypeLive(String v) { Prefs.put(TYPE_LIVE, v); }
    public static void setTypeLive(String v) { setUserTypeLive(v); }

    public static void setLimitTextAddPost(String v) { Prefs.put(LIMIT_TEXT_POST, v); }
    public static void setLimitTextPost(String v) { setLimitTextAddPost(v); }

    public static String getCpShowTypeDoll() { return get(SHOW_TYPE_DOLL); }
    public static void setCpShowTypeDoll(String v) { Prefs.put(SHOW_TYPE_DOLL, v); }
    public static void setShowTypeDoll(String v) { setCpShowTypeDoll(v); }

    public static void setIsHideAdsAdmob(String v) { Prefs.put(HIDE_ADS_ADMOB, v); }

    public static String getAppIdAgora() { return get(AGORA_APP_ID); }
    public static void setAppIdAgora(String v) { Prefs.put(AGORA_APP_ID, v); }
    public static void setAgoraAppId(String v) { setAppIdAgora(v); }

    public static String getAppCertificate() { return get(AGORA_APP_CERTIFICATE); }
    public static void setAppCertificate(String v) { Prefs.put(AGORA_APP_CERTIFICATE, v); }
    public static void setAgoraAppCertificate(String v) { setAppCertificate(v); }

    // Not sent by the server in this tree: read as empty.
    public static String getPkEnabled() { return get("cfg_pk_enabled"); }
    public static String getPkType() { return get("cfg_pk_type"); }
    public static String getLiveAccessType() { return get("cfg_live_access_type"); }
    public static String getVjContractType() { return get("cfg_vj_contract_type"); }
    public static String getLattitude() { return get("us_latitude"); }
    public static String getLongitude() { return get("us_longitude"); }

    // ── the live room the user hosts or watches (ended by EndRoomLiveService) ──
    /** The room the user hosts; "" when none. */
    public static void setUserLiveStream(String roomId) { Prefs.put(LIVE_STREAM, roomId); }

    /** The room the user watches: room id and view id; "" when none. */
    public static void saveRoomView(String roomId, String viewId) {
        // The room id and view id are packed into one JSON string so a single key holds both.
        // buildViewEndParams unpacks them again.
        try {
            // For example, saveRoomView("12", "34") stores {"room_id":"12","view_id":"34"}.
            Prefs.put(WATCH_STREAM, new JSONObject().put("room_id", roomId).put("view_id", viewId).toString());
        } catch (JSONException e) {
            // The exception is thrown before Prefs.put runs, so the previously saved watched room
            // stays recorded.
            e.printStackTrace();
        }
    }

    /**
     * Stores the raw string without wrapping it. An empty string means no watched room. Text that
     * is not a JSON object makes buildViewEndParams return null.
     */
    public static void setUserWatchStream(String v) { Prefs.put(WATCH_STREAM, v); }

    /** Parameters that end the hosted room, or null when the user hosts none. */
    public static HashMap<String, String> buildLiveEndParams(String endType) {
        // LIVE_STREAM holds the bare room id, not JSON.
        String roomId = get(LIVE_STREAM);
        // Returns null rather than an empty map, so callers can skip the request entirely.
        if (TextUtils.isEmpty(roomId)) return null;
        HashMap<String, String> params = RequestParams.create();
        params.put("room_id", roomId);
        // The user id is read when the parameters are built. After clearUserData, LIVE_STREAM is
        // also gone, so the method has already returned null and never sends an empty id.
        params.put("user_id", getUserId());
        params.put("end_type", endType);
        return params;
    }

    /** Parameters that leave the watched room, or null when the user watches none. */
    public static HashMap<String, String> buildViewEndParams() {
        String data = get(WATCH_STREAM);
        if (TextUtils.isEmpty(data)) return null;
        try {
            JSONObject o = new JSONObject(data);
            HashMap<String, String> params = RequestParams.create();
            // optString gives "" for a missing key. For example, stored {"room_id":"12"} yields
            // room_id "12" and view_id "".
            params.put("room_id", o.optString("room_id"));
            params.put("view_id", o.optString("view_id"));
            params.put("user_id", getUserId());
            return params;
        } catch (JSONException e) {
            // Stored text that does not parse is treated the same as no watched room.
            return null;
        }
    }
}
