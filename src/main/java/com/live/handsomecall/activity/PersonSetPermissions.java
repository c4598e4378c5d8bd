/*
 * Guards two camera actions of PersonSetActivity: takePhoto under request code 6 and takeLogoPhoto
 * under code 7. Each request method runs its action directly when the camera is already held, and
 * otherwise asks the system with its own code. onPermissionResult matches the returned code back
 * to the same action, so the two paths never cross.
 */
package com.live.handsomecall.activity;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class PersonSetPermissions {

    private static final String[] cameraPermission = new String[]{"android.permission.CAMERA"};
    /**
     * Same content as cameraPermission, kept separate so code 7 checks its own list.
     */
    private static final String[] cameraPermissionAlt = new String[]{"android.permission.CAMERA"};

    static void requestCameraForPhoto(PersonSetActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermission)) {
            activity.takePhoto();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermission, 6);
        }
    }

    /**
     * Despite its name, this launches takeLogoPhoto, and it uses code 7 so the result returns to
     * that action.
     */
    static void requestCameraForVideo(PersonSetActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, cameraPermissionAlt)) {
            activity.takeLogoPhoto();
        } else {
            ActivityCompat.requestPermissions(activity, cameraPermissionAlt, 7);
        }
    }

    /**
     * Code 6 goes to takePhoto and code 7 to takeLogoPhoto. Other codes are ignored. On targets
     * below API 23, the camera permission must also be held before grantResults are trusted.
     */
    static void onPermissionResult(PersonSetActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 6) {
            if (requestCode == 7) {
                if (activity.getApplicationInfo().targetSdkVersion >= 23
                        || PermissionUtils.hasSelfPermissions(activity, cameraPermissionAlt)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        activity.takeLogoPhoto();
                    }
                }
            }
        } else if (activity.getApplicationInfo().targetSdkVersion >= 23
                || PermissionUtils.hasSelfPermissions(activity, cameraPermission)) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.takePhoto();
            }
        }
    }
}
