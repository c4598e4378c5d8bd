/*
 * Opens the PK rank dialog when the left rank view is tapped. The dialog gets the API base URL,
 * the PK and round IDs from the bean, the room ID and the anchor user ID.
 */
package com.live.handsomecall.activity;

import android.view.View;

import app.dialog.PkRankDialog;

import com.live.handsomecall.bean.UserJoinRoomBean;

class PkRankOpenListener implements View.OnClickListener{
    final LiveStreamPlaySlideActivity activity;     final UserJoinRoomBean bean;
    PkRankOpenListener(LiveStreamPlaySlideActivity activity, UserJoinRoomBean bean) {
        this.activity = activity;
        this.bean = bean;
    }
        @Override
        public void onClick(View v) {

            // Taps are ignored unless the left rank view is shown and ranking is not blocked.
            if (activity.binding.content.pkRankLeft.getVisibility() != View.VISIBLE) return;
            if (LiveStreamPlaySlideActivity.isRankBlocked(activity)) return;

            PkRankDialog dialog = new PkRankDialog();
            dialog.setBaseUrl(LiveStreamPlaySlideActivity.getApiBaseUrl(activity));
            dialog.setPkId(bean.getData().getPk_data().getPk_id());
            dialog.setRoundId(bean.getData().getPk_data().getRound_id());
            dialog.setRoomId(LiveStreamPlaySlideActivity.getRoomId(activity));
            dialog.setUserId(LiveStreamPlaySlideActivity.getAnchorUserId(activity));
            // The dialog is shown with the tag "PKLiveRank" through the activity's fragment
            // manager.
            dialog.show(activity.getSupportFragmentManager(), "PKLiveRank");
        }

}
