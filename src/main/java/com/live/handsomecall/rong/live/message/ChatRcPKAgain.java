/*
 * Signals that a PK battle begins another round, carrying the battle id, the round id and two
 * opaque payload strings. The byte[] constructor and encode() convert these to and from UTF-8 JSON
 * for the messaging library, and writeToParcel() with the Parcel constructor copies them through
 * an Android Parcel in a fixed order. Missing JSON keys leave fields null, and null fields are
 * omitted on encoding.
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
 * The PK battle starts another round.
 */
@MessageTag(value = "CP:Live:pk_again", flag = 3)
public class ChatRcPKAgain extends MessageContent {
    private String pk_id;
    private String round_id;
    /**
     * data1 and data2 are kept as raw strings; if the sender puts a nested JSON object here,
     * optString yields its JSON text, which callers must parse again.
     */
    private String data1;
    private String data2;

    public ChatRcPKAgain() {
    }

    /**
     * Order pk_id, round_id, data1, data2 must match writeToParcel(); swapping the two data fields
     * would silently swap both sides' values.
     */
    protected ChatRcPKAgain(Parcel in) {
        this.pk_id = ParcelUtils.readFromParcel(in);
        this.round_id = ParcelUtils.readFromParcel(in);
        this.data1 = ParcelUtils.readFromParcel(in);
        this.data2 = ParcelUtils.readFromParcel(in);
    }

    /**
     * Parses the UTF-8 payload; on invalid JSON all four fields stay null because the constructor
     * throws before any field is assigned.
     */
    public ChatRcPKAgain(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pk_again json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("pk_id"))
                pk_id = jsonObject.optString("pk_id");
            if (jsonObject.has("round_id"))
                round_id = jsonObject.optString("round_id");
            if (jsonObject.has("data1"))
                data1 = jsonObject.optString("data1");
            if (jsonObject.has("data2"))
                data2 = jsonObject.optString("data2");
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
            // Null fields are not stored by JSONObject.put, so a message with no round_id encodes
            // without that key.
            jsonObject.put("pk_id", pk_id);
            jsonObject.put("round_id", round_id);
            jsonObject.put("data1", data1);
            jsonObject.put("data2", data2);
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
        // Parcel layout; keep in step with the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.pk_id);
        ParcelUtils.writeToParcel(dest, this.round_id);
        ParcelUtils.writeToParcel(dest, this.data1);
        ParcelUtils.writeToParcel(dest, this.data2);
    }

    public static final Parcelable.Creator<ChatRcPKAgain> CREATOR = new Parcelable.Creator<ChatRcPKAgain>() {
        @Override
        public ChatRcPKAgain createFromParcel(Parcel source) {
            return new ChatRcPKAgain(source);
        }

        @Override
        public ChatRcPKAgain[] newArray(int size) {
            return new ChatRcPKAgain[size];
        }
    };

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }

    public String getRound_id() {
        return round_id;
    }

    public void setRound_id(String round_id) {
        this.round_id = round_id;
    }

    public String getData1() {
        return data1;
    }

    public void setData1(String data1) {
        this.data1 = data1;
    }

    public String getData2() {
        return data2;
    }

    public void setData2(String data2) {
        this.data2 = data2;
    }
}
