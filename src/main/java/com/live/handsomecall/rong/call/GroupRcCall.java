/*
 * Defines a call signal message for a call group that carries no fields: it encodes to an empty
 * JSON object, parses and logs incoming bytes without keeping anything, and writes and reads
 * nothing through a Parcel.
 */
package com.live.handsomecall.rong.call;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

/**
 * A call signal in a call group.
 */
@MessageTag(value = "CP:Group:call", flag = 3)
public class GroupRcCall extends MessageContent {
    public GroupRcCall() {
    }

    protected GroupRcCall(Parcel in) {
    }

    /**
     * Decoding and JSON errors are printed, not thrown, and the parsed JSONObject is not kept.
     */
    public GroupRcCall(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Group:call json " + jsonStr);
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
        // Yields the bytes of "{}"; every Java platform supports UTF-8, so the null return below
        // is not reached in practice.
        JSONObject jsonObject = new JSONObject();
        try {
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Writes nothing, matching the Parcel constructor, which reads nothing.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Parcelable.Creator<GroupRcCall> CREATOR = new Parcelable.Creator<GroupRcCall>() {
        @Override
        public GroupRcCall createFromParcel(Parcel source) {
            return new GroupRcCall(source);
        }

        @Override
        public GroupRcCall[] newArray(int size) {
            return new GroupRcCall[size];
        }
    };
}
