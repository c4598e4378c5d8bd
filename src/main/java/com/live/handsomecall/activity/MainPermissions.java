/*
 * Ties MainActivity's logOpenApp to holding both the audio and camera permissions. The permissions
 * are requested with code 5 when missing, and the call is completed in onPermissionResult once
 * they are granted.
 */
package com.live.handsomecall.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class MainPermissions {

    private static final String[] cameraAudioPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    /**
     * If PermissionUtils.hasSelfPermissions accepts the permissions, logOpenApp runs now. Otherwise code 5 is requested, and
     * onPermissionResult routes the grant back to logOpenApp.
     */
    static void requestCameraAudioPermission(MainActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraAudioPermissions)) {
            activity.logOpenApp();
        } else {
            ActivityCompat.requestPermissions(activity, cameraAudioPermissions, 5);
        }
    }

    /**
     * Only code 5 is handled. A denial, or a target below API 23 without both permissions held,
     * leaves logOpenApp unrun and gives no feedback.
     */
    static void onPermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 5) {
            if (activity.getApplicationInfo().targetSdkVersion >= 23
                    || PermissionUtils.hasSelfPermissions(activity, cameraAudioPermissions)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.logOpenApp();
                }
            }
        }
    }
}
