/*
 * Carries a gift announcement as eight text fields under the tag CP:Live:announce_gift. encode
 * writes them to UTF-8 JSON, and the byte[] constructor reads them back key by key. writeToParcel
 * and the Parcel constructor pass them between components in one fixed order. The fields data_send
 * and data_receive are kept as raw JSON text, which callers can turn into the nested DataUser
 * type. Adding a field means changing the field list, both constructors, encode and writeToParcel
 * together.
 */
package com.live.handsomecall.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

/**
 * A gift announced to every room; data_send and data_receive are DataUser JSON.
 */
@MessageTag(value = "CP:Live:announce_gift", flag = 3)
public class ChatRcAnnounceGift extends MessageContent {
    /**
     * Every field is a string, isCartoon included, so a JSON true or 1 is stored as "true" or "1"
     * by optString and encoded again as that text.
     */
    private String action_type;
    private String gift_id;
    private String gift_name;
    private String englishName;
    private String isCartoon;
    /**
     * Kept as raw text and not parsed here. A nested object received under this key is stored as
     * its JSON text by optString, ready for a later Gson read into DataUser.
     */
    private String data_send;
    private String data_receive;
    private String data_warp;

    public ChatRcAnnounceGift() {
    }

    /**
     * Reads the eight values in exactly the order writeToParcel writes them. Reordering either
     * list misassigns every value after the change.
     */
    protected ChatRcAnnounceGift(Parcel in) {
        this.action_type = ParcelUtils.readFromParcel(in);
        this.gift_id = ParcelUtils.readFromParcel(in);
        this.gift_name = ParcelUtils.readFromParcel(in);
        this.englishName = ParcelUtils.readFromParcel(in);
        this.isCartoon = ParcelUtils.readFromParcel(in);
        this.data_send = ParcelUtils.readFromParcel(in);
        this.data_receive = ParcelUtils.readFromParcel(in);
        this.data_warp = ParcelUtils.readFromParcel(in);
    }

    public ChatRcAnnounceGift(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:announce_gift json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Text that is not a JSON object throws here before any field is set. The catch then
            // leaves all eight fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("action_type"))
                action_type = jsonObject.optString("action_type");
            if (jsonObject.has("gift_id"))
                gift_id = jsonObject.optString("gift_id");
            if (jsonObject.has("gift_name"))
                gift_name = jsonObject.optString("gift_name");
            if (jsonObject.has("englishName"))
                englishName = jsonObject.optString("englishName");
            if (jsonObject.has("isCartoon"))
                isCartoon = jsonObject.optString("isCartoon");
            if (jsonObject.has("data_send"))
                data_send = jsonObject.optString("data_send");
            if (jsonObject.has("data_receive"))
                data_receive = jsonObject.optString("data_receive");
            if (jsonObject.has("data_warp"))
                data_warp = jsonObject.optString("data_warp");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public byte[] encode() {
        // put with a null value removes the key, so only non-null fields appear in the output, and
        // they decode back unchanged while the rest stay null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action_type", action_type);
            jsonObject.put("gift_id", gift_id);
            jsonObject.put("gift_name", gift_name);
            jsonObject.put("englishName", englishName);
            jsonObject.put("isCartoon", isCartoon);
            jsonObject.put("data_send", data_send);
            jsonObject.put("data_receive", data_receive);
            jsonObject.put("data_warp", data_warp);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // UTF-8 support is required on every Java platform, so the null return after this
            // catch is not reached in practice.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.action_type);
        ParcelUtils.writeToParcel(dest, this.gift_id);
        ParcelUtils.writeToParcel(dest, this.gift_name);
        ParcelUtils.writeToParcel(dest, this.englishName);
        ParcelUtils.writeToParcel(dest, this.isCartoon);
        ParcelUtils.writeToParcel(dest, this.data_send);
        ParcelUtils.writeToParcel(dest, this.data_receive);
        ParcelUtils.writeToParcel(dest, this.data_warp);
    }

    /**
     * Android locates this public static field by its exact name when unparceling, so it must
     * remain CREATOR.
     */
    public static final Parcelable.Creator<ChatRcAnnounceGift> CREATOR = new Parcelable.Creator<ChatRcAnnounceGift>() {
        @Override
        public ChatRcAnnounceGift createFromParcel(Parcel source) {
            return new ChatRcAnnounceGift(source);
        }

        @Override
        public ChatRcAnnounceGift[] newArray(int size) {
            return new ChatRcAnnounceGift[size];
        }
    };

    public String getAction_type() {
        return action_type;
    }

    public void setAction_type(String action_type) {
        this.action_type = action_type;
    }

    public String getGift_id() {
        return gift_id;
    }

    public void setGift_id(String gift_id) {
        this.gift_id = gift_id;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getIsCartoon() {
        return isCartoon;
    }

    public void setIsCartoon(String isCartoon) {
        this.isCartoon = isCartoon;
    }

    public String getData_send() {
        return data_send;
    }

    public void setData_send(String data_send) {
        this.data_send = data_send;
    }

    public String getData_receive() {
        return data_receive;
    }

    public void setData_receive(String data_receive) {
        this.data_receive = data_receive;
    }

    public String getData_warp() {
        return data_warp;
    }

    public void setData_warp(String data_warp) {
        this.data_warp = data_warp;
    }

    /**
     * Sender or receiver of an announced gift, read with Gson from data_send and data_receive.
     */
    public static class DataUser {
        /**
         * Gson fills these private fields by reflection and matches the JSON keys user_id,
         * user_name and user_logo by field name, so renaming a field breaks that mapping. There
         * are no setters, so the values only change through parsing.
         */
        private String user_id;
        private String user_name;
        private String user_logo;

        public String getUser_id() {
            return user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getUser_logo() {
            return user_logo;
        }
    }
}
