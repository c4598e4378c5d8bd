/*
 * Carries the end of a live session as message content tagged CP:Live:end_room, with four text
 * fields. encode writes them to UTF-8 JSON, and the byte[] constructor reads each key only when it
 * is present. writeToParcel and the Parcel constructor move the same four strings in a fixed
 * order. Any added field must be handled in all four places.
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
 * The host ended the live; end_live names the host.
 */
@MessageTag(value = "CP:Live:end_room", flag = 3)
public class ChatRcEndRoom extends MessageContent {
    /**
     * Each field stays null unless set or decoded, and a key absent from the JSON leaves its field
     * null.
     */
    private String user_id;
    private String user_name;
    private String user_logo;
    private String end_live;

    public ChatRcEndRoom() {
    }

    /**
     * Reads user_id, user_name, user_logo and end_live in the order writeToParcel writes them.
     * Reordering one side shifts the values into the wrong fields.
     */
    protected ChatRcEndRoom(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.user_name = ParcelUtils.readFromParcel(in);
        this.user_logo = ParcelUtils.readFromParcel(in);
        this.end_live = ParcelUtils.readFromParcel(in);
    }

    public ChatRcEndRoom(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:end_room json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // If the payload is not a JSON object, parsing throws here and all four fields stay
            // null.
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("user_id"))
                user_id = jsonObject.optString("user_id");
            if (jsonObject.has("user_name"))
                user_name = jsonObject.optString("user_name");
            if (jsonObject.has("user_logo"))
                user_logo = jsonObject.optString("user_logo");
            if (jsonObject.has("end_live"))
                end_live = jsonObject.optString("end_live");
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
            // put with a null value removes the key, so a null field is absent from the JSON and
            // decodes back to null.
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_name", user_name);
            jsonObject.put("user_logo", user_logo);
            jsonObject.put("end_live", end_live);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Every Java platform must support UTF-8, so this catch and the null return are not
            // reached in practice.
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
        ParcelUtils.writeToParcel(dest, this.end_live);
    }

    public static final Parcelable.Creator<ChatRcEndRoom> CREATOR = new Parcelable.Creator<ChatRcEndRoom>() {
        @Override
        public ChatRcEndRoom createFromParcel(Parcel source) {
            return new ChatRcEndRoom(source);
        }

        @Override
        public ChatRcEndRoom[] newArray(int size) {
            return new ChatRcEndRoom[size];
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

    public String getEnd_live() {
        return end_live;
    }

    public void setEnd_live(String end_live) {
        this.end_live = end_live;
    }
}
