/*
 * Confirm handler that cancels the activity's chat timer, then sends a change_lock request built
 * from the activity's current lock state to the backup server through the presenter. That state is
 * room, chat time, gift id and count, an optional pin and the lock type. Unlike
 * ChangeLockConfirmListener, it sends the gift fields and the stored lock type for every room
 * type. Cancel just dismisses.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.UserLiveRoomBean;

import java.util.HashMap;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.util.RequestParams;

class ChangeLockListener implements CommitDialog.OnCommitListener {
    final LiveStreamActivity liveActivity;

    final CommitDialog dialog;
    ChangeLockListener(LiveStreamActivity liveActivity, CommitDialog dialog) {
        this.liveActivity = liveActivity;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onCommit() {
        // The timer is cancelled before the request goes out, and only when one exists, since
        // chatTimer can be null here.
        if (this.liveActivity.chatTimer != null) {
            this.liveActivity.chatTimer.cancel();
        }

        HashMap<String, String> param = RequestParams.create();
        param.put("room_type", "" + LiveStreamActivity.getRoomType((this.liveActivity)));
        param.put("type_live", UserSession.getTypeLive());
        param.put("room_id", LiveStreamActivity.getRoomId((this.liveActivity)));
        param.put("chat_time", LiveStreamActivity.getChatTime((this.liveActivity)) + "");

        // Add selected gift lock ticket
        param.put("gift_id", LiveStreamActivity.getGiftId(this.liveActivity));
        param.put("gift_num", LiveStreamActivity.getGiftNum(this.liveActivity));
        // An empty pin omits the pwd key rather than sending it blank.
        if (!LiveStreamActivity.getLockPwd(this.liveActivity).equals("")) {
            param.put("pwd", LiveStreamActivity.getLockPwd(this.liveActivity)+"");
        }
        // Add lock type to param
        param.put("type_lock", LiveStreamActivity.getLockType(this.liveActivity));
        // Send network request
        LiveStreamActivity.getPresenter(this.liveActivity).loadNetData(ServerUrls.getBackupBaseUrl()+"/live/change_lock", param, UserLiveRoomBean.class, false);
        LiveStreamActivity.getLoadingDialog(this.liveActivity).show();
        this.dialog.dismiss();
    }
}
