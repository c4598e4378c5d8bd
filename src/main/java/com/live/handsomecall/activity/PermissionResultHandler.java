/*
 * Turns the multi-permission result map into one callback: onSuccess only when the map is
 * non-empty and every permission is granted, onDenied otherwise.
 */
package com.live.handsomecall.activity;

import androidx.activity.result.ActivityResultCallback;

import java.util.ArrayList;
import java.util.Map;

import app.log.DebugLog;

public final class PermissionResultHandler implements ActivityResultCallback<Map<String, Boolean>> {

    final AddPlayPlayActivity.PermissionCallback callback;

    PermissionResultHandler(AddPlayPlayActivity.PermissionCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onActivityResult(Map<String, Boolean> result) {
        DebugLog.log("onActivityResult result=" + result);
        // Starts false, so an empty result map counts as denied.
        boolean granted = false;
        if (!result.isEmpty()) {
            ArrayList<Boolean> listResultValue = new ArrayList<>(result.values());
            int size = listResultValue.size();
            DebugLog.log("dataSize=" + size);
            for (int i = 0; i < size; i++) {
                // Stops at the first refusal: a map of images true and video false ends false and
                // calls onDenied.
                if (!listResultValue.get(i)) {
                    granted = false;
                    break;
                }
                granted = true;
            }
        }

        if (granted) {
            this.callback.onSuccess();
        } else {
            this.callback.onDenied();
        }

    }
}
