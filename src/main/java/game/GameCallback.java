package game;

import com.live.handsomecall.bean.GameLiveBean;

/** What the host's live screen does with a game picked to play in its room. */
public class GameCallback {

    public interface OnGamePlayListener {
        void onGamePlay(GameLiveBean.DataBean dataBean);
    }
}
