package app.chat;

import android.net.Uri;

/**
 * A chat partner's profile as kept in the local user cache: id, name, avatar and the extra JSON
 * (VIP data, chat status) that goes with the IM user info.
 */
public class CachedUser {
    private String userId;
    private String name;
    private String portrait;
    private String extra;

    public CachedUser(String userId, String name, String portrait) {
        this(userId, name, portrait, "");
    }

    public CachedUser(String userId, String name, String portrait, String extra) {
        this.userId = userId;
        this.name = name;
        this.portrait = portrait;
        this.extra = extra;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public Uri getLogo() {
        return Uri.parse(portrait == null ? "" : portrait);
    }

    public String getExtra() {
        return extra;
    }
}
