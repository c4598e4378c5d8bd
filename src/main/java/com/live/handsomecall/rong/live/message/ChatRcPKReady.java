/*
 * Tells the room that a user is ready for the PK battle, carrying only that user's id. encode()
 * and the byte[] constructor map it to and from UTF-8 JSON under the key "user_id", and
 * writeToParcel() with the Parcel constructor copies it through an Android Parcel. A missing key
 * or unparsable payload leaves the id null.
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
 * A host is ready for the PK battle.
 */
@MessageTag(value = "CP:Live:pk_ready", flag = 3)
public class ChatRcPKReady extends MessageContent {
    private String user_id;

    public ChatRcPKReady() {
    }

    /**
     * Reads the single string that writeToParcel() writes.
     */
    protected ChatRcPKReady(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
    }

    /**
     * Parses the payload; invalid JSON is only printed and leaves user_id null, and a numeric id
     * is stored as its text.
     */
    public ChatRcPKReady(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pk_ready json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user_id"))
                user_id = jsonObject.optString("user_id");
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
            // A null user_id is left out, so the payload becomes "{}".
            jsonObject.put("user_id", user_id);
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
    }

    public static final Parcelable.Creator<ChatRcPKReady> CREATOR = new Parcelable.Creator<ChatRcPKReady>() {
        @Override
        public ChatRcPKReady createFromParcel(Parcel source) {
            return new ChatRcPKReady(source);
        }

        @Override
        public ChatRcPKReady[] newArray(int size) {
            return new ChatRcPKReady[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
