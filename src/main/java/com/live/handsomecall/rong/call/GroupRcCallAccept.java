/*
 * Defines the message content for the "CP:Group:call_accept" tag, which carries four strings:
 * group_id, type_call, amount and label_id. For sending, code builds it with the no-arg
 * constructor and the setters, and encode() turns the fields into UTF-8 JSON. For receiving, the
 * byte[] constructor parses that JSON back into the same fields. Inside the app the same four
 * fields pass through writeToParcel and the Parcel constructor, so both must keep one field order.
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

/**
 * Incoming payloads are matched to this class by this tag string, so sender and receiver must use
 * the identical value.
 */
@MessageTag(value = "CP:Group:call_accept", flag = 3)
public class GroupRcCallAccept extends MessageContent {
    private String group_id;
    private String type_call;
    private String amount;
    private String label_id;

    public GroupRcCallAccept() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them; reordering either side
     * swaps values between fields.
     */
    protected GroupRcCallAccept(Parcel in) {

        this.group_id = ParcelUtils.readFromParcel(in);
        this.type_call = ParcelUtils.readFromParcel(in);
        this.amount = ParcelUtils.readFromParcel(in);
        this.label_id = ParcelUtils.readFromParcel(in);
    }

    /**
     * A field is set only when its key is present, so for {"group_id":"12","amount":"5"} type_call
     * and label_id stay null. optString turns a numeric amount 5 into "5". If the JSON is
     * malformed, the JSONObject constructor throws; the exception is caught and printed, every
     * field stays null and nothing reaches the caller.
     */
    public GroupRcCallAccept(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Group:call_accept json "+jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("group_id"))
                group_id = jsonObject.optString("group_id");
            if (jsonObject.has("type_call"))
                type_call = jsonObject.optString("type_call");
            if (jsonObject.has("amount"))
                amount = jsonObject.optString("amount");
            if (jsonObject.has("label_id"))
                label_id = jsonObject.optString("label_id");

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
            jsonObject.put("group_id", group_id);
            jsonObject.put("type_call", type_call);
            jsonObject.put("amount", amount);
            jsonObject.put("label_id", label_id);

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
        ParcelUtils.writeToParcel(dest, this.group_id);
        ParcelUtils.writeToParcel(dest, this.type_call);
        ParcelUtils.writeToParcel(dest, this.amount);
        ParcelUtils.writeToParcel(dest, this.label_id);
    }

    public static final Parcelable.Creator<GroupRcCallAccept> CREATOR = new Parcelable.Creator<GroupRcCallAccept>() {
        @Override
        public GroupRcCallAccept createFromParcel(Parcel source) {
            return new GroupRcCallAccept(source);
        }

        @Override
        public GroupRcCallAccept[] newArray(int size) {
            return new GroupRcCallAccept[size];
        }
    };

    public String getGroup_id() {
        return group_id;
    }

    public String getType_call() {
        return type_call;
    }

    public String getAmount() {
        return amount;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setType_call(String type_call) {
        this.type_call = type_call;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }
}
