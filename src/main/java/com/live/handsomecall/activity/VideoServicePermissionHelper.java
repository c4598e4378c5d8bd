/*
 * Requires camera and audio recording before VideoServiceActivity resets its state. requestService
 * resets at once when both are held, or else requests them under code 13. handleServiceResult
 * performs the same reset once a code 13 result grants them.
 */
package com.live.handsomecall.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class VideoServicePermissionHelper {
    private static final String[] servicePermissions = {
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO
    };

    static void requestService(VideoServiceActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, servicePermissions)) {
            activity.resetState();
        } else {
            ActivityCompat.requestPermissions(activity, servicePermissions, 13);
        }
    }

    static void handleServiceResult(VideoServiceActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 13) {
            return;
        }

        // Below API 23 the grant results are only trusted if the permissions are actually held
        if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, servicePermissions)) {
            return;
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.resetState();
        }
    }
}
