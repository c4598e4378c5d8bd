/*
 * Wraps a single message string as live message content tagged CP:Live:announce_all. encode writes
 * it as UTF-8 JSON under the key message, and the byte[] constructor reads that key back. The
 * Parcel constructor and writeToParcel carry the same string between components.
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
 * An announcement to every room.
 */
@MessageTag(value = "CP:Live:announce_all", flag = 3)
public class ChatRcAnnounceAll extends MessageContent {
    private String message;

    public ChatRcAnnounceAll() {
    }

    protected ChatRcAnnounceAll(Parcel in) {
        this.message = ParcelUtils.readFromParcel(in);
    }

    /**
     * Turns the UTF-8 bytes produced by encode back into message. A missing message key or text
     * that is not a JSON object leaves message null rather than throwing.
     */
    public ChatRcAnnounceAll(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:announce_all json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("message"))
                message = jsonObject.optString("message");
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
            jsonObject.put("message", message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // UTF-8 is a charset every Java platform must support, so the null return after this
            // catch is not reached in practice.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.message);
    }

    public static final Parcelable.Creator<ChatRcAnnounceAll> CREATOR = new Parcelable.Creator<ChatRcAnnounceAll>() {
        @Override
        public ChatRcAnnounceAll createFromParcel(Parcel source) {
            return new ChatRcAnnounceAll(source);
        }

        @Override
        public ChatRcAnnounceAll[] newArray(int size) {
            return new ChatRcAnnounceAll[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
