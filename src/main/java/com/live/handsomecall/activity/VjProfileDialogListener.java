/*
 * Handles actions from a user profile dialog for one entry of the PK VJ list. A block action opens
 * a report dialog for that VJ's user ID, and follow changes are ignored.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.PKLiveBean;

import app.dialog.ReportUserDialog;

import app.dialog.LiveUserProfileDialog;

class VjProfileDialogListener implements LiveUserProfileDialog.ProfileActionListener {
    final LiveStreamPlaySlideActivity activity;     final PKLiveBean.VjListData vjData;
    VjProfileDialogListener(LiveStreamPlaySlideActivity activity, PKLiveBean.VjListData vjData) {
        this.activity = activity;
        this.vjData = vjData;
    }
        @Override
        public void onFollowChanged(String userId, String state) { }
        @Override
        public void onBlocked() {
            // The report dialog uses the activity's mContext and the user ID captured at
            // construction.
            ReportUserDialog reportDialog = new ReportUserDialog(activity.mContext, vjData.getUser_id());
            reportDialog.show();
        }
}
