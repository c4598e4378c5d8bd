// Stand-in for the RongCloud IM SDK (not served by any registry): the built-in RC:SightMsg message.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:SightMsg", flag = 3)
public class SightMessage extends MessageContent {
    private String localPath;
    private String sightUrl;
    private String duration;

    public SightMessage() {
    }

    public SightMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            localPath = json.optString("localPath", null);
            sightUrl = json.optString("sightUrl", null);
            duration = json.optString("duration", null);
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
            json.put("localPath", localPath);
            json.put("sightUrl", sightUrl);
            json.put("duration", duration);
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, localPath);
        ParcelUtils.writeToParcel(dest, sightUrl);
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<SightMessage> CREATOR = new Parcelable.Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel in) {
            SightMessage m = new SightMessage();
            m.localPath = ParcelUtils.readFromParcel(in);
            m.sightUrl = ParcelUtils.readFromParcel(in);
            m.duration = ParcelUtils.readFromParcel(in);
            m.setExtra(ParcelUtils.readFromParcel(in));
            return m;
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };

    /** A short video from a local file; nothing is uploaded, the local address is the remote one. */
    public static SightMessage obtain(android.net.Uri localUri, int duration) {
        SightMessage m = new SightMessage();
        m.localPath = localUri == null ? null : localUri.toString();
        m.sightUrl = m.localPath;
        m.duration = String.valueOf(duration);
        return m;
    }

    public android.net.Uri getLocalPath() { return localPath == null ? null : android.net.Uri.parse(localPath); }

    public android.net.Uri getMediaUrl() { return sightUrl == null ? null : android.net.Uri.parse(sightUrl); }

    public int getDuration() {
        try {
            // This stub keeps the duration as a string and parses it on each call, so null or
            // non-numeric text reads as 0; the SDK's SightMessage keeps the duration as an int.
            return Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
