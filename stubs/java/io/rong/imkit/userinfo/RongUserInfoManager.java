// Stand-in for the RongCloud IMKit (not served by any registry): a cache of user infos, filled
// from refreshUserInfoCache and, for unknown ids, from the app's provider.
package io.rong.imkit.userinfo;

import io.rong.imlib.model.UserInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RongUserInfoManager {
    private static final RongUserInfoManager INSTANCE = new RongUserInfoManager();
    private final Map<String, UserInfo> cache = new ConcurrentHashMap<>();
    private UserDataProvider.UserInfoProvider provider;
    private boolean useCache = true;

    public static RongUserInfoManager getInstance() {
        return INSTANCE;
    }

    public void setUserInfoProvider(UserDataProvider.UserInfoProvider provider, boolean isCacheUserInfo) {
        this.provider = provider;
        this.useCache = isCacheUserInfo;
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        if (userInfo != null && userInfo.getUserId() != null) cache.put(userInfo.getUserId(), userInfo);
    }

    public UserInfo getUserInfo(String userId) {
        if (userId == null) return null;
        UserInfo info = cache.get(userId);
        if (info == null && provider != null) {
            info = provider.getUserInfo(userId);
            if (info != null && useCache) cache.put(userId, info);
        }
        return info;
    }
}
