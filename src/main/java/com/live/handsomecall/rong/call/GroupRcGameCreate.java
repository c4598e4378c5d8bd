/*
 * Wraps a group game-creation event as an IM MessageContent made of five strings. The fields move
 * along two paths: encode() turns them into a UTF-8 JSON object and the byte[] constructor parses
 * that object back, while writeToParcel and the Parcel constructor copy them field by field
 * between Android components. Changing the MessageTag name changes which incoming content the
 * library matches to this class.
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

@MessageTag(value = "CP:Group:game_create", flag = 3)
public class GroupRcGameCreate extends MessageContent {
    /**
     * Factory the Android Parcelable machinery calls to rebuild instances; createFromParcel hands
     * off to the Parcel constructor.
     */
    public static final Parcelable.Creator<GroupRcGameCreate> CREATOR = new Parcelable.Creator<GroupRcGameCreate>() {
        @Override
        public GroupRcGameCreate createFromParcel(Parcel parcel) {
            return new GroupRcGameCreate(parcel);
        }

        @Override
        public GroupRcGameCreate[] newArray(int size) {
            return new GroupRcGameCreate[size];
        }
    };

    /**
     * The first three fields start out null, while data_user and messages start as empty strings,
     * so a JSON key that is absent leaves these three null after decoding.
     */
    private String group_id;
    private String game_id;
    private String game_name;
    private String data_user = "";
    private String messages = "";

    public GroupRcGameCreate() {
    }

    /**
     * 从 Parcel 解析成对象
     */
    protected GroupRcGameCreate(Parcel in) {
        // Reads must run in the same order writeToParcel writes (group_id, game_id, game_name,
        // data_user, messages); a mismatch puts values into the wrong fields without any error.
        group_id = ParcelUtils.readFromParcel(in);
        game_id = ParcelUtils.readFromParcel(in);
        game_name = ParcelUtils.readFromParcel(in);
        data_user = ParcelUtils.readFromParcel(in);
        messages = ParcelUtils.readFromParcel(in);
    }

    /**
     * 序列化解析成对象
     */
    public GroupRcGameCreate(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            DebugLog.log("GroupRcInviteGame : " + jsonStr);

            // Text that is not a JSON object throws a JSONException, which is caught below, and
            // every field keeps its initial value.
            JSONObject contentObject = new JSONObject(jsonStr);

            // A key is copied only when it is present; optString also accepts non-string JSON
            // values, so a numeric 42 is stored as "42".
            if (contentObject.has("group_id")) {
                group_id = contentObject.optString("group_id");
            }

            if (contentObject.has("game_id")) {
                game_id = contentObject.optString("game_id");
            }

            if (contentObject.has("game_name")) {
                game_name = contentObject.optString("game_name");
            }

            if (contentObject.has("data_user")) {
                data_user = contentObject.optString("data_user");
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
            // JSONObject.put drops the key when the value is null, so an unset group_id, game_id
            // or game_name is absent from the output and decodes back to null.
            object.put("group_id", group_id);
            object.put("game_id", game_id);
            object.put("game_name", game_name);
            object.put("data_user", data_user);
            object.put("messages", messages);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The bytes are the JSON text in UTF-8; the catch returns null when that charset name
            // is rejected.
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }

    public String getData_user() {
        return data_user;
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

    /**
     * Setters store values without checks, including null or empty strings.
     */
    public void setData_user(String data_user) {
        this.data_user = data_user;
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

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order mirrors the Parcel constructor's reads; add any new field to both in the same
        // position.
        ParcelUtils.writeToParcel(dest, group_id);
        ParcelUtils.writeToParcel(dest, game_id);
        ParcelUtils.writeToParcel(dest, game_name);
        ParcelUtils.writeToParcel(dest, data_user);
        ParcelUtils.writeToParcel(dest, messages);
    }
}
