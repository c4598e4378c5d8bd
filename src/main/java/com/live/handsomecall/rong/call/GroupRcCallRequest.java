/*
 * Defines the message content for the "CP:Group:call_request" tag, which carries group_id,
 * type_call, amount and label_id as strings. A sender fills the fields with the setters, and
 * encode() serialises them to UTF-8 JSON. The receiver's byte[] constructor copies each key that
 * is present back into its field. In-process transfer uses writeToParcel and the Parcel
 * constructor, which must read and write the four fields in the same order.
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

@MessageTag(value = "CP:Group:call_request", flag = 3)
public class GroupRcCallRequest extends MessageContent {
    private String group_id;
    private String type_call;
    private String amount;
    private String label_id;

    public GroupRcCallRequest() {
    }

    /**
     * Must mirror writeToParcel's order group_id, type_call, amount, label_id; a mismatch silently
     * shifts values.
     */
    protected GroupRcCallRequest(Parcel in) {

        this.group_id = ParcelUtils.readFromParcel(in);
        this.type_call = ParcelUtils.readFromParcel(in);
        this.amount = ParcelUtils.readFromParcel(in);
        this.label_id = ParcelUtils.readFromParcel(in);
    }

    /**
     * The raw payload is logged before parsing. Only keys that are present overwrite fields, so
     * missing keys leave nulls; a JSON number such as "amount":20 becomes the string "20" through
     * optString. On a JSONException nothing is assigned and the exception is swallowed after
     * printing.
     */
    public GroupRcCallRequest(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Group:call_request json "+jsonStr);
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

    /**
     * Parcelable factory whose createFromParcel rebuilds the message through the protected Parcel
     * constructor.
     */
    public static final Parcelable.Creator<GroupRcCallRequest> CREATOR = new Parcelable.Creator<GroupRcCallRequest>() {
        @Override
        public GroupRcCallRequest createFromParcel(Parcel source) {
            return new GroupRcCallRequest(source);
        }

        @Override
        public GroupRcCallRequest[] newArray(int size) {
            return new GroupRcCallRequest[size];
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
