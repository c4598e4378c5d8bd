/*
 * Checks and handles runtime audio and camera permissions for UserProfileFragment before it starts
 * a call or a private chat. requestRecordPermissions starts the call at once when both permissions
 * are held, or requests them with code 16. handleResult takes the permission result and continues
 * the matching action when the grants succeed.
 */
package app.ui;

import android.Manifest;
import android.os.Build;

import permissions.dispatcher.PermissionUtils;

abstract class PermissionHelper {
    private static final String[] recordPermissions =
            new String[]{Manifest.permission.RECORD_AUDIO};

    private static final String[] recordCameraPermissions =
            new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

    static void requestRecordPermissions(UserProfileFragment fragment) {
        boolean hasNeededPermissions = PermissionUtils.hasSelfPermissions(fragment.getActivity(), recordCameraPermissions);
        if (hasNeededPermissions) {
            fragment.startCall();
        } else {
            fragment.requestPermissions(recordCameraPermissions, 16);
        }
    }

    // Request code 15: private chat (audio), 16: call (audio and camera).
    static void handleResult(UserProfileFragment fragment, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 15:
                // For apps targeting below Android M, the real permission state is checked before
                // grantResults is consulted. The action is dropped if the needed permissions are
                // not held.
                if (fragment.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), recordPermissions)) {
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startPrivateChat();
                }
                break;
            case 16:
                if (fragment.getActivity().getApplicationInfo().targetSdkVersion < Build.VERSION_CODES.M
                        && !PermissionUtils.hasSelfPermissions(fragment.getActivity(), recordCameraPermissions)) {
                    break;
                }
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    fragment.startCall();
                }
                break;
            default:
                break;
        }
    }
}
