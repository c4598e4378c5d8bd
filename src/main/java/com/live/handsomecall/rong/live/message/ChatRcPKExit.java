/*
 * Signals that a PK battle ended early, identified only by its pk_id. The single field goes out
 * through encode() as UTF-8 JSON and comes back through the byte[] constructor, or moves through
 * an Android Parcel with writeToParcel() and the Parcel constructor. A missing or unparsable id
 * leaves the field null.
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
 * A host left the PK battle.
 */
@MessageTag(value = "CP:Live:pk_exit", flag = 3)
public class ChatRcPKExit extends MessageContent {
    private String pk_id;

    public ChatRcPKExit() {
    }

    /**
     * The parcel holds just one string, written by writeToParcel().
     */
    protected ChatRcPKExit(Parcel in) {
        this.pk_id = ParcelUtils.readFromParcel(in);
    }

    /**
     * Decodes the JSON payload; invalid JSON or a missing pk_id key leaves pk_id null, and a
     * numeric id becomes its decimal text.
     */
    public ChatRcPKExit(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pk_exit json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("pk_id"))
                pk_id = jsonObject.optString("pk_id");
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
            // A null pk_id produces the empty object "{}" because put with null stores no key.
            jsonObject.put("pk_id", pk_id);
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
        ParcelUtils.writeToParcel(dest, this.pk_id);
    }

    public static final Parcelable.Creator<ChatRcPKExit> CREATOR = new Parcelable.Creator<ChatRcPKExit>() {
        @Override
        public ChatRcPKExit createFromParcel(Parcel source) {
            return new ChatRcPKExit(source);
        }

        @Override
        public ChatRcPKExit[] newArray(int size) {
            return new ChatRcPKExit[size];
        }
    };

    public String getPk_id() {
        return pk_id;
    }

    public void setPk_id(String pk_id) {
        this.pk_id = pk_id;
    }
}
