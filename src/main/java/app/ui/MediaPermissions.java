/*
 * Gates a call on the microphone and camera permissions and routes the permission result back to
 * the fragment. requestMediaPermissions calls the user at once when both are held, and otherwise
 * asks for both under request code 18. handlePermissionResult maps code 18 to callUser and code 17
 * to openPrivateChat.
 */
package app.ui;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

abstract class MediaPermissions {

    /** Mic only. */
    private static final String[] AUDIO_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO
    };

    /** Mic and camera. */
    private static final String[] AUDIO_CAMERA_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA
    };

    static void requestMediaPermissions(TimeLineFragment fm) {
        final boolean granted = PermissionUtils.hasSelfPermissions(fm.getActivity(), AUDIO_CAMERA_PERMISSIONS);

        if (granted) {
            fm.callUser();
        } else {
            // The result comes back through handlePermissionResult, which must see this same code
            // 18 to go on with the call.
            fm.requestPermissions(AUDIO_CAMERA_PERMISSIONS, 18);
        }
    }

    static void handlePermissionResult(TimeLineFragment fm, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case 17:
                // Apps targeting API 23 or higher always go on to check grantResults; older
                // targets go on only if the permissions are already held. In both cases the action
                // runs only when verifyPermissions accepts the results.
                if (fm.getActivity().getApplicationInfo().targetSdkVersion >= 23
                        || PermissionUtils.hasSelfPermissions(fm.getActivity(), AUDIO_PERMISSIONS)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        fm.openPrivateChat();
                    }
                }
                break;

            case 18:
                if (fm.getActivity().getApplicationInfo().targetSdkVersion >= 23
                        || PermissionUtils.hasSelfPermissions(fm.getActivity(), AUDIO_CAMERA_PERMISSIONS)) {
                    if (PermissionUtils.verifyPermissions(grantResults)) {
                        fm.callUser();
                    }
                }
                break;

            default:
                break;
        }
    }
}
