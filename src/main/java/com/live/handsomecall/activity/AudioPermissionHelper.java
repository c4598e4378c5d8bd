/*
 * Routes TimeLineActivity's permission results to two actions. Request code 10 needs only audio
 * recording and opens the private chat. Code 11 needs audio and camera and starts a call.
 * requestAudio starts the call directly when both are held, or else requests them under code 11,
 * so the call starts later from handleAudioResult.
 */
package com.live.handsomecall.activity;

import android.Manifest;

import androidx.core.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

abstract class AudioPermissionHelper {
    private static final String[] audioPermissions = {
            Manifest.permission.RECORD_AUDIO
    };
    private static final String[] audioCameraPermissions = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    static void handleAudioResult(TimeLineActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == 10) {
            // Below API 23 the grant results are only trusted if the permissions are actually held
            if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, audioPermissions)) {
                return;
            } else if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.openPrivateChat();
            }

            // Code 10 returns here whether or not access was granted, so it never falls through to
            // the code 11 checks.
            return;
        }

        if (requestCode != 11) {
            return;
        }

        if (activity.getApplicationInfo().targetSdkVersion < 23 && !PermissionUtils.hasSelfPermissions(activity, audioCameraPermissions)) {
            return;
        } else if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.startCall();
        }
    }

    static void requestAudio(TimeLineActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, audioCameraPermissions)) {
            activity.startCall();
        } else {
            ActivityCompat.requestPermissions(activity, audioCameraPermissions, 11);
        }
    }
}
