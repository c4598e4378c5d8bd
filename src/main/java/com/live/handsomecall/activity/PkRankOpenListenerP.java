/*
 * Opens the same PK rank dialog as the left-side listener, but for taps on the right rank view. It
 * passes the same base URL, PK ID, round ID, room ID and anchor user ID.
 */
package com.live.handsomecall.activity;

import android.view.View;

import app.dialog.PkRankDialog;

import com.live.handsomecall.bean.UserJoinRoomBean;

class PkRankOpenListenerP implements View.OnClickListener{
    final LiveStreamPlaySlideActivity activity;     final UserJoinRoomBean bean;
    PkRankOpenListenerP(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
        @Override
        public void onClick(View v) {

            // Acts only while the right rank view is visible and ranking is not blocked; otherwise
            // the tap is dropped.
            if (activity.binding.content.pkRankRight.getVisibility() != View.VISIBLE) return;
            if (LiveStreamPlaySlideActivity.isRankBlocked(activity)) return;

            PkRankDialog dialog = new PkRankDialog();
            dialog.setBaseUrl(LiveStreamPlaySlideActivity.getApiBaseUrl(activity));
            // PK and round IDs come from the bean given at construction, so they reflect that bean
            // and not any later PK data.
            dialog.setPkId(bean.getData().getPk_data().getPk_id());
            dialog.setRoundId(bean.getData().getPk_data().getRound_id());
            dialog.setRoomId(LiveStreamPlaySlideActivity.getRoomId(activity));
            dialog.setUserId(LiveStreamPlaySlideActivity.getAnchorUserId(activity));
            dialog.show(activity.getSupportFragmentManager(), "PKLiveRank");
        }

}
