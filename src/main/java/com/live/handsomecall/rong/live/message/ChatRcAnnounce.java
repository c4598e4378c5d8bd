/*
 * Wraps one text field, announce_gachapon, as live-room message content tagged CP:Live:announce.
 * encode writes it as a one-key UTF-8 JSON object, and the byte[] constructor reads that key back.
 * The parcel path writes and reads the same single string through ParcelUtils.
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
 * A gachapon announcement; announce_gachapon is JSON.
 */
@MessageTag(value = "CP:Live:announce", flag = 3)
public class ChatRcAnnounce extends MessageContent {
    private String announce_gachapon;

    public ChatRcAnnounce() {
    }

    protected ChatRcAnnounce(Parcel in) {
        this.announce_gachapon = ParcelUtils.readFromParcel(in);
    }

    public ChatRcAnnounce(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:announce json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // If announce_gachapon arrives as a nested JSON object rather than a string, optString
            // stores that object's JSON text, so the field holds JSON either way.
            if (jsonObject.has("announce_gachapon"))
                announce_gachapon = jsonObject.optString("announce_gachapon");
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
            // A null announce_gachapon removes the key, giving "{}", which decodes back to a null
            // field.
            jsonObject.put("announce_gachapon", announce_gachapon);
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
        ParcelUtils.writeToParcel(dest, this.announce_gachapon);
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the object from a
     * parcel, so the name must stay as it is.
     */
    public static final Parcelable.Creator<ChatRcAnnounce> CREATOR = new Parcelable.Creator<ChatRcAnnounce>() {
        @Override
        public ChatRcAnnounce createFromParcel(Parcel source) {
            return new ChatRcAnnounce(source);
        }

        @Override
        public ChatRcAnnounce[] newArray(int size) {
            return new ChatRcAnnounce[size];
        }
    };

    public String getAnnounce_gachapon() {
        return announce_gachapon;
    }

    public void setAnnounce_gachapon(String announce_gachapon) {
        this.announce_gachapon = announce_gachapon;
    }
}
