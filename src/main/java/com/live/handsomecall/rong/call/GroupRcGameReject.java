/*
 * Wraps a group game-rejection event as an IM MessageContent of six strings, including
 * other_user_id and other_user_name. encode() and the byte[] constructor convert between the
 * fields and a UTF-8 JSON object, and writeToParcel with the Parcel constructor copy them in a
 * fixed sequence between Android components. Both paths use the same field set, so a field added
 * to one path has to be added to the other.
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

@MessageTag(value = "CP:Group:game_reject", flag = 3)
public class GroupRcGameReject extends MessageContent {
    /**
     * Android calls createFromParcel to restore a parceled instance and newArray to allocate typed
     * arrays.
     */
    public static final Parcelable.Creator<GroupRcGameReject> CREATOR = new Parcelable.Creator<GroupRcGameReject>() {
        @Override
        public GroupRcGameReject createFromParcel(Parcel parcel) {
            return new GroupRcGameReject(parcel);
        }

        @Override
        public GroupRcGameReject[] newArray(int size) {
            return new GroupRcGameReject[size];
        }
    };

    /**
     * group_id, game_id and game_name default to null; the other three default to empty strings,
     * which is what callers get when the JSON lacks those keys.
     */
    private String group_id;
    private String game_id;
    private String game_name;
    private String other_user_id = "";
    private String other_user_name = "";
    private String messages = "";

    public GroupRcGameReject() {
    }

    /**
     * 从 Parcel 解析成对象
     */
    protected GroupRcGameReject(Parcel in) {
        // Six reads in exactly the order writeToParcel writes them; reordering either side shifts
        // every later value into the wrong field.
        group_id = ParcelUtils.readFromParcel(in);
        game_id = ParcelUtils.readFromParcel(in);
        game_name = ParcelUtils.readFromParcel(in);
        other_user_id = ParcelUtils.readFromParcel(in);
        other_user_name = ParcelUtils.readFromParcel(in);
        messages = ParcelUtils.readFromParcel(in);
    }

    /**
     * 序列化解析成对象
     */
    public GroupRcGameReject(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Logging happens before parsing, so malformed payloads are also written to the debug
            // log.
            DebugLog.log("GroupRcInviteGame : " + jsonStr);

            // Text that is not a JSON object throws a JSONException; the catch below prints the
            // trace and leaves all six fields at their defaults.
            JSONObject contentObject = new JSONObject(jsonStr);

            if (contentObject.has("group_id")) {
                group_id = contentObject.optString("group_id");
            }

            if (contentObject.has("game_id")) {
                game_id = contentObject.optString("game_id");
            }

            if (contentObject.has("game_name")) {
                game_name = contentObject.optString("game_name");
            }

            // Present keys overwrite the defaults, and optString renders numbers and booleans as
            // text, so an id sent as 1001 becomes "1001".
            if (contentObject.has("other_user_id")) {
                other_user_id = contentObject.optString("other_user_id");
            }

            if (contentObject.has("other_user_name")) {
                other_user_name = contentObject.optString("other_user_name");
            }

            if (contentObject.has("messages")) {
                messages = contentObject.optString("messages");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("group_id", group_id);
            object.put("game_id", game_id);
            object.put("game_name", game_name);
            // A null field makes JSONObject.put remove the key, so the key is omitted rather than
            // written as JSON null.
            object.put("other_user_id", other_user_id);
            object.put("other_user_name", other_user_name);
            object.put("messages", messages);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The catch returns null instead of bytes when the UTF-8 charset name is rejected.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getGame_id() {
        return game_id;
    }

    public String getGame_name() {
        return game_name;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMessages() {
        return messages;
    }

    public String getOther_user_id() {
        return other_user_id;
    }

    public String getOther_user_name() {
        return other_user_name;
    }

    public void setGame_id(String game_id) {
        this.game_id = game_id;
    }

    public void setGame_name(String game_name) {
        this.game_name = game_name;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMessages(String messages) {
        this.messages = messages;
    }

    /**
     * Setters take any string, including null; a null here is left out of the encode() output.
     */
    public void setOther_user_id(String other_user_id) {
        this.other_user_id = other_user_id;
    }

    public void setOther_user_name(String other_user_name) {
        this.other_user_name = other_user_name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the six reads in the Parcel constructor.
        ParcelUtils.writeToParcel(dest, group_id);
        ParcelUtils.writeToParcel(dest, game_id);
        ParcelUtils.writeToParcel(dest, game_name);
        ParcelUtils.writeToParcel(dest, other_user_id);
        ParcelUtils.writeToParcel(dest, other_user_name);
        ParcelUtils.writeToParcel(dest, messages);
    }
}
