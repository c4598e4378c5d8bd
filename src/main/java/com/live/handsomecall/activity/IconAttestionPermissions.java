package com.live.handsomecall.activity;

import jg.a_2;

abstract class IconAttestionPermissions {

    private static final String[] storagePermission = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};

    /**
     * Only code 2 is handled, and a grant then runs takePhoto. Nothing here requests permissions.
     */
    static void onStoragePermissionResult(IconAttestionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 2) {
            if (a_2.a(activity) >= 23
                    || a_2.c(activity, storagePermission)) {
                if (a_2.e(grantResults)) {
                    activity.takePhoto();
                }
            }
        }
    }
}
