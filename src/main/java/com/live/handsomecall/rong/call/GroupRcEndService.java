/*
 * Defines the message content for the "CP:Group:end_call" tag, which carries four strings:
 * end_type, content, group_id and message_end. encode() produces a UTF-8 JSON object keyed by the
 * field names, and the byte[] constructor restores the fields from such an object. For in-process
 * transfer, writeToParcel and the Parcel constructor handle the same four fields in the order
 * end_type, content, group_id, message_end. The class holds no logic beyond this conversion, so
 * every meaning of the values lies with its callers.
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

@MessageTag(value = "CP:Group:end_call", flag = 3)
public class GroupRcEndService extends MessageContent {
    private String end_type;
    private String content;
    private String group_id;
    private String message_end;

    public GroupRcEndService() {
    }

    /**
     * The read sequence is fixed by writeToParcel; adding a field means appending it to both
     * methods at the same position.
     */
    protected GroupRcEndService(Parcel in) {
        this.end_type = ParcelUtils.readFromParcel(in);
        this.content = ParcelUtils.readFromParcel(in);
        this.group_id = ParcelUtils.readFromParcel(in);
        this.message_end = ParcelUtils.readFromParcel(in);
    }

    /**
     * The decoded text is logged first, then each key that is present is copied with optString;
     * for {"end_type":"1"} only end_type is set and the other three stay null. Malformed input
     * throws a JSONException, which is printed, and the fields all stay null.
     */
    public GroupRcEndService(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Group:end_call json "+jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        JSONObject jsonObject;
        try {
            jsonObject = new JSONObject(jsonStr);
            if (jsonObject.has("end_type"))
                end_type = jsonObject.optString("end_type");
            if (jsonObject.has("content"))
                content = jsonObject.optString("content");
            if (jsonObject.has("group_id"))
                group_id = jsonObject.optString("group_id");
            if (jsonObject.has("message_end"))
                message_end = jsonObject.optString("message_end");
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
            jsonObject.put("end_type", end_type);
            jsonObject.put("content", content);
            jsonObject.put("group_id", group_id);
            jsonObject.put("message_end", message_end);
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
        ParcelUtils.writeToParcel(dest, this.end_type);
        ParcelUtils.writeToParcel(dest, this.content);
        ParcelUtils.writeToParcel(dest, this.group_id);
        ParcelUtils.writeToParcel(dest, this.message_end);
    }

    /**
     * Parcelable creator; createFromParcel uses the protected Parcel constructor, so its field
     * order applies.
     */
    public static final Parcelable.Creator<GroupRcEndService> CREATOR = new Parcelable.Creator<GroupRcEndService>() {
        @Override
        public GroupRcEndService createFromParcel(Parcel source) {
            return new GroupRcEndService(source);
        }

        @Override
        public GroupRcEndService[] newArray(int size) {
            return new GroupRcEndService[size];
        }
    };

    public String getEnd_type() {
        return end_type;
    }

    public String getContent() {
        return content;
    }

    public String getGroup_id() {
        return group_id;
    }

    public String getMessage_end() {
        return message_end;
    }

    public void setEnd_type(String end_type) {
        this.end_type = end_type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public void setMessage_end(String message_end) {
        this.message_end = message_end;
    }

}
