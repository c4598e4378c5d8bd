// Stand-in for the RongCloud IM SDK (not served by any registry): the built-in RC:ImgMsg message.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:ImgMsg", flag = 3)
public class ImageMessage extends MessageContent {
    private String localUri;
    private String remoteUri;
    private String isFull;

    public ImageMessage() {
    }

    public ImageMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localUri = json.optString("localUri", null);
            remoteUri = json.optString("remoteUri", null);
            isFull = json.optString("isFull", null);
            setExtra(json.optString("extra", null));
            readUserInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = new JSONObject();
        try {
            json.put("localUri", localUri);
            json.put("remoteUri", remoteUri);
            json.put("isFull", isFull);
            json.put("extra", getExtra());
            putUserInfo(json);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only the body fields and extra go into the parcel, so the sender's user info set on the
     * content is lost and createFromParcel leaves it null; the SDK's built-in message types parcel
     * the user info as well.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localUri);
        ParcelUtils.writeToParcel(dest, remoteUri);
        ParcelUtils.writeToParcel(dest, isFull);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<ImageMessage> CREATOR = new Parcelable.Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            ImageMessage m = new ImageMessage();
            m.localUri = ParcelUtils.readFromParcel(in);
            m.remoteUri = ParcelUtils.readFromParcel(in);
            m.isFull = ParcelUtils.readFromParcel(in);
            m.setExtra(ParcelUtils.readFromParcel(in));
            return m;
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };

    /** An image taken from a local file; nothing is uploaded, the local address is the remote one. */
    public static ImageMessage obtain(android.net.Uri localUri, boolean isFull) {
        ImageMessage m = new ImageMessage();
        m.localUri = localUri == null ? null : localUri.toString();
        m.remoteUri = m.localUri;
        m.isFull = String.valueOf(isFull);
        return m;
    }

    public android.net.Uri getLocalUri() { return localUri == null ? null : android.net.Uri.parse(localUri); }

    public android.net.Uri getRemoteUri() { return remoteUri == null ? null : android.net.Uri.parse(remoteUri); }

    public boolean isFull() { return Boolean.parseBoolean(isFull); }
}
