/*
 * Defines the message content for the "CP:Group:call_reject" tag, which carries three strings:
 * group_id, type_call and amount. encode() writes them as a UTF-8 JSON object and the byte[]
 * constructor reads that object back. writeToParcel and the Parcel constructor carry the same
 * three fields in a shared order within the app.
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

@MessageTag(value = "CP:Group:call_reject", flag = 3)
public class GroupRcCallReject extends MessageContent {
    private String group_id;
    private String type_call;
    private String amount;

    public GroupRcCallReject() {
    }

    /**
     * The read order must match writeToParcel exactly (group_id, type_call, amount), or values
     * land in the wrong fields.
     */
    protected GroupRcCallReject(Parcel in) {

        this.group_id = ParcelUtils.readFromParcel(in);
        this.type_call = ParcelUtils.readFromParcel(in);
        this.amount = ParcelUtils.readFromParcel(in);
    }

    /**
     * Keys absent from the JSON leave their fields null, so a payload with only group_id yields
     * null type_call and amount. A JSONException is caught and printed, which leaves the object
     * with all fields null instead of failing.
     */
    public GroupRcCallReject(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Group:call_reject json "+jsonStr);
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
    }

    /**
     * Required Parcelable factory; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GroupRcCallReject> CREATOR = new Parcelable.Creator<GroupRcCallReject>() {
        @Override
        public GroupRcCallReject createFromParcel(Parcel source) {
            return new GroupRcCallReject(source);
        }

        @Override
        public GroupRcCallReject[] newArray(int size) {
            return new GroupRcCallReject[size];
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

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setType_call(String type_call) {
        this.type_call = type_call;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }
}
