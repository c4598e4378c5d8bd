/*
 * Handles the storage permission result for IconAttestionActivity. Only request code 2 is acted
 * on, and takePhoto runs when the grant results verify and, for targets below API 23, the
 * permission is actually held.
 */
package com.live.handsomecall.activity;

import permissions.dispatcher.PermissionUtils;

abstract class IconAttestionPermissions {

    private static final String[] storagePermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    static void onStoragePermissionResult(IconAttestionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 2) {
            if (activity.getApplicationInfo().targetSdkVersion >= 23
                    || PermissionUtils.hasSelfPermissions(activity, storagePermission)) {
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    activity.takePhoto();
                }
            }
        }
    }
}
