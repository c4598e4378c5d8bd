/*
 * Defines the message content for the "CP:Group:game_cancel" tag, which carries six strings:
 * group_id, game_id, game_name, other_user_id, other_user_name and messages. encode() serialises
 * the six fields to a UTF-8 JSON object and the byte[] constructor restores them from one. Parcel
 * transfer uses writeToParcel and the protected constructor, which must list the six fields in the
 * same order. The last three fields default to "", and the first three default to null.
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

@MessageTag(value = "CP:Group:game_cancel", flag = 3)
public class GroupRcGameCancel extends MessageContent {
    private String group_id;
    private String game_id;

    private String game_name;
    /**
     * Together with other_user_name and messages, this field starts as "" so that a payload
     * lacking the key still yields an empty string rather than null.
     */
    private String other_user_id = "";
    private String other_user_name = "";
    private String messages = "";

    public GroupRcGameCancel() {
    }

    /**
     * Six reads in writeToParcel's order; inserting a field on one side only would shift every
     * later value, for example putting the user name into messages.
     */
    protected GroupRcGameCancel(Parcel in) {
        this.group_id = ParcelUtils.readFromParcel(in);
        this.game_id = ParcelUtils.readFromParcel(in);
        this.game_name = ParcelUtils.readFromParcel(in);
        this.other_user_id = ParcelUtils.readFromParcel(in);
        this.other_user_name = ParcelUtils.readFromParcel(in);
        this.messages = ParcelUtils.readFromParcel(in);
    }

    /**
     * Each present key overrides its field. Given {"group_id":"4","other_user_id":"88"}, game_id
     * and game_name stay null while other_user_name and messages remain "". A JSONException is
     * printed and swallowed, so malformed data produces an object with only its defaults.
     */
    public GroupRcGameCancel(byte[] data) {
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
            if (jsonObject.has("other_user_id"))
                other_user_id = jsonObject.optString("other_user_id");
            if (jsonObject.has("other_user_name"))
                other_user_name = jsonObject.optString("other_user_name");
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
            jsonObject.put("other_user_id", other_user_id);
            jsonObject.put("other_user_name", other_user_name);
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
        ParcelUtils.writeToParcel(dest, this.other_user_id);
        ParcelUtils.writeToParcel(dest, this.other_user_name);
        ParcelUtils.writeToParcel(dest, this.messages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable creator; createFromParcel rebuilds through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GroupRcGameCancel> CREATOR = new Parcelable.Creator<GroupRcGameCancel>() {
        @Override
        public GroupRcGameCancel createFromParcel(Parcel source) {
            return new GroupRcGameCancel(source);
        }

        @Override
        public GroupRcGameCancel[] newArray(int size) {
            return new GroupRcGameCancel[size];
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

    public String getOther_user_id() {
        return other_user_id;
    }

    public String getOther_user_name() {
        return other_user_name;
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

    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public void setOther_user_name(String other_user_name) {
        this.other_user_name = other_user_name;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

}
