/*
 * Wraps a single message string as live message content under the tag CP:Live:announce_room. The
 * tag, not the shape, separates it from CP:Live:announce_all, whose payload has the same one-key
 * JSON. encode and the byte[] constructor handle the JSON, while the parcel methods carry the
 * string.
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
 * An announcement to this room.
 */
@MessageTag(value = "CP:Live:announce_room", flag = 3)
public class ChatRcAnnounceRoom extends MessageContent {
    private String message;

    public ChatRcAnnounceRoom() {
    }

    protected ChatRcAnnounceRoom(Parcel in) {
        this.message = ParcelUtils.readFromParcel(in);
    }

    /**
     * Decodes the UTF-8 JSON written by encode. If the message key is absent or the text is not
     * valid JSON, message stays null and no exception escapes.
     */
    public ChatRcAnnounceRoom(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:announce_room json " + jsonStr);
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
            // A null message removes the key, so encode gives "{}", and decoding that restores a
            // null message.
            jsonObject.put("message", message);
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
        ParcelUtils.writeToParcel(dest, this.message);
    }

    /**
     * Android reads this public static CREATOR field by name to rebuild instances from a parcel.
     */
    public static final Parcelable.Creator<ChatRcAnnounceRoom> CREATOR = new Parcelable.Creator<ChatRcAnnounceRoom>() {
        @Override
        public ChatRcAnnounceRoom createFromParcel(Parcel source) {
            return new ChatRcAnnounceRoom(source);
        }

        @Override
        public ChatRcAnnounceRoom[] newArray(int size) {
            return new ChatRcAnnounceRoom[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
