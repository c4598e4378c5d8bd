/*
 * Callback for a keyboard height in pixels and the orientation measured.
 */
package com.live.handsomecall.view;

public interface KeyboardHeightListener {
    void onKeyboardHeightChanged(int height, int orientation);
}
