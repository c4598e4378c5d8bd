/*
 * Handles SettingActivity's permission result for request code 9, calling sendReport only when
 * external-storage write access was granted; other codes and denials return without effect.
 */
package com.live.handsomecall.activity;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

abstract class StoragePermissionHelper {
    private static final String[] storagePermissions = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    static void handleStorageResult(SettingActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 9) {
            return;
        }
        // Below API 23 the grant results are only trusted if the permissions are actually held
        if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, storagePermissions)) {
            return;
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.sendReport();
        }
    }
}
