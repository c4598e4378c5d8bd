package app.task;

import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.bean.UserJoinRoomBean;

/**
 * Fills the live room from a live_join_room answer on the UI thread: the values are handed to the
 * room's joinRoom in the order the room read them from the answer.
 */
public class JoinRoomUiTask implements Runnable {
    private final LiveStreamPlaySlideActivity activity;
    private final UserJoinRoomBean bean;
    private final String userLogo, userName, isVip, userTag, followIconUrl, userDescribe, guardianRank, guardianBadgeUrl;
    private final int ratingStar;

    public JoinRoomUiTask(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean, String userLogo, String userName,
                          String isVip, String userTag, String followIconUrl, int ratingStar, String userDescribe,
                          String guardianRank, String guardianBadgeUrl) {
        this.activity = activity;
        this.bean = bean;
        this.userLogo = userLogo;
        this.userName = userName;
        this.isVip = isVip;
        this.userTag = userTag;
        this.followIconUrl = followIconUrl;
        this.ratingStar = ratingStar;
        this.userDescribe = userDescribe;
        this.guardianRank = guardianRank;
        this.guardianBadgeUrl = guardianBadgeUrl;
    }

    @Override
    public void run() {
        if (activity.isFinishing()) return;
        activity.joinRoom(bean, userLogo, userName, isVip, userTag, followIconUrl, ratingStar, userDescribe, guardianRank, guardianBadgeUrl);
    }
}
