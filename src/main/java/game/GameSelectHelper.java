package game;

import com.live.handsomecall.bean.GameLiveBean;

import app.game.GameClickDispatcher;

/** Lets the live room hear which game the viewer picked in the game list (GameClickDispatcher). */
public class GameSelectHelper {

    public interface OnGameSelectedListener {
        void onGameSelected(GameLiveBean.DataBean gameData);
    }

    public static void setListener(OnGameSelectedListener listener) {
        GameClickDispatcher.Companion.setListener(listener == null ? null : listener::onGameSelected);
    }
}
