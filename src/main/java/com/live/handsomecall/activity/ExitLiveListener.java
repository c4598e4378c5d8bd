/*
 * Handles OK on the push-error dialog, choosing how to leave the live screen from the stored error
 * code. 301 records "rc_timeout" as the close reason, finishes and posts a home-screen error
 * event. 303 ends the live through live_end when the network is up, recording "cdn_close", or just
 * finishes when it is not. 304 simply finishes.
 */
package com.live.handsomecall.activity;

import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;

import app.dialog.CommitDialog;
import app.log.FileLogger;
import app.util.ChatUtils;

import org.greenrobot.eventbus.EventBus;

class ExitLiveListener implements CommitDialog.OnCommitListener {
    final ErrorAlertTask errorAlertTask;
    final CommitDialog dialog;

    ExitLiveListener(ErrorAlertTask errorAlertTask, CommitDialog dialog) {
        this.errorAlertTask = errorAlertTask;
        this.dialog = dialog;
    }

    @Override
    public void onCancel() {
        this.dialog.dismiss();
    }

    @Override
    public void onCommit() {
        String log;
        if (this.errorAlertTask.code == 301) {
            LiveStreamActivity.setCloseReason(this.errorAlertTask.liveActivity, "rc_timeout");
            this.dialog.dismiss();
            this.errorAlertTask.liveActivity.finish();
            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.ERROR_RC));
            FileLogger.writeLog("ls  Exit Live >> Click 301");
            // 301 logs and dismisses on its own and returns early, so it skips the shared
            // log-and-dismiss at the end.
            return;
        } else if (this.errorAlertTask.code == 303) {
            if (ChatUtils.isNetworkConnected(LiveStreamActivity.getActivityContext(errorAlertTask.liveActivity))) {
                LiveStreamActivity.setCloseReason(this.errorAlertTask.liveActivity, "cdn_close");
                this.errorAlertTask.liveActivity.live_end();
            } else {
                this.errorAlertTask.liveActivity.finish();
            }
            log = "ls  Exit Live >> Click 303";
        } else if (this.errorAlertTask.code == 304) {
            this.errorAlertTask.liveActivity.finish();
            log = "ls  Exit Live >> Click 304";
        } else {
            // Any other code returns without logging or dismissing, so the dialog stays open.
            return;
        }
        FileLogger.writeLog(log);
        this.dialog.dismiss();
    }
}
