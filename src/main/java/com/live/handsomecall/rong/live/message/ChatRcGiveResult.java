/*
 * Carries the outcome of a gift, with its room, order item, gift name and icon, giver text and two
 * ranking payloads, as a message type of the messaging library. Two independent encodings exist.
 * encode() and the byte[] constructor turn the eight fields into UTF-8 JSON and back for sending,
 * while writeToParcel() and the Parcel constructor, reached through CREATOR, copy the same fields
 * through an Android Parcel. Fields the JSON lacks stay null, and null fields are left out when
 * encoding, so a message survives a round trip through either path unchanged.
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
 * Result of a lucky gift, with the ranking JSON.
 */
@MessageTag(value = "CP:Live:give_result", flag = 3)
public class ChatRcGiveResult extends MessageContent {
    /**
     * Every field is held as a string whatever JSON type the sender used, because optString
     * converts other values to text; a number 30 arrives as "30" and a nested object or array
     * arrives as its JSON text.
     */
    private String room_id;
    private String order_item_no;
    private String gift_name;
    private String gift_icon;
    private String usergive;
    private String rankdata;
    private String rankdata_all;
    /**
     * Kept as text like the rest, so any code that compares it as a limit must parse it first.
     */
    private String show_rank_limit;

    public ChatRcGiveResult() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel() writes them; adding, removing or
     * reordering a field in one place without the other shifts every later value into the wrong
     * field.
     */
    protected ChatRcGiveResult(Parcel in) {
        this.room_id = ParcelUtils.readFromParcel(in);
        this.order_item_no = ParcelUtils.readFromParcel(in);
        this.gift_name = ParcelUtils.readFromParcel(in);
        this.gift_icon = ParcelUtils.readFromParcel(in);
        this.usergive = ParcelUtils.readFromParcel(in);
        this.rankdata = ParcelUtils.readFromParcel(in);
        this.rankdata_all = ParcelUtils.readFromParcel(in);
        this.show_rank_limit = ParcelUtils.readFromParcel(in);
    }

    /**
     * Decodes the network payload. If the bytes are not valid JSON, the JSONObject constructor
     * throws before any field is assigned, the exception is only printed, and every field stays
     * null.
     */
    public ChatRcGiveResult(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            // Logs the raw text before parsing, so malformed payloads still show up in the debug
            // log.
            DebugLog.log("CP:Live:give_result json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // Each key is copied only when present, so an absent key leaves its field null rather
            // than turning it into an empty string.
            if (jsonObject.has("room_id"))
                room_id = jsonObject.optString("room_id");
            if (jsonObject.has("order_item_no"))
                order_item_no = jsonObject.optString("order_item_no");
            if (jsonObject.has("gift_name"))
                gift_name = jsonObject.optString("gift_name");
            if (jsonObject.has("gift_icon"))
                gift_icon = jsonObject.optString("gift_icon");
            if (jsonObject.has("usergive"))
                usergive = jsonObject.optString("usergive");
            if (jsonObject.has("rankdata"))
                rankdata = jsonObject.optString("rankdata");
            if (jsonObject.has("rankdata_all"))
                rankdata_all = jsonObject.optString("rankdata_all");
            if (jsonObject.has("show_rank_limit"))
                show_rank_limit = jsonObject.optString("show_rank_limit");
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
        // JSONObject.put with a null value stores no key, so null fields are simply missing from
        // the output, which the byte[] constructor reads back as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("room_id", room_id);
            jsonObject.put("order_item_no", order_item_no);
            jsonObject.put("gift_name", gift_name);
            jsonObject.put("gift_icon", gift_icon);
            jsonObject.put("usergive", usergive);
            jsonObject.put("rankdata", rankdata);
            jsonObject.put("rankdata_all", rankdata_all);
            jsonObject.put("show_rank_limit", show_rank_limit);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Returns the JSON text as UTF-8, the same charset the byte[] constructor decodes
            // with; the null below is returned only if that conversion throws.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the contract with the Parcel constructor and must stay identical to it.
        ParcelUtils.writeToParcel(dest, this.room_id);
        ParcelUtils.writeToParcel(dest, this.order_item_no);
        ParcelUtils.writeToParcel(dest, this.gift_name);
        ParcelUtils.writeToParcel(dest, this.gift_icon);
        ParcelUtils.writeToParcel(dest, this.usergive);
        ParcelUtils.writeToParcel(dest, this.rankdata);
        ParcelUtils.writeToParcel(dest, this.rankdata_all);
        ParcelUtils.writeToParcel(dest, this.show_rank_limit);
    }

    /**
     * Required by Parcelable; createFromParcel rebuilds the message through the protected Parcel
     * constructor, and newArray only allocates an empty array of the given size.
     */
    public static final Parcelable.Creator<ChatRcGiveResult> CREATOR = new Parcelable.Creator<ChatRcGiveResult>() {
        @Override
        public ChatRcGiveResult createFromParcel(Parcel source) {
            return new ChatRcGiveResult(source);
        }

        @Override
        public ChatRcGiveResult[] newArray(int size) {
            return new ChatRcGiveResult[size];
        }
    };

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getOrder_item_no() {
        return order_item_no;
    }

    public void setOrder_item_no(String order_item_no) {
        this.order_item_no = order_item_no;
    }

    public String getGift_name() {
        return gift_name;
    }

    public void setGift_name(String gift_name) {
        this.gift_name = gift_name;
    }

    public String getGift_icon() {
        return gift_icon;
    }

    public void setGift_icon(String gift_icon) {
        this.gift_icon = gift_icon;
    }

    public String getUsergive() {
        return usergive;
    }

    public void setUsergive(String usergive) {
        this.usergive = usergive;
    }

    public String getRankdata() {
        return rankdata;
    }

    public void setRankdata(String rankdata) {
        this.rankdata = rankdata;
    }

    public String getRankdata_all() {
        return rankdata_all;
    }

    public void setRankdata_all(String rankdata_all) {
        this.rankdata_all = rankdata_all;
    }

    public String getShow_rank_limit() {
        return show_rank_limit;
    }

    public void setShow_rank_limit(String show_rank_limit) {
        this.show_rank_limit = show_rank_limit;
    }
}
