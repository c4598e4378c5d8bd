/*
 * Forwards a game-play choice to the server. It builds a play_game request with the chosen game's
 * id, the current room id, the live user id and game_type "2". It then sends the request through
 * the activity's presenter, which parses the reply as GameCenterBean.DataGameBean.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.GameCenterBean;
import com.live.handsomecall.bean.GameLiveBean;

import game.GameCallback;

import java.util.HashMap;

import app.util.RequestParams;

class GamePlayListener implements GameCallback.OnGamePlayListener {
    final LiveStreamActivity liveActivity;
    GamePlayListener(LiveStreamActivity liveActivity) {
        this.liveActivity = liveActivity;
    }

    @Override
    public void onGamePlay(GameLiveBean.DataBean dataBean) {
        HashMap<String, String> hashMap = RequestParams.create();
        hashMap.put("game_id", dataBean.getGame_id() + "");
        hashMap.put("room_id", LiveStreamActivity.getRoomId(this.liveActivity));
        hashMap.put("user_id_live", LiveStreamActivity.getLiveUserId(this.liveActivity));
        hashMap.put("game_type", "2");
        LiveStreamActivity.getPresenter(this.liveActivity).loadNetData("/Game/play_game", hashMap, GameCenterBean.DataGameBean.class, false);
    }
}
