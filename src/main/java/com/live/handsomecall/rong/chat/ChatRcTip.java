/*
 * Carries a private-chat tip as message content holding four text fields, and converts it two
 * ways. encode and the byte[] constructor turn it into and out of UTF-8 JSON under the keys title,
 * name, amount and imgThumbnail, while writeToParcel and the Parcel constructor, reached through
 * CREATOR, move it between Android components. The two paths share the fields but not a format, so
 * a new field must be added to all four methods, with the same key spelling for JSON and the same
 * position for the parcel.
 */
package com.live.handsomecall.rong.chat;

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
 * A tip sent in a private chat.
 */
@MessageTag(value = "CP:Chat:Tip", flag = 3)
public class ChatRcTip extends MessageContent {
    private String title;
    private String name;
    private String amount;
    private String imgThumbnail;

    public ChatRcTip() {
    }

    /**
     * Reads the values in the order writeToParcel writes them: title, name, amount, imgThumbnail.
     * Changing one order without the other shifts every later value into the wrong field.
     */
    protected ChatRcTip(Parcel in) {
        this.title = ParcelUtils.readFromParcel(in);
        this.name = ParcelUtils.readFromParcel(in);
        this.amount = ParcelUtils.readFromParcel(in);
        this.imgThumbnail = ParcelUtils.readFromParcel(in);
    }

    public ChatRcTip(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
            DebugLog.log("CP:Chat:Tip json " + jsonStr);
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        // If the payload is not a JSON object, the constructor throws before any field is
        // assigned. The JSONException is caught, so all four fields stay null instead of the
        // constructor failing.
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            // optString turns a non-string value into text, so an amount sent as the number 5 is
            // stored as "5".
            if (jsonObject.has("title"))
                title = jsonObject.optString("title");
            if (jsonObject.has("name"))
                name = jsonObject.optString("name");
            if (jsonObject.has("amount"))
                amount = jsonObject.optString("amount");
            if (jsonObject.has("imgThumbnail"))
                imgThumbnail = jsonObject.optString("imgThumbnail");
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
            // put with a null value removes the key, so a null field is left out of the JSON, and
            // the has checks in the byte[] constructor then keep it null.
            jsonObject.put("title", title);
            jsonObject.put("name", name);
            jsonObject.put("amount", amount);
            jsonObject.put("imgThumbnail", imgThumbnail);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // Every Java platform must support UTF-8, so this catch and the null return are not
            // reached in practice.
            return jsonObject.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.title);
        ParcelUtils.writeToParcel(dest, this.name);
        ParcelUtils.writeToParcel(dest, this.amount);
        ParcelUtils.writeToParcel(dest, this.imgThumbnail);
    }

    public static final Parcelable.Creator<ChatRcTip> CREATOR = new Parcelable.Creator<ChatRcTip>() {
        @Override
        public ChatRcTip createFromParcel(Parcel source) {
            return new ChatRcTip(source);
        }

        @Override
        public ChatRcTip[] newArray(int size) {
            return new ChatRcTip[size];
        }
    };

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public void setImgThumbnail(String imgThumbnail) {
        this.imgThumbnail = imgThumbnail;
    }
}
