/*
 * Holds one chat-room welcome message as thirteen string fields and moves them through two
 * formats. encode and the byte-array constructor turn the fields into UTF-8 JSON and back, using
 * the same key for each field. writeToParcel and the Parcel constructor, reached through CREATOR,
 * write and read the fields in one fixed order. Because each pair mirrors the other, a value
 * written by one half is read back unchanged by its partner. The getters and setters store and
 * return each field as is.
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
 * Chat-room notice that a viewer entered, with the viewer's badges.
 */
@MessageTag(value = "CP:Live:welcome", flag = 3)
public class ChatRcWelcome extends MessageContent {
    /**
     * Every field is null until it is set, parsed or read from a Parcel. Parsed values are always
     * strings, because optString converts JSON numbers and booleans to text.
     */
    private String user_id;
    private String user_name;
    private String user_logo;
    private String is_vip;
    private String vip_rank;
    private String vip_rank_image;
    private String rank_guardian;
    private String img_guardian;
    private String chat_color;
    private String user_level;
    private String status_user_type;
    private String owner_user_id;
    private String in_room;

    /**
     * Creates an empty message for sending: fill it through the setters, then the chat library
     * calls encode.
     */
    public ChatRcWelcome() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must go at the
     * same position in both methods, or every later field is read into the wrong member.
     */
    protected ChatRcWelcome(Parcel in) {
        this.user_id = ParcelUtils.readFromParcel(in);
        this.user_name = ParcelUtils.readFromParcel(in);
        this.user_logo = ParcelUtils.readFromParcel(in);
        this.is_vip = ParcelUtils.readFromParcel(in);
        this.vip_rank = ParcelUtils.readFromParcel(in);
        this.vip_rank_image = ParcelUtils.readFromParcel(in);
        this.rank_guardian = ParcelUtils.readFromParcel(in);
        this.img_guardian = ParcelUtils.readFromParcel(in);
        this.chat_color = ParcelUtils.readFromParcel(in);
        this.user_level = ParcelUtils.readFromParcel(in);
        this.status_user_type = ParcelUtils.readFromParcel(in);
        this.owner_user_id = ParcelUtils.readFromParcel(in);
        this.in_room = ParcelUtils.readFromParcel(in);
    }

