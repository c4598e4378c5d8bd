/*
 * Wraps the key-value store behind Prefs with typed static getters and setters for settings,
 * cached lists, keys and UI flags. Setters write through Prefs.put and print any exception. Most
 * getters cast the result of Prefs.get and keep a local default when the read or cast throws. The
 * effect, beauty-parameter and history-red getters let exceptions reach the caller. Some values
 * are JSON: beauty params and level ranks go through Gson, rating stars are stored per id with a
 * fallback to a combined list, and the live-room setter writes a JSONObject string. A block at the
 * end forwards other names to the same methods and keys.
 */
package app.config;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.LoadUpdateBean;

import java.io.File;
import java.lang.reflect.Type;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import app.util.Prefs;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

/**
 * Only static members; all persisted state lives in Prefs, and the public static fields are
 * in-memory values shared process-wide.
 */
public abstract class AppPrefs {

    /** Set once the server switched the domain (ret 8005) or the config came back. */
    public static boolean prefFlag;
    /** Set when the config marks the app as under store review. */
    public static boolean reviewMode;
    /**
     * The public static fields here and below are not final, so an assignment from anywhere
     * changes them for the rest of the process.
     */
    public static String emptyText = "";
    public static String emptyTextAlt = "";

    // Screen identifiers
    public static String screenHome = "home";
    public static String screenChatList = "chat_list";
    public static String screenChat = "chat";
    public static String screenNearby = "nearby";
    public static String screenTimeline = "timeline";
    public static String screenMe = "me";
    public static String screenProfileDetail = "profile_detail";
    public static String screenProfileEdit = "profile_edit";
    public static String screenSetting = "setting";
    public static String screenTopUp = "top_up";
    public static String screenGame = "game";
    public static String screenLiveWatch = "live_watch";
    public static String screenLivePlay = "live_play";
    public static String screenCall = "call";

