/*
 * Lets a view be dragged with one finger inside a container and reports short taps. setDraggable
 * installs a touch listener whose move count and grab offsets live in Ref.IntRef holders captured
 * per view. A down event resets them, each move repositions the view and then passes the raw touch
 * point to moveView, and an up event after fewer than three moves fires OnCheckClickListener.
 * moveView builds its bounds from the values given to setContainerSize, setViewSize and
 * setTopBound, so those should be set before dragging, since they all start at zero.
 */
package com.live.handsomecall.view;

import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class DragTouchHelper {
    private int containerHeight;
    private int containerWidth;
    private OnCheckClickListener onCheckClickListener;
    private int topBound;
    private int viewHeight;
    private int viewWidth;

    /**
     * Returns min when value is below it, otherwise max when value is above that. If min exceeds
     * max, as when the view is larger than the inset container, any value at or above min ends as
     * max.
     */
    private final int clamp(int value, int min, int max) {
        if (value < min)
            value = min;
        else if (value > max)
            value = max;
        return value;
    }

    private final void moveView(View view, float x, float y) {
        // topBound is kept as an inset on every side of the container
        int left = clamp((int)x - this.viewWidth / 2, 0 + topBound, this.containerWidth - topBound - this.viewWidth);
        int top = clamp((int)y - this.viewHeight / 2, 0 + topBound,
                this.containerHeight - topBound - this.viewHeight);
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            // Fresh params of the set view size replace the old ones, so no other field of the
            // previous params is carried over.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(this.viewWidth, this.viewHeight);
            layoutParams.setMargins(left, top, 0, 0);
            view.setLayoutParams(layoutParams);
            // The setX/setY calls in onTouch leave a translation behind; zeroing it lets the
            // margins alone decide the position.
            view.setTranslationX(0f);
            view.setTranslationY(0f);
        }
    }

    private static final boolean onTouch(Ref.IntRef number, Ref.IntRef offsetX, Ref.IntRef offsetY, DragTouchHelper helper, View view, MotionEvent event) {
        Intrinsics.checkNotNullParameter(number, "$number");
        Intrinsics.checkNotNullParameter(offsetX, "$offsetX");
        Intrinsics.checkNotNullParameter(offsetY, "$offsetY");
        Intrinsics.checkNotNullParameter(helper, "this$0");
        int action = event.getAction();
        // Action 0 is down, 1 is up and 2 is move; any other action falls through, and the method
        // returns true for every event, so all of them are consumed here.
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    number.element++;
                    view.setX(event.getRawX() + offsetX.element);
                    view.setY(event.getRawY() + offsetY.element);
                    Intrinsics.checkNotNullExpressionValue(view, "v");
                    helper.moveView(view, event.getRawX(), event.getRawY());
                }
            } else if (number.element < 3) {
                // fewer than three moves between down and up counts as a click
                OnCheckClickListener listener = helper.onCheckClickListener;
                if (listener != null)
                    listener.onCheckClick();
            }
        } else {
            number.element = 0;
            // The offset keeps the grab point fixed. Example: a view at x 300 touched at raw 350
            // gives -50, so a move to raw 500 sets x to 450.
            offsetX.element = (int)view.getX() - (int)event.getRawX();
            offsetY.element = (int)view.getY() - (int)event.getRawY();
        }
        return true;
    }

    public final void setContainerSize(int width, int height) {
        this.containerWidth = width;
        this.containerHeight = height;
    }

    public final void setDraggable(View inputView) {
        Intrinsics.checkNotNullParameter(inputView, "inputView");
        // Each call creates its own counters, so several views can be draggable at once without
        // sharing state.
        Ref.IntRef number = new Ref.IntRef();
        Ref.IntRef offsetX = new Ref.IntRef();
        Ref.IntRef offsetY = new Ref.IntRef();
        DragTouchHelper dragTouchHelper = DragTouchHelper.this;
        inputView.setOnTouchListener((view, event) -> onTouch(number, offsetX, offsetY, dragTouchHelper, view, event));
    }

    public final void setOnCheckClickListener(OnCheckClickListener onCheckClickListener) {
        Intrinsics.checkNotNullParameter(onCheckClickListener, "onCheckClickListener");
        this.onCheckClickListener = onCheckClickListener;
    }

    public final void setTopBound(int topBound) {
        this.topBound = topBound;
    }

    public final void setViewSize(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
    }

    public static interface OnCheckClickListener {
        void onCheckClick();
    }
}
