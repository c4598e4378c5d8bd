package com.live.handsomecall.activity;

import androidx.core.app.ActivityCompat;

import jg.a_2;

/**
 * Code 0 leads to launchPhotoPicker and code 1 to relaunchPhotoPicker. Both arrays hold only
 * CAMERA, and only code 0 is requested here.
 */
abstract class AddPhotoPermissions {

    private static final String[] cameraPermission = new String[]{"android.permission.CAMERA"};
    private static final String[] cameraSettingsPermission = new String[]{"android.permission.CAMERA"};

    static void requestCameraPermission(AddPhotoTimeLineActivity activity) {
        if (a_2.c(activity, cameraPermission)) {
            activity.launchPhotoPicker();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermission, 0);
        }
    }

    static void onCameraPermissionResult(AddPhotoTimeLineActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 0) {
            if (requestCode == 1) {
                // The action runs only when this check passes and a_2.e accepts grantResults.
                if (a_2.a(activity) < 23
                        && !a_2.c(activity, cameraSettingsPermission)) {
                    return;
                }
                if (a_2.e(grantResults)) {
                    activity.relaunchPhotoPicker();
                }
            }
        } else {
            if (a_2.a(activity) < 23
                    && !a_2.c(activity, cameraPermission)) {
                return;
            }
            if (a_2.e(grantResults)) {
                activity.launchPhotoPicker();
            }
        }
    }
}
