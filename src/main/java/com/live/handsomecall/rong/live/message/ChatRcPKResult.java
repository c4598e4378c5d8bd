/*
 * Reports the end of a PK round: the battle id, two opaque side payloads and three durations for
 * the punishment, the preparation before it and the cooldown before another battle. All six values
 * are strings and travel through two paths. encode() and the byte[] constructor use UTF-8 JSON,
 * while writeToParcel() and the Parcel constructor use an Android Parcel whose field order must
 * match. Nothing is converted into numbers here; callers parse the durations themselves.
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
 * A PK round ended; the times are in seconds.
 */
@MessageTag(value = "CP:Live:pk_result", flag = 3)
public class ChatRcPKResult extends MessageContent {
    private String pk_id;
    /**
     * Like the other payload fields, data1 and data2 are opaque strings; a nested JSON value
     * arrives as its JSON text.
     */
    private String data1;
    private String data2;
    /**
     * Held as text, so a JSON number 60 is stored as "60" and must be parsed before any countdown
     * uses it.
     */
    private String punish_time;
    private String prepare_punish_time;
    private String cooldown_time_again;

    public ChatRcPKResult() {
    }

    /**
     * Reads the six fields in the same order writeToParcel() writes them; a mismatch would put one
     * duration into another duration's field without any error.
     */
    protected ChatRcPKResult(Parcel in) {
        this.pk_id = ParcelUtils.readFromParcel(in);
        this.data1 = ParcelUtils.readFromParcel(in);
        this.data2 = ParcelUtils.readFromParcel(in);
        this.punish_time = ParcelUtils.readFromParcel(in);
        this.prepare_punish_time = ParcelUtils.readFromParcel(in);
        this.cooldown_time_again = ParcelUtils.readFromParcel(in);
    }

    /**
     * Decodes the UTF-8 payload. If parsing throws, every field stays null, so code that parses
     * the durations must handle null.
     */
    public ChatRcPKResult(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pk_result json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("pk_id"))
                pk_id = jsonObject.optString("pk_id");
            if (jsonObject.has("data1"))
                data1 = jsonObject.optString("data1");
            if (jsonObject.has("data2"))
                data2 = jsonObject.optString("data2");
            // A missing duration key stays null rather than becoming an empty string or zero.
            if (jsonObject.has("punish_time"))
                punish_time = jsonObject.optString("punish_time");
            if (jsonObject.has("prepare_punish_time"))
                prepare_punish_time = jsonObject.optString("prepare_punish_time");
            if (jsonObject.has("cooldown_time_again"))
                cooldown_time_again = jsonObject.optString("cooldown_time_again");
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
        // Null fields are omitted from the JSON, so an unset duration is absent on the wire and
        // comes back as null after decoding.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pk_id", pk_id);
            jsonObject.put("data1", data1);
            jsonObject.put("data2", data2);
            jsonObject.put("punish_time", punish_time);
            jsonObject.put("prepare_punish_time", prepare_punish_time);
            jsonObject.put("cooldown_time_again", cooldown_time_again);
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
        // Parcel layout; keep the order identical to the Parcel constructor.
        ParcelUtils.writeToParcel(dest, this.pk_id);
        ParcelUtils.writeToParcel(dest, this.data1);
        ParcelUtils.writeToParcel(dest, this.data2);
        ParcelUtils.writeToParcel(dest, this.punish_time);
        ParcelUtils.writeToParcel(dest, this.prepare_punish_time);
        ParcelUtils.writeToParcel(dest, this.cooldown_time_again);
    }

    public static final Parcelable.Creator<ChatRcPKResult> CREATOR = new Parcelable.Creator<ChatRcPKResult>() {
        @Override
        public ChatRcPKResult createFromParcel(Parcel source) {
            return new ChatRcPKResult(source);
        }

        @Override
        public ChatRcPKResult[] newArray(int size) {
            return new ChatRcPKResult[size];
        }
    };

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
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

    public String getPunish_time() {
        return punish_time;
    }

    public void setPunish_time(String punish_time) {
        this.punish_time = punish_time;
    }

    public String getPrepare_punish_time() {
        return prepare_punish_time;
    }

    public void setPrepare_punish_time(String prepare_punish_time) {
        this.prepare_punish_time = prepare_punish_time;
    }

    public String getCooldown_time_again() {
        return cooldown_time_again;
    }

    public void setCooldown_time_again(String cooldown_time_again) {
        this.cooldown_time_again = cooldown_time_again;
    }
}