    /**
     * Like every setter in this class, a failed write is printed and swallowed, so callers get no
     * signal that the value was not saved.
     */
    public static void setDataUl(String url) {
        try {
            Prefs.put("data_ul", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void setEditText1(String url) {
        try {
            Prefs.put("edit_text_1", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty stored value, including one saved as "", falls back to the localized recommend
     * string, so saving "" restores the default. If context is null, that fallback throws, the
     * catch keeps t as "", and "" is returned.
     */
    public static String getEditText1(Context context) {
        String t = "";
        try {
            t = (String) Prefs.get("edit_text_1", "");
            if(t.isEmpty()){
                t = context.getString(R.string.text_recommend_one);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static void setEditText2(String url) {
        try {
            Prefs.put("edit_text_2", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getEditText1, with key edit_text_2 and its own default string.
     */
    public static String getEditText2(Context context) {
        String t = "";
        try {
            t = (String) Prefs.get("edit_text_2", "");
            if(t.isEmpty()){
                t = context.getString(R.string.text_recommend_two);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static void setEditText3(String url) {
        try {
            Prefs.put("edit_text_3", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for edit_text_3.
     */
    public static String getEditText3(Context context) {
        String t = "";
        try {
            t = (String) Prefs.get("edit_text_3", "");
            if(t.isEmpty()){
                t = context.getString(R.string.text_recommend_three);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static void setEditText4(String url) {
        try {
            Prefs.put("edit_text_4", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for edit_text_4.
     */
    public static String getEditText4(Context context) {
        String t = "";
        try {
            t = (String) Prefs.get("edit_text_4", "");
            if(t.isEmpty()){
                t = context.getString(R.string.text_recommend_four);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    public static void setEditText5(String url) {
        try {
            Prefs.put("edit_text_5", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same pattern for edit_text_5.
     */
    public static String getEditText5(Context context) {
        String t = "";
        try {
            t = (String) Prefs.get("edit_text_5", "");
            if(t.isEmpty()){
                t = context.getString(R.string.text_recommend_five);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return t;
    }

    /**
     * Returns "" when unset or when the stored value is not a String, because the failed cast is
     * ignored.
     */
    public static String getContactUs() {
        String url = "";
        try {
            url = (String) Prefs.get("contact_us", "");
        } catch (Exception ignored) {

        }
        return url;
    }

    public static void setContactUs(String url) {
        try {
            Prefs.put("contact_us", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stored as a String; getHistoryRed reads it back without a catch.
     */
    public static void setHistoryRed(String url) {
        try {
            Prefs.put("is_set_history_red", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shares the live_data_atk key with setLiveRoomData, so the result is either the plain string
     * from setLiveDataAtk or the JSON object string from setLiveRoomData, whichever was written
     * last.
     */
    public static String getLiveDataAtk() {
        String data = "60";
        try {
            data = (String) Prefs.get("live_data_atk", "");
        } catch (Exception ignored) {

        }
        return data;
    }

    public static void setLiveDataAtk(String dt) {
        try {
            Prefs.put("live_data_atk", dt);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * room_id is always put, while user_id_live and view_id are put only when non-empty; for
     * example ("12", "", "7") stores {"room_id":"12","view_id":"7"}.
     */
    public static void setLiveRoomData(String roomId, String userIdLive, String viewId) {
        try {
            String j = "";
            JSONObject o = new JSONObject();
            try {
                o.put("room_id", roomId);
                // A null userIdLive or viewId throws NullPointerException here, which the inner
                // catch does not handle; the outer catch prints it and nothing is stored.
                if (!userIdLive.equals("")) {
                    o.put("user_id_live", userIdLive);
                }
                if (!viewId.equals("")) {
                    o.put("view_id", viewId);
                }
                // If a JSONException occurs, j stays "" and the put below stores an empty string,
                // replacing the earlier value.
                j = o.toString();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Prefs.put("live_data_atk", j);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears by writing "" rather than removing the key; getSearchHistory treats "" as an empty
     * list.
     */
    public static void clearSearchHistory() {
        try {
            Prefs.put("hs_search_history_list", "");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * History is one comma-joined string with the newest name first: starting from "", adding
     * "cat" stores "cat", then adding "dog" stores "dog,cat".
     */
    public static void addSearchHistory(String name) {
        try {
            String nl = (String) Prefs.get("hs_search_history_list", "");
            // The duplicate check is String.contains on the joined text; a name already present
            // keeps its old position instead of moving to the front.
            if (!nl.contains(name)) {
                nl = (nl.isEmpty()) ? name : name + "," + nl;
                Prefs.put("hs_search_history_list", nl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Splits on commas into a new, mutable ArrayList; "" gives an empty list, and a stored name
     * that itself contains a comma comes back as several entries.
     */
    public static ArrayList<String> getSearchHistory() {
        ArrayList<String> nameList = new ArrayList<>();
        try {
            String name = (String) Prefs.get("hs_search_history_list", "");
            if (!TextUtils.equals("", name)) {
                String[] parts = name.split(",");
                nameList = new ArrayList<>(Arrays.asList(parts));
            }
        } catch (Exception ignored) {

        }
        return nameList;
    }

    /**
     * Defaults to true both when unset and when the stored value cannot be read as a boolean.
     */
    public static boolean isBeautyOpen() {
        boolean on = true;
        try {
            on = (boolean) Prefs.get("hs_beauty_open", true);
        } catch (Exception ignored) {

        }
        return on;
    }

    public static void setBeautyOpen(boolean on) {
        try {
            Prefs.put("hs_beauty_open", on);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unlike most getters here there is no try/catch, so malformed JSON or a non-String stored
     * value throws to the caller; an unset key yields an empty list. The TypeToken keeps the
     * element type so Gson builds Float elements rather than Double.
     */
    public static ArrayList<Float> getBeautyParams() {
        String ss = (String) Prefs.get("hs_beauty_user", "");
        DebugLog.log("getBeautyParam = "+ss);
        ArrayList<Float> returns = new ArrayList<>();
        if (!TextUtils.equals("", ss)) {
            Gson g = new Gson();
            Type t = new TypeToken<ArrayList<Float>>() {
            }.getType();
            returns = g.fromJson(ss, t);
        }
        return returns;
    }

    /**
     * Serializes to a JSON array such as [0.5,0.3], the form getBeautyParams parses back.
     */
    public static void setBeautyParams(ArrayList<Float> params) {
        try {
            String result = new Gson().toJson(params);
            DebugLog.log("setBeautyParam = "+result);
            Prefs.put("hs_beauty_user", result);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Defaults to 1 when unset or unreadable; setSystemIsCall in the alias block writes the same
     * key.
     */
    public static int getSystemCallHint() {
        int h = 1;
        try {
            h = (int) Prefs.get("hs_system_call_hint", 1);
        } catch (Exception ignored) {

        }
        return h;
    }

    public static void setSystemCallHint(int hint) {
        try {
            Prefs.put("hs_system_call_hint", hint);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The three effect getters default to TRUE and have no catch, so a non-Boolean stored value
     * throws ClassCastException to the caller.
     */
    public static Boolean getEffectBigGift() {
        return (Boolean) Prefs.get("setting_open_effect_big_gift", Boolean.TRUE);
    }

    public static Boolean getEffectJackPot() {
        return (Boolean) Prefs.get("setting_open_effect_jack_pot", Boolean.TRUE);
    }

    public static Boolean getEffectNormal() {
        return (Boolean) Prefs.get("setting_open_effect_normal_effect", Boolean.TRUE);
    }

    public static void setEffectBigGift(Boolean b){
        try {
            Prefs.put("setting_open_effect_big_gift", b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEffectJackPot(Boolean b){
        try {
            Prefs.put("setting_open_effect_jack_pot", b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setEffectNormal(Boolean b){
        try {
            Prefs.put("setting_open_effect_normal_effect", b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setOnlineSeconds(int s) {
        try {
            Prefs.put("send_online", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 60 both when the key is unset and when the read fails; setSendCheckOnline also
     * writes this key.
     */
    public static int getOnlineSeconds() {
        int s = 60;
        try {
            s = (int) Prefs.get("send_online", 60);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setCheckRoomSeconds(int s) {
        try {
            Prefs.put("send_check_room", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same 60 default as getOnlineSeconds; setSendCheckRoom also writes this key.
     */
    public static int getCheckRoomSeconds() {
        int s = 60;
        try {
            s = (int) Prefs.get("send_check_room", 60);
        } catch (Exception ignored) {

        }
        return s;
    }

    /**
     * Casts to Long; setUploadMaxLimit boxes its long argument to Long so the types match, and a
     * value of any other type under this key fails the cast and returns 0.
     */
    public static Long getUploadMaxLimit() {
        Long s = 0L;
        try {
            s = (Long) Prefs.get("cp_upload_max_limit_playplay", s);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setUploadMaxLimit(long s) {
        try {
            Prefs.put("cp_upload_max_limit_playplay", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 100000 when unset or unreadable; getMinPlayPlayClip uses 7000 the same way under its
     * own key.
     */
    public static Integer getMaxPlayPlayClip() {
        Integer s = 100000;
        try {
            s = (Integer) Prefs.get("cp_max_playplay_clip", s);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setMaxPlayPlayClip(int s) {
        try {
            Prefs.put("cp_max_playplay_clip", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Integer getMinPlayPlayClip() {
        Integer s = 7000;
        try {
            s = (Integer) Prefs.get("cp_min_playplay_clip", s);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setMinPlayPlayClip(int s) {
        try {
            Prefs.put("cp_min_playplay_clip", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }



    /**
     * Integer flag with a default of 0; getUploadLockPlayPlay follows the same pattern under its
     * own key.
     */
    public static Integer getUploadPlayPlay() {
        Integer s = 0;
        try {
            s = (Integer) Prefs.get("cp_is_upload_playplay", s);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setUploadPlayPlay(int s) {
        try {
            Prefs.put("cp_is_upload_playplay", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Integer getUploadLockPlayPlay() {
        Integer s = 0;
        try {
            s = (Integer) Prefs.get("cp_is_upload_lock_playplay", s);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setUploadLockPlayPlay(int s) {
        try {
            Prefs.put("cp_is_upload_lock_playplay", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as text with default "0", so callers compare strings rather than numbers.
     */
    public static String getExchangeCoupon() {
        String url = "0";
        try {
            url = (String) Prefs.get("is_exchange_coupon", "0");
        } catch (Exception ignored) {

        }
        return url;
    }

    /**
     * No catch: a non-String value under this key throws to the caller, and an unset key returns
     * "".
     */
    public static String getHistoryRed() {
        return (String) Prefs.get("is_set_history_red", "");
    }


    public static void setExchangeCoupon(String url) {
        try {
            Prefs.put("is_exchange_coupon", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Int flag with a default of 0, both when unset and when the read fails.
     */
    public static int getBlockChat() {
        int s = 0;
        try {
            s = (int) Prefs.get("hs_is_block_chat", 0);
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setBlockChat(int s) {
        try {
            Prefs.put("hs_is_block_chat", s);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setAdsAdmob(String url) {
        try {
            Prefs.put("hs_is_ads_admob", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * String flag with default "0" when unset or unreadable.
     */
    public static String getAdsAdmob() {
        String s = "0";
        try {
            s = (String) Prefs.get("hs_is_ads_admob", "0");
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setLockRoomAmountMax(String url) {
        try {
            Prefs.put("lock_room_amount_max", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Kept as a String with default "99"; the coupon minimum and maximum getters below default to
     * "1" and "10000", so numeric use needs parsing by the caller.
     */
    public static String getLockRoomAmountMax() {
        String url = "99";
        try {
            url = (String) Prefs.get("lock_room_amount_max", url);
        } catch (Exception ignored) {

        }
        return url;
    }

    public static void setLockRoomCouponMin(String url) {
        try {
            Prefs.put("lock_room_coupon_min", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLockRoomCouponMin() {
        String url = "1";
        try {
            url = (String) Prefs.get("lock_room_coupon_min", url);
        } catch (Exception ignored) {

        }
        return url;
    }

    public static void setFixPrizeLabel(Boolean b){
        try {
            Prefs.put("is_fix_prize_label", b);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLockRoomCouponMax(String url) {
        try {
            Prefs.put("lock_room_coupon_max", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLockRoomCouponMax() {
        String s = "10000";
        try {
            s = (String) Prefs.get("lock_room_coupon_max", s);
        } catch (Exception ignored) {

        }
        return s;
    }

    /**
     * Raw stored string; "" when unset or unreadable.
     */
    public static String getGiftListSend() {
        String s = "";
        try {
            s = (String) Prefs.get("hs_gift_list_send", "");
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setGiftListSend(String str) {
        try {
            Prefs.put("hs_gift_list_send", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLicenseArKey(String str) {
        try {
            Prefs.put("hs_license_ar_key", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getLicenseArKey() {
        String s = "";
        try {
            s = (String) Prefs.get("hs_license_ar_key", "");
        } catch (Exception ignored) {

        }
        return s;
    }

    /**
     * Returns only the stored key string; the rank list itself lives under hs_level_rank_data,
     * written by setLevelRankData.
     */
    public static String getLevelRankKey() {
        String s = "";
        try {
            s = (String) Prefs.get("hs_level_rank_key", "");
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setLevelRankKey(String str) {
        try {
            Prefs.put("hs_level_rank_key", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLevelRankData(String str) {
        try {
            Prefs.put("hs_level_rank_data", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Raw JSON of the level rank list; getLevelRankEntry parses the same key.
     */
    public static String getLevelRankJson() {
        String s = "";
        try {
            s = (String) Prefs.get("hs_level_rank_data", "");
        } catch (Exception ignored) {

        }
        return s;
    }

    /**
     * Returns null for levelNumber <= 0, when no rank's max reaches the level, or when parsing
     * fails. An unset key gives "", which Gson parses to null, so the loop throws into the catch.
     */
    public static LoadUpdateBean.DataLevelRank.Data getLevelRankEntry(int levelNumber) {
        LoadUpdateBean.DataLevelRank.Data returns = null;
        if (levelNumber > 0) {
            try {
                String json = (String) Prefs.get("hs_level_rank_data", "");
                Gson g = new Gson();
                Type t = new TypeToken<List<LoadUpdateBean.DataLevelRank.Data>>() {
                }.getType();
                List<LoadUpdateBean.DataLevelRank.Data> dataList = g.fromJson(json, t);
                // First rank whose upper bound covers the level
                for (LoadUpdateBean.DataLevelRank.Data rank : dataList) {
                    // List order decides the match: with maxima 10, 20, 30 in that order, level 15
                    // returns the second entry and level 31 returns null.
                    if (levelNumber <= rank.getMax()) {
                        returns = rank;
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return returns;
    }

    /**
     * Defaults to FALSE when unset or unreadable.
     */
    public static Boolean getNewSupporterStatus() {
        Boolean ok = Boolean.FALSE;
        try {
            ok = (Boolean) Prefs.get("notify_new_supporter_status", ok);
        } catch (Exception ignored) {

        }
        return ok;
    }

    public static String getLastNewSupporterWatcherDateTime() {
        String url = "";
        try {
            url = (String) Prefs.get("last_new_supporter_watcher_on_date_time", "");
        } catch (Exception ignored) {

        }
        return url;
    }

    /**
     * Returns the MM/dd/yyyy HH:mm:ss text written by setTimeOutKey, or "" if never set; parsing
     * it back needs the same pattern.
     */
    public static String getTimeOutKey() {
        String url = "";
        try {
            url = (String) Prefs.get("time_out_key", "");
        } catch (Exception ignored) {

        }
        return url;
    }

    public static String getRatingStarKey() {
        String url = "";
        try {
            url = (String) Prefs.get("hs_rating_star_key", "");
        } catch (Exception ignored) {

        }
        return url;
    }

    /**
     * Reads the per-id key written by setRatingStars first, so id 3 reads hs_rating_star_data_3.
     * Only when that is empty does it scan the combined list under hs_rating_star_data. Any
     * exception, including a missing combined list that parses to null, returns "".
     */
    public static String getRatingStarImage(int id) {
        String url = "";
        try {
            String ratingId = ""+id;
            String oldImg = (String) Prefs.get("hs_rating_star_data_"+ratingId, "");
            if(oldImg == null || oldImg.equals("")) {
                // Fall back to the combined rating star list
                String json = (String) Prefs.get("hs_rating_star_data", "");
                Gson g = new Gson();
                Type t = new TypeToken<List<LoadUpdateBean.DataRatingStar.Data>>() {
                }.getType();
                List<LoadUpdateBean.DataRatingStar.Data> dataList = g.fromJson(json, t);
                // The first entry whose id string matches wins; with no match, url stays "".
                for (LoadUpdateBean.DataRatingStar.Data list : dataList) {
                    if (list.getRating_star_id().equals(ratingId)) {
                        url = list.getImages();
                        break;
                    }
                }
                DebugLog.log("RatingStar = id OLD : " + id);
                DebugLog.log("RatingStar = img OLD : " + url);
            }else{
                // Entry stored per rating star id
                Gson g = new Gson();
                LoadUpdateBean.DataRatingStar.Data list = g.fromJson(oldImg, LoadUpdateBean.DataRatingStar.Data.class);
                url = list.getImages();
                DebugLog.log("RatingStar = id NEW : " + id);
                DebugLog.log("RatingStar = img NEW : " + url);
            }

        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return url;
    }

    /**
     * Stores the moment ten minutes from now in the device's default time zone. Called at
     * 23:55:00, it stores 00:05:00 of the next day, because Calendar.add rolls the date over.
     */
    public static void setTimeOutKey() {
        try {
            DateFormat df = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
            Calendar c = Calendar.getInstance();
            c.add(Calendar.MINUTE, 10);
            DebugLog.log("setTimeOut1 setTimeOut " + df.format(c.getTime()));
            Prefs.put("time_out_key", df.format(c.getTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setRatingStarKey(String str) {
        try {
            Prefs.put("hs_rating_star_key", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String getSensitiveWord() {
        String s = "0";
        try {
            s = (String) Prefs.get("is_sensitive_word", "");
        } catch (Exception ignored) {

        }
        return s;
    }

    public static void setSensitiveWord(String str) {
        try {
            Prefs.put("is_sensitive_word", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Boolean flag defaulting to FALSE; the request-chat variant below uses its own key the same
     * way.
     */
    public static Boolean getRefreshDataOnChatTab() {
        Boolean r = Boolean.FALSE;
        try {
            r = (Boolean) Prefs.get("is_refresh_data_on_chat_tab", r);
        } catch (Exception ignored) {

        }
        return r;
    }

    public static void setRefreshDataOnChatTab(Boolean str) {
        try {
            Prefs.put("is_refresh_data_on_chat_tab", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static Boolean getRefreshDataOnRequestChatTab() {
        Boolean r = Boolean.FALSE;
        try {
            r = (Boolean) Prefs.get("is_refresh_data_on_request_chat_tab", r);
        } catch (Exception ignored) {

        }
        return r;
    }

    public static void setRefreshDataOnRequestChatTab(Boolean str) {
        try {
            Prefs.put("is_refresh_data_on_request_chat_tab", str);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" when unset or unreadable.
     */
    public static String getUrlConfig() {
        String url = "";
        try {
            url  = (String) Prefs.get("url_config", "");
        } catch (Exception ignored) {

        }
        return url;
    }

    public static void setUrlConfig(String url) {
        try {
            Prefs.put("url_config", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "0" when unset or unreadable.
     */
    public static String getBadWordKey() {
        String str = "0";
        try {
            str = (String) Prefs.get("badword_key", "0");
        } catch (Exception ignored) {

        }
        return str;
    }

    public static void setBadWordKey(String url) {
        try {
            Prefs.put("badword_key", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Also reached through getRankKey and setRankKey in the alias block.
     */
    public static String getVipRankKey() {
        String url = "";
        try {
            url  = (String) Prefs.get("vip_rank_key", "");
        } catch (Exception ignored) {

        }
        return url;
    }

    public static void setVipRankKey(String url) {
        try {
            Prefs.put("vip_rank_key", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setNewSupporterStatus(Boolean url) {
        try {
            Prefs.put("notify_new_supporter_status", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLastNewSupporterWatcherDateTime(String url) {
        try {
            Prefs.put("last_new_supporter_watcher_on_date_time", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLastNewProfileWatcherDateTime(String url) {
        try {
            Prefs.put("cp_last_new_profile_watcher_on_date_time", url);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps type to a subfolder of the files directory: "img" to rank/rank_img/, "eff" to
     * rank/rank_ef/, anything else to rank/rank_bg/. For example, rankId "5" with "img" gives the
     * files path plus rank/rank_img/5.
     */
    public static String getRankImagePath(String rankId, String type) {
        if (rankId == null) return "";
        String imagePath = "";
        // "0" and "" mean no rank and return "" without touching the file system.
        if (rankId.equals("0") || rankId.equals("")) {
            return imagePath;
        } else {
            String path = "rank/rank_bg/";
            // type must be non-null here; a null type throws NullPointerException, which this
            // method does not catch.
            if (type.equals("img")) {
                path = "rank/rank_img/";
            }else if(type.equals("eff")){
                path = "rank/rank_ef/";
            }
            imagePath = AppDirs.filesDirPath+path + rankId;
        }
        // The path is returned only if a regular file exists there, so callers get "" until the
        // rank image is on disk.
        File rankFile = new File(imagePath);
        if (rankFile.isFile()) {
            return imagePath;
        } else {
            return "";
        }
    }

    public static void setNotifyTimeData(String value) {
        try {
            Prefs.put("hs_notify_time_data", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns "" both when unset and when the read or cast fails.
     */
    public static String getNotifyTimeData() {
        try {
            return  (String) Prefs.get("hs_notify_time_data", "");
        } catch (Exception e) {
            return "";
        }
    }

    public static void setNotifyTimeUpdate(String value) {
        try {
            Prefs.put("hs_notify_time_update", value);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same as getNotifyTimeData, for the update key.
     */
    public static String getNotifyTimeUpdate() {
        try {
            return  (String) Prefs.get("hs_notify_time_update", "");
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Writes each entry as its own JSON under hs_rating_star_data_ plus its id, which
     * getRatingStarImage reads first. An empty list writes nothing, a null list throws inside the
     * try and is only printed, and ids absent from the list keep their earlier values.
     */
    public static void setRatingStars( List<LoadUpdateBean.DataRatingStar.Data> list) {
        try {
            if(list.size() > 0) {
                Gson g = new Gson();
                for(int i = 0; i<list.size(); i++) {
                    String json = g.toJson(list.get(i));
                    Prefs.put("hs_rating_star_data_" + list.get(i).getRating_star_id(), json);
                    DebugLog.log("RatingStar = set : " + json);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ── Other names callers use for the settings above ──────────────────
    public static String pageHome = screenHome;
    /**
     * Each page field copies its screen value once, during class initialization. This works only
     * because they are declared after the screen fields, and later reassigning a screen field does
     * not change its page field. screenCall has no page counterpart.
     */
    public static String pageChatList = screenChatList;
    public static String pageChat = screenChat;
    public static String pageNearby = screenNearby;
    public static String pageTimeline = screenTimeline;
    public static String pageMe = screenMe;
    public static String pageProfileDetail = screenProfileDetail;
    public static String pageProfileEdit = screenProfileEdit;
    public static String pageSetting = screenSetting;
    public static String pageTopUp = screenTopUp;
    public static String pageGame = screenGame;
    public static String pageLiveWatch = screenLiveWatch;
    public static String pageLivePlay = screenLivePlay;

    /**
     * Each alias forwards to a method above, so both names read or write the same stored key.
     */
    public static String getLastNewSupporterWatchedOnDateTime() { return getLastNewSupporterWatcherDateTime(); }
    public static LoadUpdateBean.DataLevelRank.Data getLevelRankData(int levelNumber) { return getLevelRankEntry(levelNumber); }
    public static String getRankKey() { return getVipRankKey(); }
    public static void setRankKey(String key) { setVipRankKey(key); }
    public static String getStarKey() { return getRatingStarKey(); }
    public static void setStarKey(String key) { setRatingStarKey(key); }
    public static void setRatingStarData(List<LoadUpdateBean.DataRatingStar.Data> list) { setRatingStars(list); }
    public static String getSensitiveWordJson() { return getSensitiveWord(); }
    public static Boolean getSettingOpenEffectBigJackPot() { return getEffectJackPot(); }
    public static Boolean getSettingOpenEffectNormalEffect() { return getEffectNormal(); }
    /**
     * The boolean arguments are autoboxed to Boolean before reaching Prefs.put, so the Boolean
     * casts in the effect getters still succeed.
     */
    public static void setBigGiftEffect(boolean on) { setEffectBigGift(on); }
    public static void setJackpotEffect(boolean on) { setEffectJackPot(on); }
    public static void setNormalEffect(boolean on) { setEffectNormal(on); }
    /**
     * All three of these return the same result from getRankImagePath: a local file path, or "".
     */
    public static String getVipRankImage(String rankId, String type) { return getRankImagePath(rankId, type); }
    public static String getVipRankUrl(String rankId, String type) { return getRankImagePath(rankId, type); }
    public static String getVipRankValue(String rankId, String type) { return getRankImagePath(rankId, type); }
    /**
     * Writes the live_data_atk key, the same key that setLiveDataAtk and getLiveDataAtk use.
     */
    public static void saveLiveRoom(String roomId, String userIdLive, String viewId) { setLiveRoomData(roomId, userIdLive, viewId); }
    public static void saveTimeOutKey() { setTimeOutKey(); }
    public static void setMaxPlayplayClip(int s) { setMaxPlayPlayClip(s); }
    public static void setMinPlayplayClip(int s) { setMinPlayPlayClip(s); }
    public static void setUploadPlayplay(int s) { setUploadPlayPlay(s); }
    public static void setUploadLockPlayplay(int s) { setUploadLockPlayPlay(s); }
    public static void setSendCheckOnline(int s) { setOnlineSeconds(s); }
    public static void setSendCheckRoom(int s) { setCheckRoomSeconds(s); }
    public static void setSystemIsCall(int s) { setSystemCallHint(s); }

    /** 2 hides the mute switch in a live room; nothing in the config sets it, so it reads 0. */
    public static int getUserStatusMode() {
        // Any read or cast failure is swallowed, so callers cannot tell a failed read from the
        // default.
        int mode = 0;
        try {
            mode = (Integer) Prefs.get("user_status_mode", mode);
        } catch (Exception ignored) {

        }
        return mode;
    }

}
