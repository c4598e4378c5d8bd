/*
 * Defines the remove_warp live message, which has no payload fields. The byte[] constructor
 * decodes and logs the incoming text and parses it as JSON, but keeps nothing from it. encode()
 * always produces an empty JSON object. The Parcel methods read and write nothing, so the message
 * only signals by its type.
 */
package com.live.handsomecall.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

/**
 * The warp shown in the room is removed.
 */
@MessageTag(value = "CP:Live:remove_warp", flag = 3)
public class ChatRcRemoveWarp extends MessageContent {
    public ChatRcRemoveWarp() {
    }

    protected ChatRcRemoveWarp(Parcel in) {
    }

    /**
     * Only logs and parses the payload, since the class has no fields to fill.
     */
    public ChatRcRemoveWarp(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:remove_warp json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // The parsed object is discarded, and a parse error is only printed. Any content or
            // none yields the same message.
            JSONObject jsonObject = new JSONObject(jsonStr);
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
        // The object is never filled, so the bytes are always those of {}.
        JSONObject jsonObject = new JSONObject();
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes nothing, which matches the protected constructor reading nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ChatRcRemoveWarp> CREATOR = new Parcelable.Creator<ChatRcRemoveWarp>() {
        @Override
        public ChatRcRemoveWarp createFromParcel(Parcel source) {
            return new ChatRcRemoveWarp(source);
        }

        @Override
        public ChatRcRemoveWarp[] newArray(int size) {
            return new ChatRcRemoveWarp[size];
        }
    };
}
