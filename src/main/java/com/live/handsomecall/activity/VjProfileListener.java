/*
 * Profile-dialog callbacks tied to one VJ list entry; blocking opens a ReportUserDialog for that
 * entry's user id on the activity's context.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.PKLiveBean;

import app.dialog.LiveUserProfileDialog;
import app.dialog.ReportUserDialog;

class VjProfileListener implements LiveUserProfileDialog.ProfileActionListener {
    final LiveStreamActivity liveActivity;
    /**
     * The VJ entry whose profile was opened, which supplies the user id to report.
     */
    final PKLiveBean.VjListData data;
    VjProfileListener(LiveStreamActivity liveActivity, PKLiveBean.VjListData data) {
        this.liveActivity = liveActivity;
        this.data = data;
    }

    @Override
    public void onFollowChanged(String userId, String followStatus) {

    }

    @Override
    public void onBlocked() {
        new ReportUserDialog(LiveStreamActivity.getActivityContext(this.liveActivity), this.data.getUser_id()).show();
    }

}
