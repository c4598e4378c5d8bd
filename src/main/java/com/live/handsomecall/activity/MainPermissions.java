package com.live.handsomecall.activity;

import androidx.core.app.ActivityCompat;

import jg.a_2;

abstract class MainPermissions {

    private static final String[] cameraAudioPermissions = new String[]{"android.permission.RECORD_AUDIO", "android.permission.CAMERA"};

    /**
     * If a_2.c accepts the permissions, logOpenApp runs now. Otherwise code 5 is requested, and
     * onPermissionResult routes the grant back to logOpenApp.
     */
    static void requestCameraAudioPermission(MainActivity activity) {
        if (a_2.c(activity, cameraAudioPermissions)) {
            activity.logOpenApp();
        } else {
            ActivityCompat.requestPermissions(activity, cameraAudioPermissions, 5);
        }
    }

    static void onPermissionResult(MainActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 5) {
            if (a_2.a(activity) >= 23
                    || a_2.c(activity, cameraAudioPermissions)) {
                if (a_2.e(grantResults)) {
                    activity.logOpenApp();
                }
            }
        }
    }
}
