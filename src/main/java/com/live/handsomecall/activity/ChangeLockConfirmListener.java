/*
 * Handles the confirmation dialog opened after a ticket is picked. On commit it builds a
 * change_lock request from the lock state the picker stored on the activity and sends it through
 * the activity's presenter to the backup server. Cancelling only dismisses. Every value is read
 * back through the picker's click listener, so the picker must store the gift id, count and pin
 * before this dialog is committed.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.UserLiveRoomBean;

import java.util.HashMap;

import app.config.ServerUrls;
import app.config.UserSession;
import app.dialog.CommitDialog;
import app.log.DebugLog;
import app.util.RequestParams;

/**
 * The picker is held only to reach the activity through picker.clickListener.liveActivity.
 */
class ChangeLockConfirmListener implements CommitDialog.OnCommitListener {
    final TicketPickerListener picker;
    final CommitDialog dialog;
    ChangeLockConfirmListener(TicketPickerListener picker, CommitDialog dialog) {
        this.picker = picker;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onCommit() {
        HashMap<String, String> params = RequestParams.create();
        params.put("room_type", "" + LiveStreamActivity.getRoomType((this.picker.clickListener.liveActivity)));
        params.put("type_live", UserSession.getTypeLive());
        params.put("room_id", LiveStreamActivity.getRoomId((this.picker.clickListener.liveActivity)));
        params.put("chat_time", LiveStreamActivity.getChatTime(this.picker.clickListener.liveActivity) + "");
        // Only room type 1 sends gift, count, pin and lock type; other room types send just room,
        // chat time and topic. Example for type_lock below: lock mode 1 with no pin sends "4" and
        // with a pin sends "6", mode 2 gives "5" or "7" the same way, and any other mode falls
        // back to the activity's stored lock type.
        if (LiveStreamActivity.getRoomType(this.picker.clickListener.liveActivity) == 1) {
            // New lock (gift/password)

            params.put("gift_id", LiveStreamActivity.getGiftId(this.picker.clickListener.liveActivity)+"");
            params.put("gift_num", LiveStreamActivity.getGiftNum(this.picker.clickListener.liveActivity)+"");
            // An empty pin leaves the pwd key out entirely instead of sending a blank value.
            if (!LiveStreamActivity.getLockPwd(this.picker.clickListener.liveActivity).equals("")) {
                params.put("pwd", LiveStreamActivity.getLockPwd(this.picker.clickListener.liveActivity)+"");
            }
            // The pin itself is not logged
            DebugLog.log("gift_Lock_pin : " + (LiveStreamActivity.getLockPwd(this.picker.clickListener.liveActivity).equals("") ? "" : "***"));

            // Lock type depends on the lock mode and whether a pin is set
            params.put("type_lock", LiveStreamActivity.getLockMode(this.picker.clickListener.liveActivity) == 1 ?
                    (LiveStreamActivity.getLockPwd(this.picker.clickListener.liveActivity).equals("") ? "4" : "6") :
                    (LiveStreamActivity.getLockMode(this.picker.clickListener.liveActivity) == 2 ?
                            (LiveStreamActivity.getLockPwd(this.picker.clickListener.liveActivity).equals("") ? "5" : "7") :
                            LiveStreamActivity.getLockType(this.picker.clickListener.liveActivity)));

        }
        // Add topic
        params.put("topic_live", this.picker.clickListener.liveActivity.getTopicLive(this.picker.clickListener.liveActivity.selectedTopic));
        // Send network request
        LiveStreamActivity.getPresenter(this.picker.clickListener.liveActivity).loadNetData(ServerUrls.getBackupBaseUrl()+"/live/change_lock", params, UserLiveRoomBean.class, false);
        // The loading indicator is shown right after the request is queued, and the confirmation
        // closes last.
        LiveStreamActivity.getLoadingDialog(this.picker.clickListener.liveActivity).show();
        this.dialog.dismiss();
    }
}
