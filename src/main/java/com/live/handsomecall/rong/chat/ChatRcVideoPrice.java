/*
 * Carries a chat video message as an IM MessageContent of nine strings, using the same layout as
 * ChatRcPhotoPrice plus a duration field. Bytes from the library are decoded as UTF-8 JSON into
 * the fields, encode() writes the fields back into that JSON, and writeToParcel with the Parcel
 * constructor carry them between Android components in a fixed order. The image links use the JSON
 * keys url_thumbnail and url_original, while their fields are named imgThumbnail and imgOriginal.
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

@MessageTag(value = "CP:Chat:VDOSecure", flag = 3)
public class ChatRcVideoPrice extends MessageContent {
    /**
     * Android calls createFromParcel to restore instances from a Parcel and newArray to size typed
     * arrays.
     */
    public static final Parcelable.Creator<ChatRcVideoPrice> CREATOR = new Parcelable.Creator<ChatRcVideoPrice>() {
        @Override
        public ChatRcVideoPrice createFromParcel(Parcel parcel) {
            return new ChatRcVideoPrice(parcel);
        }

        @Override
        public ChatRcVideoPrice[] newArray(int size) {
            return new ChatRcVideoPrice[size];
        }
    };

    /**
     * All nine fields default to empty strings, which is what the getters return for keys absent
     * from the decoded JSON.
     */
    private String content = "";
    private String imgThumbnail = "";
    private String imgOriginal = "";
    private String is_secure = "";
    private String amount = "";
    private String order_no = "";
    private String duration = "";
    private String frame_width = "";
    private String frame_height = "";

    public ChatRcVideoPrice() {
    }

    /**
     * duration sits between order_no and frame_width; writeToParcel uses the same order, and any
     * drift between the two misassigns every later field.
     */
    protected ChatRcVideoPrice(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        imgThumbnail = ParcelUtils.readFromParcel(in);
        imgOriginal = ParcelUtils.readFromParcel(in);
        is_secure = ParcelUtils.readFromParcel(in);
        amount = ParcelUtils.readFromParcel(in);
        order_no = ParcelUtils.readFromParcel(in);
        duration = ParcelUtils.readFromParcel(in);
        frame_width = ParcelUtils.readFromParcel(in);
        frame_height = ParcelUtils.readFromParcel(in);
    }

    public ChatRcVideoPrice(byte[] data) {
        String jsonStr = null;
        try {
            // Decoding uses UTF-8, the charset that encode() produces.
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // The debug log follows parsing, so only payloads that parse as a JSON object are
            // logged; others throw into the catch with all fields still empty.
            JSONObject contentObject = new JSONObject(jsonStr);
            DebugLog.log("ChatRcVideoPrice : " + jsonStr);

            // Each field is set only when its key exists; a present key overwrites the empty
            // default even when its value is empty.
            if (contentObject.has("content")) {
                content = contentObject.optString("content");
            }

            if (contentObject.has("url_thumbnail")) {
                imgThumbnail = contentObject.optString("url_thumbnail");
            }

            if (contentObject.has("url_original")) {
                imgOriginal = contentObject.optString("url_original");
            }

            if (contentObject.has("is_secure")) {
                is_secure = contentObject.optString("is_secure");
            }

            if (contentObject.has("amount")) {
                amount = contentObject.optString("amount");
            }

            if (contentObject.has("order_no")) {
                order_no = contentObject.optString("order_no");
            }

            // duration stays textual: a JSON number such as 15 becomes "15" through optString, and
            // no unit is applied here.
            if (contentObject.has("duration")) {
                duration = contentObject.optString("duration");
            }

            if (contentObject.has("frame_width")) {
                frame_width = contentObject.optString("frame_width");
            }

            if (contentObject.has("frame_height")) {
                frame_height = contentObject.optString("frame_height");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            // These keys must match the ones the byte[] constructor looks up; url_thumbnail and
            // url_original carry imgThumbnail and imgOriginal.
            object.put("content", content);
            object.put("url_thumbnail", imgThumbnail);
            object.put("url_original", imgOriginal);
            object.put("is_secure", is_secure);
            object.put("amount", amount);
            object.put("order_no", order_no);
            object.put("duration", duration);
            object.put("frame_width", frame_width);
            object.put("frame_height", frame_height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The logged text and the returned bytes come from two toString calls on the same
            // object, so they match.
            DebugLog.log("ChatRcVideoPrice : encode " + object.toString());
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // The catch yields null in place of bytes when the UTF-8 encoding name is rejected.
            return null;
        }
    }

    @Override
    public int describeContents() {
        // Zero means the parceled data holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Nine writes, in the same order as the Parcel constructor's reads.
        ParcelUtils.writeToParcel(parcel, content);
        ParcelUtils.writeToParcel(parcel, imgThumbnail);
        ParcelUtils.writeToParcel(parcel, imgOriginal);
        ParcelUtils.writeToParcel(parcel, is_secure);
        ParcelUtils.writeToParcel(parcel, amount);
        ParcelUtils.writeToParcel(parcel, order_no);
        ParcelUtils.writeToParcel(parcel, duration);
        ParcelUtils.writeToParcel(parcel, frame_width);
        ParcelUtils.writeToParcel(parcel, frame_height);
    }

    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
    }

    public String getDuration() {
        return duration;
    }

    public String getFrame_height() {
        return frame_height;
    }

    public String getFrame_width() {
        return frame_width;
    }

    public String getImgOriginal() {
        return imgOriginal;
    }

    public String getImgThumbnail() {
        return imgThumbnail;
    }

    public String getIs_secure() {
        return is_secure;
    }

    public String getOrder_no() {
        return order_no;
    }

    /**
     * Setters accept any string without validation; null values drop out of the encode() output
     * because JSONObject.put removes keys set to null.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFrame_height(String frame_height) {
        this.frame_height = frame_height;
    }

    public void setFrame_width(String frame_width) {
        this.frame_width = frame_width;
    }

    public void setImgOriginal(String imgOriginal) {
        this.imgOriginal = imgOriginal;
    }

    public void setImgThumbnail(String imgThumbnail) {
        this.imgThumbnail = imgThumbnail;
    }

    public void setIs_secure(String is_secure) {
        this.is_secure = is_secure;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }
}
