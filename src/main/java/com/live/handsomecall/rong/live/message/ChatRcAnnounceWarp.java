/*
 * Wraps one text field, data_warp, as live message content tagged CP:Live:announce_warp. encode
 * writes it as a one-key UTF-8 JSON object, and the byte[] constructor reads it back. The Parcel
 * constructor and writeToParcel pass the same single string.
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
 * A warp announcement; data_warp is JSON.
 */
@MessageTag(value = "CP:Live:announce_warp", flag = 3)
public class ChatRcAnnounceWarp extends MessageContent {
    private String data_warp;

    public ChatRcAnnounceWarp() {
    }

    /**
     * Reads the one string that writeToParcel writes, so the two methods must stay in step if
     * fields are added.
     */
    protected ChatRcAnnounceWarp(Parcel in) {
        this.data_warp = ParcelUtils.readFromParcel(in);
    }

    public ChatRcAnnounceWarp(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:announce_warp json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // If data_warp arrives as a nested object instead of a string, optString stores its
            // JSON text, so the field holds JSON either way.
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
        JSONObject jsonObject = new JSONObject();
        try {
            // put with null removes the key, so a null data_warp encodes as "{}" and decodes back
            // to null.
            jsonObject.put("data_warp", data_warp);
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
        ParcelUtils.writeToParcel(dest, this.data_warp);
    }

    public static final Parcelable.Creator<ChatRcAnnounceWarp> CREATOR = new Parcelable.Creator<ChatRcAnnounceWarp>() {
        @Override
        public ChatRcAnnounceWarp createFromParcel(Parcel source) {
            return new ChatRcAnnounceWarp(source);
        }

        @Override
        public ChatRcAnnounceWarp[] newArray(int size) {
            return new ChatRcAnnounceWarp[size];
        }
    };

    public String getData_warp() {
        return data_warp;
    }

    public void setData_warp(String data_warp) {
        this.data_warp = data_warp;
    }
}
