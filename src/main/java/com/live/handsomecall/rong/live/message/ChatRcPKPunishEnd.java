/*
 * Marks the end of the PK punishment period; the message carries no fields, so only its type
 * matters to a receiver. encode() always produces the bytes of an empty JSON object,
 * writeToParcel() writes nothing, and both constructors read nothing into the object. CREATOR
 * still has to exist so that Android can rebuild the message from a Parcel.
 */
package com.live.handsomecall.rong.live.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

/**
 * The PK punishment time is over.
 */
@MessageTag(value = "CP:Live:pk_punish_end", flag = 3)
public class ChatRcPKPunishEnd extends MessageContent {
    public ChatRcPKPunishEnd() {
    }

    /**
     * Reads nothing, matching writeToParcel(), which writes nothing.
     */
    protected ChatRcPKPunishEnd(Parcel in) {
    }

    /**
     * The payload is logged and parsed, but no value from it is kept, so any keys the sender adds
     * are dropped.
     */
    public ChatRcPKPunishEnd(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Live:pk_punish_end json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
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
        // With no fields, the encoded payload is always "{}" in UTF-8.
        JSONObject jsonObject = new JSONObject();
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Intentionally empty: there is no state to copy, and the Parcel constructor expects no data.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<ChatRcPKPunishEnd> CREATOR = new Parcelable.Creator<ChatRcPKPunishEnd>() {
        @Override
        public ChatRcPKPunishEnd createFromParcel(Parcel source) {
            return new ChatRcPKPunishEnd(source);
        }

        @Override
        public ChatRcPKPunishEnd[] newArray(int size) {
            return new ChatRcPKPunishEnd[size];
        }
    };
}
