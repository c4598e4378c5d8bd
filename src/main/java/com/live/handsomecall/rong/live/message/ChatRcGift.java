/*
 * Carries a gift sent in a live room as message content tagged CP:Live:gift, with five text
 * fields. encode and the byte[] constructor convert the fields to and from UTF-8 JSON.
 * writeToParcel and the Parcel constructor carry them between Android components in a fixed order,
 * and CREATOR is the entry point for unparceling. The gift field holds nested JSON as text, and
 * its parsing is left to callers.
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
 * A gift sent in a live room; gift is the gift JSON.
 */
@MessageTag(value = "CP:Live:gift", flag = 3)
public class ChatRcGift extends MessageContent {
    private String user_id;
    private String user_name;
    private String user_logo;
    /**
     * is_vip is kept as text, so a JSON true or 1 is stored as "true" or "1", and callers must
     * compare against that text.
     */
    private String is_vip;
    /**
     * Raw JSON text of the gift. If the payload nests an object under gift, optString stores that
     * object's JSON text, so the field is JSON either way.
     */
    private String gift;

    public ChatRcGift() {
    }

    /**
     * Reads the five values in the order writeToParcel writes them. Both lists must change
     * together.
     */
    protected ChatRcGift(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.user_name = ParcelUtils.readFromParcel(in);
        this.user_logo = ParcelUtils.readFromParcel(in);
        this.is_vip = ParcelUtils.readFromParcel(in);
        this.gift = ParcelUtils.readFromParcel(in);
    }

    public ChatRcGift(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:gift json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Text that is not a JSON object throws before any field is assigned, and the catch
            // leaves all five fields null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user_id"))
                user_id = jsonObject.optString("user_id");
            if (jsonObject.has("user_name"))
                user_name = jsonObject.optString("user_name");
            if (jsonObject.has("user_logo"))
                user_logo = jsonObject.optString("user_logo");
            if (jsonObject.has("is_vip"))
                is_vip = jsonObject.optString("is_vip");
            if (jsonObject.has("gift"))
                gift = jsonObject.optString("gift");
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
        JSONObject jsonObject = new JSONObject();
        try {
            // A null field removes its key, so only set fields are encoded, and they decode back
            // unchanged while the rest stay null.
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_name", user_name);
            jsonObject.put("user_logo", user_logo);
            jsonObject.put("is_vip", is_vip);
            jsonObject.put("gift", gift);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.user_id);
        ParcelUtils.writeToParcel(dest, this.user_name);
        ParcelUtils.writeToParcel(dest, this.user_logo);
        ParcelUtils.writeToParcel(dest, this.is_vip);
        ParcelUtils.writeToParcel(dest, this.gift);
    }

    /**
     * Android finds this public static field by the exact name CREATOR when rebuilding a
     * ChatRcGift from a parcel.
     */
    public static final Parcelable.Creator<ChatRcGift> CREATOR = new Parcelable.Creator<ChatRcGift>() {
        @Override
        public ChatRcGift createFromParcel(Parcel source) {
            return new ChatRcGift(source);
        }

        @Override
        public ChatRcGift[] newArray(int size) {
            return new ChatRcGift[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getUser_logo() {
        return user_logo;
    }

    public void setUser_logo(String user_logo) {
        this.user_logo = user_logo;
    }

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getGift() {
        return gift;
    }

    public void setGift(String gift) {
        this.gift = gift;
    }
}
