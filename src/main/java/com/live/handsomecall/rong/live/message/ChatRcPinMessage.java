/*
 * Wraps the pin_message live message, holding room_id and pin_message as Strings. Incoming
 * RongCloud bytes are parsed as UTF-8 JSON in the byte[] constructor, and encode() writes the same
 * two keys back out. The Parcel constructor and writeToParcel() copy the pair in the same fixed
 * order.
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
 * A message pinned in the room.
 */
@MessageTag(value = "CP:Live:pin_message", flag = 3)
public class ChatRcPinMessage extends MessageContent {
    private String room_id;
    private String pin_message;

    public ChatRcPinMessage() {
    }

    /**
     * Reads room_id first and pin_message second, matching writeToParcel.
     */
    protected ChatRcPinMessage(Parcel in) {
        this.room_id = ParcelUtils.readFromParcel(in);
        this.pin_message = ParcelUtils.readFromParcel(in);
    }

    public ChatRcPinMessage(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pin_message json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // On invalid JSON the error is printed and both fields stay null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each field is set only if its key exists, and non-string values are kept as their
            // text form.
            if (jsonObject.has("room_id"))
                room_id = jsonObject.optString("room_id");
            if (jsonObject.has("pin_message"))
                pin_message = jsonObject.optString("pin_message");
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
        // Null fields are omitted from the output. If both are null the bytes are those of {}.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", room_id);
            jsonObject.put("pin_message", pin_message);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Returned when UTF-8 encoding throws, so encode() can yield null.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.room_id);
        ParcelUtils.writeToParcel(dest, this.pin_message);
    }

    /**
     * Android uses this to rebuild pinned-message instances from a Parcel.
     */
    public static final Parcelable.Creator<ChatRcPinMessage> CREATOR = new Parcelable.Creator<ChatRcPinMessage>() {
        @Override
        public ChatRcPinMessage createFromParcel(Parcel source) {
            return new ChatRcPinMessage(source);
        }

        @Override
        public ChatRcPinMessage[] newArray(int size) {
            return new ChatRcPinMessage[size];
        }
    };

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getPin_message() {
        return pin_message;
    }

    public void setPin_message(String pin_message) {
        this.pin_message = pin_message;
    }
}
