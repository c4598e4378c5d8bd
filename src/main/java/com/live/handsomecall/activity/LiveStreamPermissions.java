/*
 * Routes audio and camera permission outcomes for LiveStreamPlaySlideActivity.
 * requestAudioCameraPermission runs trackWatchCall at once when both permissions are held, and
 * otherwise asks for them with code 4. onPermissionResult sends a code-4 result to trackWatchCall
 * and a code-3 result to openPrivateChat.
 */
package com.live.handsomecall.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class LiveStreamPermissions {

    /**
     * Checked only for code-3 results, which need just the audio permission. No request for code 3
     * is made in this class.
     */
    private static final String[] audioPermission = new String[]{"android.permission.RECORD_AUDIO"};
    private static final String[] audioCameraPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    static void requestAudioCameraPermission(LiveStreamPlaySlideActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, audioCameraPermissions)) {
            activity.trackWatchCall();
        } else {
            ActivityCompat.requestPermissions(
                    activity,
                    audioCameraPermissions,
                    4
            );
        }
    }

    /**
     * Any code other than 3 or 4 does nothing. On targets below API 23, each branch also needs
     * hasSelfPermissions to pass. From 23 up, only verifyPermissions on grantResults decides.
     */
    static void onPermissionResult(LiveStreamPlaySlideActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 3) {
            if (requestCode == 4) {
                if (activity.getApplicationInfo().targetSdkVersion >= 23
                        || PermissionUtils.hasSelfPermissions(activity, audioCameraPermissions)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.trackWatchCall();
                    }
                }
            }
        } else if (activity.getApplicationInfo().targetSdkVersion >= 23
                || PermissionUtils.hasSelfPermissions(activity, audioPermission)) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.openPrivateChat();
            }
        }
    }
}
