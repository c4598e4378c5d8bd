/*
 * On commit with a video chosen, shows progress, blocks input, marks the activity as uploading and
 * requests read permissions for the API level, whose result reaches PermissionResultHandler;
 * without a video it only shows a toast.
 */
package com.live.handsomecall.activity;

import android.os.Build;
import android.view.View;

import app.dialog.CommitDialog;

public final class ConfirmUploadListener implements CommitDialog.OnCommitListener {

    final AddPlayPlayActivity activity;

    ConfirmUploadListener(AddPlayPlayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onCommit() {
        if (activity.videoUri != null) {
            activity.picCoverFragment.setProgressVisible(true);
            activity.binding.protectorFrame.setVisibility(View.VISIBLE);
            activity.isUploading = true;
            // API 33 and later split media reading into image and video permissions; older
            // versions request the single external storage permission.
            if (Build.VERSION.SDK_INT >= 33) {
                activity.permissionCaller.launch(new String[]{"android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO"});
            } else {
                activity.permissionCaller.launch(new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
            }
        } else {
            activity.toastShow("error add new play play");
        }
    }
}
