/*
 * Gates AddPhotoTimeLineActivity's photo picker behind the camera permission.
 * requestCameraPermission either launches the picker at once or asks the system with request code
 * 0. onCameraPermissionResult maps code 0 back to launchPhotoPicker and code 1 to
 * relaunchPhotoPicker. Nothing in this class requests code 1 itself.
 */
package com.live.handsomecall.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class AddPhotoPermissions {

    /**
     * Both arrays hold the same single permission: the first is checked for request code 0, the
     * second for code 1.
     */
    private static final String[] cameraPermission = new String[]{"android.permission.CAMERA"};
    private static final String[] cameraSettingsPermission = new String[]{"android.permission.CAMERA"};

    static void requestCameraPermission(AddPhotoTimeLineActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermission)) {
            activity.launchPhotoPicker();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermission, 0);
        }
    }

    /**
     * Codes other than 0 and 1 are ignored. For an app targeting below API 23, the permission must
     * really be held, or the method returns without acting. From API 23 up, only verifyPermissions
     * on grantResults decides.
     */
    static void onCameraPermissionResult(AddPhotoTimeLineActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 0) {
            if (requestCode == 1) {
                // The action runs only when this check passes and PermissionUtils.verifyPermissions accepts grantResults.
                if (activity.getApplicationInfo().targetSdkVersion < 23
                        && !PermissionUtils.hasSelfPermissions(activity, cameraSettingsPermission)) {
                    return;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.relaunchPhotoPicker();
                }
            }
        } else {
            // Same rule as the code-1 branch. A denial simply skips launchPhotoPicker, with no
            // message to the user.
            if (activity.getApplicationInfo().targetSdkVersion < 23
                    && !PermissionUtils.hasSelfPermissions(activity, cameraPermission)) {
                return;
            }
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.launchPhotoPicker();
            }
        }
    }
}
