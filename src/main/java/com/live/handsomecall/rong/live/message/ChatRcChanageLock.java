/*
 * Carries a room-lock change as live message content tagged CP:Live:change_lock: five text fields
 * plus an int delay_wait. encode and the byte[] constructor convert it to and from UTF-8 JSON.
 * writeToParcel and the Parcel constructor carry the six values in a fixed order, with delay_wait
 * sent as text. The int is the one field whose handling differs on every path, so changes to it
 * must be matched in all four methods.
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
 * The host changed the room lock; delay_wait is in seconds.
 */
@MessageTag(value = "CP:Live:change_lock", flag = 3)
public class ChatRcChanageLock extends MessageContent {
    private String room_id;
    private String user_id;
    private String user_name;
    private String message;
    private String type_lock;
    /**
     * The only non-string field. It is 0 when never set, when the JSON lacks delay_wait, or when
     * the parcel holds null for it.
     */
    private int delay_wait;

    public ChatRcChanageLock() {
    }

    /**
     * Reads the six values in the order writeToParcel writes them: room_id, user_id, user_name,
     * message, type_lock, then delay_wait.
     */
    protected ChatRcChanageLock(Parcel in) {
        this.room_id = ParcelUtils.readFromParcel(in);
        this.user_id = ParcelUtils.readFromParcel(in);
        this.user_name = ParcelUtils.readFromParcel(in);
        this.message = ParcelUtils.readFromParcel(in);
        this.type_lock = ParcelUtils.readFromParcel(in);
        // delay_wait goes through the parcel as text: 30 is written as "30" and parsed back to 30,
        // and a null string falls back to 0.
        String delay_waitText = ParcelUtils.readFromParcel(in);
        this.delay_wait = delay_waitText == null ? 0 : Integer.parseInt(delay_waitText);
    }

    public ChatRcChanageLock(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:change_lock json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Text that is not a JSON object throws before any field is set, so the strings stay
            // null and delay_wait stays 0.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("room_id"))
                room_id = jsonObject.optString("room_id");
            if (jsonObject.has("user_id"))
                user_id = jsonObject.optString("user_id");
            if (jsonObject.has("user_name"))
                user_name = jsonObject.optString("user_name");
            if (jsonObject.has("message"))
                message = jsonObject.optString("message");
            if (jsonObject.has("type_lock"))
                type_lock = jsonObject.optString("type_lock");
            // optInt accepts a number or numeric text, so 30 and "30" both give 30. Text that is
            // not a number gives 0.
            if (jsonObject.has("delay_wait"))
                delay_wait = jsonObject.optInt("delay_wait");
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
            jsonObject.put("room_id", room_id);
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_name", user_name);
            jsonObject.put("message", message);
            jsonObject.put("type_lock", type_lock);
            // delay_wait is an int and never null, so this key is always written, 0 included,
            // while null string fields are dropped from the JSON.
            jsonObject.put("delay_wait", delay_wait);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // UTF-8 support is required on every Java platform, so the null return below is not
            // reached in practice.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.room_id);
        ParcelUtils.writeToParcel(dest, this.user_id);
        ParcelUtils.writeToParcel(dest, this.user_name);
        ParcelUtils.writeToParcel(dest, this.message);
        ParcelUtils.writeToParcel(dest, this.type_lock);
        ParcelUtils.writeToParcel(dest, String.valueOf(this.delay_wait));
    }

    public static final Parcelable.Creator<ChatRcChanageLock> CREATOR = new Parcelable.Creator<ChatRcChanageLock>() {
        @Override
        public ChatRcChanageLock createFromParcel(Parcel source) {
            return new ChatRcChanageLock(source);
        }

        @Override
        public ChatRcChanageLock[] newArray(int size) {
            return new ChatRcChanageLock[size];
        }
    };

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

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

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getType_lock() {
        return type_lock;
    }

    public void setType_lock(String type_lock) {
        this.type_lock = type_lock;
    }

    public int getDelay_wait() {
        return delay_wait;
    }

    public void setDelay_wait(int delay_wait) {
        this.delay_wait = delay_wait;
    }
}
