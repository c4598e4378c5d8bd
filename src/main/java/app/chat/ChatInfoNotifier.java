package app.chat;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.google.gson.Gson;

import io.rong.imkit.userinfo.RongUserInfoManager;
import io.rong.imlib.model.UserInfo;

/**
 * The local cache of chat partners' profiles, kept by user id in preferences so the chat list can
 * show names and avatars without asking the server. A cached profile is also handed to the IM's
 * user info cache.
 */
public class ChatInfoNotifier {
    private static final String FILE_NAME = "chat_user_cache";
    private static final Gson gson = new Gson();

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static void cacheUserInfo(Context context, CachedUser user) {
        if (context == null || user == null || user.getUserId() == null) return;
        prefs(context).edit().putString(user.getUserId(), gson.toJson(user)).apply();
        UserInfo userInfo = new UserInfo(user.getUserId(), user.getName(), user.getLogo());
        userInfo.setExtra(user.getExtra());
        RongUserInfoManager.getInstance().refreshUserInfoCache(userInfo);
    }

    public static void update(Context context, CachedUser user) {
        cacheUserInfo(context, user);
    }

    /** Returns null when nothing is cached for this id. */
    public static CachedUser getCachedUser(Context context, String userId) {
        if (context == null || userId == null) return null;
        String json = prefs(context).getString(userId, null);
        return json == null ? null : gson.fromJson(json, CachedUser.class);
    }
}
