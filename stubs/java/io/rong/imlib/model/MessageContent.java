// Stand-in for the RongCloud IM SDK (not served by any registry): base of every message body.
package io.rong.imlib.model;

import android.net.Uri;
import android.os.Parcelable;

import org.json.JSONObject;

import java.util.List;

public abstract class MessageContent implements Parcelable {
    // transient: project classes are also read with Gson, which must not touch these.
    private transient UserInfo userInfo;
    private transient String extra;

    public abstract byte[] encode();

    public UserInfo getUserInfo() { return userInfo; }

    public void setUserInfo(UserInfo userInfo) { this.userInfo = userInfo; }

    public String getExtra() { return extra; }

    public void setExtra(String extra) { this.extra = extra; }

    public List<String> getSearchableWord() { return null; }

    /** Writes the sender's user info as the "user" key (used by the built-in message types). */
    protected void putUserInfo(JSONObject json) throws org.json.JSONException {
        if (userInfo == null) return;
        JSONObject user = new JSONObject();
        user.put("id", userInfo.getUserId());
        user.put("name", userInfo.getName());
        if (userInfo.getPortraitUri() != null) user.put("portrait", userInfo.getPortraitUri().toString());
        if (userInfo.getExtra() != null) user.put("extra", userInfo.getExtra());
        json.put("user", user);
    }

    protected void readUserInfo(JSONObject json) {
        JSONObject user = json.optJSONObject("user");
        if (user == null) return;
        String portrait = user.optString("portrait", null);
        userInfo = new UserInfo(user.optString("id", null), user.optString("name", null),
                portrait == null ? null : Uri.parse(portrait));
        userInfo.setExtra(user.optString("extra", null));
    }
}
