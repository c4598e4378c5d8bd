/*
 * Measures the soft keyboard height with a zero-width, full-height popup window laid over the
 * activity content. The popup resizes with the input method. On each global layout pass it
 * compares the screen height with the bottom of its visible display frame and reports the gap,
 * with the current orientation, to a KeyboardHeightListener. showAtAnchor needs the content view
 * to have a window token, and release clears the listener and dismisses the popup.
 */
package com.live.handsomecall.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager.LayoutParams;
import android.widget.PopupWindow;

import com.live.handsomecall.R;

public class SoftKeyboardPopup  extends PopupWindow {

    private Activity activity;

    private View contentView;

    private KeyboardHeightListener listener;

    private View anchorView;

    /**
     * Holds the last nonzero height measured in portrait.
     */
    private int portraitKeyboardHeight;

    /**
     * Holds the last nonzero height measured in any non-portrait orientation.
     */
    private int landscapeKeyboardHeight;

    public SoftKeyboardPopup(Activity activity) {
        super(activity);

        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popupwindow, null, false);
        setContentView(contentView);

        // resize the window and keep the keyboard visible
        setSoftInputMode(LayoutParams.SOFT_INPUT_ADJUST_RESIZE
                | LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        // let the popup interact with the input method
        setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);

        anchorView = activity.findViewById(android.R.id.content);
        // Zero width with full height means the popup shows nothing, but its visible frame still
        // spans the screen height and shrinks when the keyboard opens.
        setWidth(0);
        setHeight(LayoutParams.MATCH_PARENT);

        // Each layout pass of the popup triggers a new measurement.
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (contentView != null) {
                    computeKeyboardHeight();
                }
            }
        });
    }

    private int getOrientation() {
        return activity.getResources().getConfiguration().orientation;
    }

    private void computeKeyboardHeight() {

        Point screenSize = new Point();
        activity.getWindowManager().getDefaultDisplay().getSize(screenSize);

        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);

        int orientation = getOrientation();

        // Using the getWindowVisibleDisplayFrame because it also contemplates the keyboard
        int keyboardHeight = screenSize.y - rect.bottom; // Difference between bottom of the window and bottom of screen

        int h = 0;
        // A zero gap means the keyboard is hidden: 0 is reported and the stored heights are left
        // alone. For example, a screen height of 1920 with a frame bottom of 1200 gives 720.
        if (keyboardHeight == 0) {
            notifyKeyboardHeight(h, orientation);
            return;
        }
        h = keyboardHeight;

        // The height is stored for portrait, or for landscape in any other orientation.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            portraitKeyboardHeight = h;
        } else {
            landscapeKeyboardHeight = h;
        }

        notifyKeyboardHeight(h, orientation);
    }

    private void notifyKeyboardHeight(int keyboardHeight, int orientation) {

        if (listener != null) {
            listener.onKeyboardHeightChanged(keyboardHeight, orientation);
        }

    }
    /**
     * Shows the popup over the activity content so keyboard height changes are reported.
     */
    public void showAtAnchor() {
        // Without a window token the anchor is not yet attached, and showing would throw. In that
        // case nothing happens, and the caller must call this again later.
        if (!isShowing() && anchorView.getWindowToken() != null) {
            setBackgroundDrawable(new ColorDrawable(0));
            showAtLocation(anchorView, Gravity.NO_GRAVITY, 0, 0);
        }
    }

    /**
     * Stops keyboard height notifications and dismisses the popup.
     */
    public void release() {
        this.listener = null;
        dismiss();
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }
}