    /**
     * Builds the message from the raw payload the chat library receives for this tag.
     */
    public ChatRcWelcome(byte[] data) {
        String jsonStr = null;
        try {
            // Decodes with UTF-8, the same charset encode writes, and logs the whole JSON text.
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:welcome json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // A parse failure is only printed and the object is still built. Fields read before the
        // bad point keep their values, and the rest stay null.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // The has check keeps a missing key as null. Without it, optString would store an
            // empty string.
            if (jsonObject.has("user_id"))
                user_id = jsonObject.optString("user_id");
            if (jsonObject.has("user_name"))
                user_name = jsonObject.optString("user_name");
            if (jsonObject.has("user_logo"))
                user_logo = jsonObject.optString("user_logo");
            if (jsonObject.has("is_vip"))
                is_vip = jsonObject.optString("is_vip");
            if (jsonObject.has("vip_rank"))
                vip_rank = jsonObject.optString("vip_rank");
            if (jsonObject.has("vip_rank_image"))
                vip_rank_image = jsonObject.optString("vip_rank_image");
            if (jsonObject.has("rank_guardian"))
                rank_guardian = jsonObject.optString("rank_guardian");
            if (jsonObject.has("img_guardian"))
                img_guardian = jsonObject.optString("img_guardian");
            if (jsonObject.has("chat_color"))
                chat_color = jsonObject.optString("chat_color");
            if (jsonObject.has("user_level"))
                user_level = jsonObject.optString("user_level");
            if (jsonObject.has("status_user_type"))
                status_user_type = jsonObject.optString("status_user_type");
            if (jsonObject.has("owner_user_id"))
                owner_user_id = jsonObject.optString("owner_user_id");
            if (jsonObject.has("in_room"))
                in_room = jsonObject.optString("in_room");
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // No field holds a file descriptor, so no special contents are reported.
        return 0;
    }

    @Override
    public byte[] encode() {
        // JSONObject.put with a null value leaves the key out. A field that was never set is
        // therefore absent from the payload, and the byte-array constructor leaves it null again.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("user_id", user_id);
            jsonObject.put("user_name", user_name);
            jsonObject.put("user_logo", user_logo);
            jsonObject.put("is_vip", is_vip);
            jsonObject.put("vip_rank", vip_rank);
            jsonObject.put("vip_rank_image", vip_rank_image);
            jsonObject.put("rank_guardian", rank_guardian);
            jsonObject.put("img_guardian", img_guardian);
            jsonObject.put("chat_color", chat_color);
            jsonObject.put("user_level", user_level);
            jsonObject.put("status_user_type", status_user_type);
            jsonObject.put("owner_user_id", owner_user_id);
            jsonObject.put("in_room", in_room);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // The bytes are UTF-8, matching the decoding in the byte-array constructor. The null
            // below is returned only if that charset were unavailable.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order must match the Parcel constructor field by field.
        ParcelUtils.writeToParcel(dest, this.user_id);
        ParcelUtils.writeToParcel(dest, this.user_name);
        ParcelUtils.writeToParcel(dest, this.user_logo);
        ParcelUtils.writeToParcel(dest, this.is_vip);
        ParcelUtils.writeToParcel(dest, this.vip_rank);
        ParcelUtils.writeToParcel(dest, this.vip_rank_image);
        ParcelUtils.writeToParcel(dest, this.rank_guardian);
        ParcelUtils.writeToParcel(dest, this.img_guardian);
        ParcelUtils.writeToParcel(dest, this.chat_color);
        ParcelUtils.writeToParcel(dest, this.user_level);
        ParcelUtils.writeToParcel(dest, this.status_user_type);
        ParcelUtils.writeToParcel(dest, this.owner_user_id);
        ParcelUtils.writeToParcel(dest, this.in_room);
    }

    /**
     * The Parcelable framework looks up this static CREATOR by name to rebuild the message from a
     * Parcel.
     */
    public static final Parcelable.Creator<ChatRcWelcome> CREATOR = new Parcelable.Creator<ChatRcWelcome>() {
        @Override
        public ChatRcWelcome createFromParcel(Parcel source) {
            return new ChatRcWelcome(source);
        }

        @Override
        public ChatRcWelcome[] newArray(int size) {
            return new ChatRcWelcome[size];
        }
    };

    /**
     * The accessors below do no checks. A null stored through a setter is left out of encode's
     * JSON, as described above.
     */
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

    public String getIs_vip() {
        return is_vip;
    }

    public void setIs_vip(String is_vip) {
        this.is_vip = is_vip;
    }

    public String getVip_rank() {
        return vip_rank;
    }

    public void setVip_rank(String vip_rank) {
        this.vip_rank = vip_rank;
    }

    public String getVip_rank_image() {
        return vip_rank_image;
    }

    public void setVip_rank_image(String vip_rank_image) {
        this.vip_rank_image = vip_rank_image;
    }

    public String getRank_guardian() {
        return rank_guardian;
    }

    public void setRank_guardian(String rank_guardian) {
        this.rank_guardian = rank_guardian;
    }

    public String getImg_guardian() {
        return img_guardian;
    }

    public void setImg_guardian(String img_guardian) {
        this.img_guardian = img_guardian;
    }

    public String getChat_color() {
        return chat_color;
    }

    public void setChat_color(String chat_color) {
        this.chat_color = chat_color;
    }

    public String getUser_level() {
        return user_level;
    }

    public void setUser_level(String user_level) {
        this.user_level = user_level;
    }

    public String getStatus_user_type() {
        return status_user_type;
    }

    public void setStatus_user_type(String status_user_type) {
        this.status_user_type = status_user_type;
    }

    public String getOwner_user_id() {
        return owner_user_id;
    }

    public void setOwner_user_id(String owner_user_id) {
        this.owner_user_id = owner_user_id;
    }

    public String getIn_room() {
        return in_room;
    }

    public void setIn_room(String in_room) {
        this.in_room = in_room;
    }
}
