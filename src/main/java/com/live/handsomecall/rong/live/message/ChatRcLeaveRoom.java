/*
 * Announces that a user left a room, carrying only the user id and the room id. The byte[]
 * constructor and encode() map these two strings to and from UTF-8 JSON for the messaging library,
 * while writeToParcel() and the Parcel constructor copy them through an Android Parcel in a fixed
 * order. Keys missing from the JSON leave their field null.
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
 * A viewer left the room.
 */
@MessageTag(value = "CP:Live:leave_room", flag = 3)
public class ChatRcLeaveRoom extends MessageContent {
    private String user_id;
    private String room_id;

    public ChatRcLeaveRoom() {
    }

    /**
     * Reads user_id and then room_id, matching writeToParcel(); swapping either side swaps the two
     * ids.
     */
    protected ChatRcLeaveRoom(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.room_id = ParcelUtils.readFromParcel(in);
    }

    /**
     * Parses UTF-8 JSON into the two fields. Invalid JSON leaves both null, because the JSONObject
     * constructor throws before any assignment.
     */
    public ChatRcLeaveRoom(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:leave_room json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // An absent key leaves its field null; a numeric id is stored as its decimal text.
            if (jsonObject.has("user_id"))
                user_id = jsonObject.optString("user_id");
            if (jsonObject.has("room_id"))
                room_id = jsonObject.optString("room_id");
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
            // A null field is omitted from the JSON rather than written as JSON null, so decoding
            // gives null back.
            jsonObject.put("user_id", user_id);
            jsonObject.put("room_id", room_id);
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
        // Same order as the Parcel constructor reads.
        ParcelUtils.writeToParcel(dest, this.user_id);
        ParcelUtils.writeToParcel(dest, this.room_id);
    }

    public static final Parcelable.Creator<ChatRcLeaveRoom> CREATOR = new Parcelable.Creator<ChatRcLeaveRoom>() {
        @Override
        public ChatRcLeaveRoom createFromParcel(Parcel source) {
            return new ChatRcLeaveRoom(source);
        }

        @Override
        public ChatRcLeaveRoom[] newArray(int size) {
            return new ChatRcLeaveRoom[size];
        }
    };

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }
}
