/*
 * Carries a chat photo message as an IM MessageContent of eight strings: content, thumbnail and
 * original image links, is_secure, amount, order_no and the frame size. Decoding from bytes parses
 * UTF-8 JSON and logs it, and encode() builds the same JSON and logs it before returning bytes.
 * The Parcel constructor and writeToParcel move the same eight fields in one fixed order. Two
 * fields are stored under JSON keys that differ from their names: imgThumbnail uses url_thumbnail
 * and imgOriginal uses url_original.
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

@MessageTag(value = "CP:Chat:PhotoSecure", flag = 3)
public class ChatRcPhotoPrice extends MessageContent {
    /**
     * Parcelable factory; createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<ChatRcPhotoPrice> CREATOR = new Parcelable.Creator<ChatRcPhotoPrice>(){
        @Override
        public ChatRcPhotoPrice createFromParcel(Parcel parcel) {
            return new ChatRcPhotoPrice(parcel);
        }

        @Override
        public ChatRcPhotoPrice[] newArray(int size) {
            return new ChatRcPhotoPrice[size];
        }
    };

    /**
     * Every field starts as an empty string, so a key missing from the JSON leaves an empty string
     * rather than null.
     */
    private String content = "";
    private String imgThumbnail = "";
    private String imgOriginal = "";
    private String is_secure = "";
    private String amount = "";
    private String order_no = "";
    private String frame_width = "";
    private String frame_height = "";

    public ChatRcPhotoPrice() {
    }

    /**
     * Reads follow writeToParcel's order exactly: content, imgThumbnail, imgOriginal, is_secure,
     * amount, order_no, frame_width, frame_height.
     */
    protected ChatRcPhotoPrice(Parcel in) {
        content = ParcelUtils.readFromParcel(in);
        imgThumbnail = ParcelUtils.readFromParcel(in);
        imgOriginal = ParcelUtils.readFromParcel(in);
        is_secure = ParcelUtils.readFromParcel(in);
        amount = ParcelUtils.readFromParcel(in);
        order_no = ParcelUtils.readFromParcel(in);
        frame_width = ParcelUtils.readFromParcel(in);
        frame_height = ParcelUtils.readFromParcel(in);
    }

    public ChatRcPhotoPrice(byte[] data) {
        String jsonStr = null;
        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e1) {
            e1.printStackTrace();
        }
        try {
            // Parsing runs before the log call, so input that fails to parse skips the log and
            // goes straight to the catch with all fields still empty.
            JSONObject contentObject = new JSONObject(jsonStr);
            DebugLog.log("ChatRcPhotoPrice : " + jsonStr);

            if (contentObject.has("content")) {
                content = contentObject.optString("content");
            }

            // The JSON key url_thumbnail fills imgThumbnail; encode() writes it back under the
            // same key, so both sides must change together.
            if (contentObject.has("url_thumbnail")) {
                imgThumbnail = contentObject.optString("url_thumbnail");
            }

            if (contentObject.has("url_original")) {
                imgOriginal = contentObject.optString("url_original");
            }

            if(contentObject.has("is_secure")) {
                is_secure = contentObject.optString("is_secure");
            }

            // amount, frame_width and frame_height are kept as text; optString turns a JSON number
            // such as 9.5 into "9.5", and no numeric parsing happens here.
            if(contentObject.has("amount")) {
                amount = contentObject.optString("amount");
            }

            if(contentObject.has("order_no")) {
                order_no = contentObject.optString("order_no");
            }

            if(contentObject.has("frame_width")) {
                frame_width = contentObject.optString("frame_width");
            }

            if(contentObject.has("frame_height")) {
                frame_height = contentObject.optString("frame_height");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int describeContents() {
        // No file descriptors are involved, so the contents flag is 0.
        return 0;
    }

    @Override
    public byte[] encode() {
        JSONObject object = new JSONObject();
        try {
            object.put("content", content);
            // The field names and JSON keys differ for the two image links; this mapping mirrors
            // the lookups in the byte[] constructor.
            object.put("url_thumbnail", imgThumbnail);
            object.put("url_original", imgOriginal);
            object.put("is_secure", is_secure);
            object.put("amount", amount);
            object.put("order_no", order_no);
            object.put("frame_width", frame_width);
            object.put("frame_height", frame_height);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        try {
            // The JSON is serialized twice, once for the log and once for the returned bytes,
            // giving identical text.
            DebugLog.log("ChatRcPhotoPrice : encode "+object.toString());
            return object.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Null is returned only when the UTF-8 encoding name is rejected.
            return null;
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's reads.
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, imgThumbnail);
        ParcelUtils.writeToParcel(dest, imgOriginal);
        ParcelUtils.writeToParcel(dest, is_secure);
        ParcelUtils.writeToParcel(dest, amount);
        ParcelUtils.writeToParcel(dest, order_no);
        ParcelUtils.writeToParcel(dest, frame_width);
        ParcelUtils.writeToParcel(dest, frame_height);
    }

    public String getAmount() {
        return amount;
    }

    public String getContent() {
        return content;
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
     * Setters take any string; encode() skips a null value because JSONObject.put removes keys set
     * to null.
     */
    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setContent(String content) {
        this.content = content;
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
