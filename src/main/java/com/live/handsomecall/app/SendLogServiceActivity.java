/*
 * Uploads the app's log files when a user is logged in, shows a toast with the result and then
 * closes itself. Without a logged-in user it only shows a login prompt and closes.
 */
package com.live.handsomecall.app;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.live.handsomecall.R;

import app.log.LogUploader;

import app.config.UserSession;

public final class SendLogServiceActivity extends Activity {
    /**
     * Static entry point that the upload callbacks use to finish this activity.
     */
    public static final void finishFromCallback(SendLogServiceActivity activity) {
        activity.closeActivity();
    }

    private final void closeActivity() {
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        int logMsgResId = 0;
        super.onCreate(savedInstanceState);
        if (!TextUtils.isEmpty(UserSession.getUserUid())) {
            // Preset to the failure text, so if starting the upload throws, the code after the try
            // shows the failure toast and closes.
            logMsgResId = R.string.text_upload_failed;

            try {
                LogUploader.appPackageName = this.getPackageName();
                (new LogUploader(new LogUploader.LogUploadCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Toast.makeText(SendLogServiceActivity.this, SendLogServiceActivity.this.getString(R.string.text_successful), Toast.LENGTH_LONG).show();
                        SendLogServiceActivity.finishFromCallback(SendLogServiceActivity.this);
                    }

                    @Override
                    public void onFailed(String result) {
                        Toast.makeText(SendLogServiceActivity.this, SendLogServiceActivity.this.getString(R.string.text_upload_failed), Toast.LENGTH_LONG).show();
                        SendLogServiceActivity.finishFromCallback(SendLogServiceActivity.this);
                    }
                })).uploadLogFiles();
                // Returning keeps the activity open until one of the two callbacks finishes it
                // when the upload ends.
                return;
            } catch (Exception localException) {
                // Ignore
            }

        } else {
            logMsgResId = R.string.please_login;
        }

        Toast.makeText(this, this.getString(logMsgResId), Toast.LENGTH_LONG).show();
        this.closeActivity();
    }
}
