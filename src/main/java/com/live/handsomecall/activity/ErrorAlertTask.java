/*
 * Runnable that stops streaming after a push error and shows a one-button error dialog whose text
 * depends on the error code. For stream type "2" it calls the activity's own stop routine.
 * Otherwise it releases SPManager, stops pushing and recording, and clears pending callbacks on
 * the push and status handlers. The dialog's OK is handled by ExitLiveListener, which reads code
 * back from this task to decide how to leave.
 */
package com.live.handsomecall.activity;

import com.chinanetcenter.StreamPusher.sdk.SPManager;
import com.live.handsomecall.R;

import app.dialog.CommitDialog;

class ErrorAlertTask implements Runnable {
    final LiveStreamActivity liveActivity;
    final int code;

    ErrorAlertTask(LiveStreamActivity liveActivity, int code) {
        this.liveActivity = liveActivity;
        this.code = code;
    }

    @Override
    public void run() {
        if (LiveStreamActivity.getStreamType(this.liveActivity).equals("2")) {
            LiveStreamActivity.stopLiveStream(this.liveActivity);
        } else {
            SPManager.release();
            SPManager.removeSticker(null);
            SPManager.stopPushStream();
            SPManager.stopRecord();
            LiveStreamActivity.getPushHandler(this.liveActivity).removeCallbacksAndMessages(null);
            LiveStreamActivity.getStatusHandler(this.liveActivity).removeCallbacksAndMessages(null);
        }
        CommitDialog dialog = new CommitDialog(LiveStreamActivity.getActivityContext(this.liveActivity));
        dialog.show();
        dialog.setListener(new ExitLiveListener(this, dialog));
        dialog.setHeaderText(this.liveActivity.getString(R.string.text_alert_error));
        dialog.setLeftVisible(false);
        dialog.setRightText(LiveStreamActivity.getActivityContext(this.liveActivity).getString(R.string.text_ok));
        // Only codes 301, 303 and 304 get a body text; any other code shows just the header and
        // the OK button.
        if (this.code == 301) {
            dialog.setBodyText(this.liveActivity.getString(R.string.text_alert_error_301));
        } else if (this.code == 303) {
            dialog.setBodyText(this.liveActivity.getString(R.string.text_alert_error_303));
        } else if (this.code == 304) {
            dialog.setBodyText(this.liveActivity.getString(R.string.text_alert_error_304));
        }
    }
}
