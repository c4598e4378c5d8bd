// Stand-in for the RongCloud IM SDK (not served by any registry): the built-in RC:VcMsg message.
package io.rong.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.ParcelUtils;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

@MessageTag(value = "RC:VcMsg", flag = 3)
public class VoiceMessage extends MessageContent {
    private String content;
    private String duration;

    public VoiceMessage() {
    }

    public VoiceMessage(byte[] data) {
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            content = json.optString("content", null);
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
            json.put("content", content);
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
        ParcelUtils.writeToParcel(dest, content);
        ParcelUtils.writeToParcel(dest, duration);
        ParcelUtils.writeToParcel(dest, getExtra());
    }

    public static final Parcelable.Creator<VoiceMessage> CREATOR = new Parcelable.Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            VoiceMessage m = new VoiceMessage();
            m.content = ParcelUtils.readFromParcel(in);
            m.duration = ParcelUtils.readFromParcel(in);
            m.setExtra(ParcelUtils.readFromParcel(in));
            return m;
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };

    public String getBase64() { return content; }

    public int getDuration() {
        try {
            // As in this stub's SightMessage, the duration is a string parsed on each call, so a
            // missing or non-numeric value gives 0, whereas the SDK's VoiceMessage holds an int
            // duration.
            return Integer.parseInt(duration);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
