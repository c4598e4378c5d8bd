/*
 * Opens the camera in PhotoAttestionActivity only once camera permission is held. requestCamera
 * opens it at once or requests permission under code 8, and handleCameraResult opens it when a
 * code 8 result grants access.
 */
package com.live.handsomecall.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class CameraPermissionHelper {
    private static final String[] cameraPermissions = {
            Manifest.permission.CAMERA
    };

    static void requestCamera(PhotoAttestionActivity activity) {

        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            activity.openCamera();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissions, 8);
        }
    }

    static void handleCameraResult(PhotoAttestionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 8) {
            return;
        }

        // Below API 23 the grant results are only trusted if the permissions are actually held
        if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, cameraPermissions)) {
            return;
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.openCamera();
        }
    }
}
