/*
 * Defines the message content for the "CP:Group:game_accept" tag, which carries group_id, game_id,
 * game_name and messages as strings. encode() writes them to UTF-8 JSON and the byte[] constructor
 * reads them back. writeToParcel and the Parcel constructor copy the same four fields in a fixed
 * shared order. Unlike the other three fields, messages starts as "" rather than null.
 */
package com.live.handsomecall.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

@MessageTag(value = "CP:Group:game_accept", flag = 3)
public class GroupRcGameAccept extends MessageContent {
    private String group_id;
    private String game_id;

    private String game_name;
    /**
     * The "" default survives decoding whenever the JSON has no messages key, so getMessages()
     * returns "" rather than null in that case.
     */
    private String messages = "";

    public GroupRcGameAccept() {
    }

    /**
     * The Parcel value replaces the "" default outright, so messages holds exactly what
     * writeToParcel wrote.
     */
    protected GroupRcGameAccept(Parcel in) {
        this.group_id = ParcelUtils.readFromParcel(in);
        this.game_id = ParcelUtils.readFromParcel(in);
        this.game_name = ParcelUtils.readFromParcel(in);
        this.messages = ParcelUtils.readFromParcel(in);
    }

    /**
     * Logging and parsing share one try, and keys are applied only when present. For
     * {"game_id":"9"} game_id is "9", group_id and game_name stay null, and messages keeps "". A
     * parse failure is caught and printed, which leaves those same defaults.
     */
    public GroupRcGameAccept(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            DebugLog.log("GroupRcInviteGame : "+jsonStr);
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("group_id"))
                group_id = jsonObject.optString("group_id");
            if (jsonObject.has("game_id"))
                game_id = jsonObject.optString("game_id");
            if (jsonObject.has("game_name"))
                game_name = jsonObject.optString("game_name");

            if (jsonObject.has("messages"))
                messages = jsonObject.optString("messages");

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public byte[] encode() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("group_id", group_id);
            jsonObject.put("game_id", game_id);
            jsonObject.put("game_name", game_name);
            jsonObject.put("messages", messages);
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
        ParcelUtils.writeToParcel(dest, this.group_id);
        ParcelUtils.writeToParcel(dest, this.game_id);
        ParcelUtils.writeToParcel(dest, this.game_name);
        ParcelUtils.writeToParcel(dest, this.messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator that delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GroupRcGameAccept> CREATOR = new Parcelable.Creator<GroupRcGameAccept>() {
        @Override
        public GroupRcGameAccept createFromParcel(Parcel source) {
            return new GroupRcGameAccept(source);
        }

        @Override
        public GroupRcGameAccept[] newArray(int size) {
            return new GroupRcGameAccept[size];
        }
    };

    public String getGroup_id() {
        return group_id;
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getMessages() {
        return messages;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

}
