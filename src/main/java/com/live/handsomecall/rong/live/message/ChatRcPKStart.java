/*
 * Represents the pk_start message with three String fields, pk_id, round_id and round_time. It
 * builds them from incoming RongCloud JSON bytes and turns them back into JSON with encode(). They
 * also travel through an Android Parcel. The JSON keys match the field names, and the Parcel read
 * and write sequences must stay identical.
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
 * A PK round started; round_time is in seconds.
 */
@MessageTag(value = "CP:Live:pk_start", flag = 3)
public class ChatRcPKStart extends MessageContent {
    /**
     * Fields remain null when the payload lacks their key, so callers should check before parsing
     * round_time as a number.
     */
    private String pk_id;
    private String round_id;
    private String round_time;

    public ChatRcPKStart() {
    }

    /**
     * Order here, pk_id, round_id, round_time, must mirror writeToParcel.
     */
    protected ChatRcPKStart(Parcel in) {
        this.pk_id = ParcelUtils.readFromParcel(in);
        this.round_id = ParcelUtils.readFromParcel(in);
        this.round_time = ParcelUtils.readFromParcel(in);
    }

    /**
     * Converts the bytes to text as UTF-8 and logs it before parsing.
     */
    public ChatRcPKStart(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pk_start json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Only a parse failure is caught. In that case no field is assigned and the message
            // carries only nulls.
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString stringifies non-string JSON values, so a round_time sent as the number 60
            // arrives as "60".
            if (jsonObject.has("pk_id"))
                pk_id = jsonObject.optString("pk_id");
            if (jsonObject.has("round_id"))
                round_id = jsonObject.optString("round_id");
            if (jsonObject.has("round_time"))
                round_time = jsonObject.optString("round_time");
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
        // Keys whose field is null are removed by put(), so the output holds only the fields that
        // were set.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pk_id", pk_id);
            jsonObject.put("round_id", round_id);
            jsonObject.put("round_time", round_time);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Null comes back only when the UTF-8 conversion throws.
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.pk_id);
        ParcelUtils.writeToParcel(dest, this.round_id);
        ParcelUtils.writeToParcel(dest, this.round_time);
    }

    /**
     * Required by Android to turn a Parcel back into a ChatRcPKStart through the protected
     * constructor.
     */
    public static final Parcelable.Creator<ChatRcPKStart> CREATOR = new Parcelable.Creator<ChatRcPKStart>() {
        @Override
        public ChatRcPKStart createFromParcel(Parcel source) {
            return new ChatRcPKStart(source);
        }

        @Override
        public ChatRcPKStart[] newArray(int size) {
            return new ChatRcPKStart[size];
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

    public String getRound_time() {
        return round_time;
    }

    public void setRound_time(String round_time) {
        this.round_time = round_time;
    }
}
