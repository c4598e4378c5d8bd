/*
 * Gates video picking in VideoAttestionActivity behind storage-read and camera permission.
 * requestAttestation calls pickVideo at once when both are held, or else requests them under code
 * 12. handleAttestationResult then picks the video only for a code 12 result that grants them.
 */
package com.live.handsomecall.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class AttestationPermissionHelper {
    /**
     * Both entries must be granted, and this one array serves the request and every check.
     */
    private static final String[] attestationPermissions = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA
    };

    static void requestAttestation(VideoAttestionActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, attestationPermissions)) {
            activity.pickVideo();
        } else {
            ActivityCompat.requestPermissions(activity, attestationPermissions, 12);
        }
    }

    static void handleAttestationResult(VideoAttestionActivity activity, int requestCode, int[] grantResults) {
        if (requestCode != 12) {
            return;
        }

        // Below API 23 the grant results are only trusted if the permissions are actually held
        if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, attestationPermissions)) {
            return;
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.pickVideo();
        }
    }
}
