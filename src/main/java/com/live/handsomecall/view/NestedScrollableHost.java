/*
 * On every intercepted touch event, finds the nearest ViewPager2 ancestor and checks whether the
 * first child can scroll along the pager's axis. If it can, ACTION_DOWN records the start point
 * and asks the ancestors not to intercept. ACTION_MOVE, once past touch slop, either releases the
 * gesture for a cross-axis move or keeps it only while the child can scroll the way the finger
 * went. The event always goes on to FrameLayout's own interception, whose result is returned
 * unchanged.
 */
package com.live.handsomecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Wraps a scrollable child placed inside a ViewPager2 that scrolls the same way: while the child
 * can still scroll in the direction of the gesture, the pager is told not to take the touch.
 */
public class NestedScrollableHost extends FrameLayout {

    private final int touchSlop;
    private float initialX;
    private float initialY;

    public NestedScrollableHost(Context context) {
        this(context, null);
    }

    public NestedScrollableHost(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Touch slop is the distance in pixels a finger must travel before a move counts as a
        // drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Nullable
    private ViewPager2 parentPager() {
        ViewParent p = getParent();
        // Walks up the view tree and stops at the first ViewPager2, or at a parent that is not a
        // View, such as the root. With no pager, interception is left alone.
        while (p instanceof View && !(p instanceof ViewPager2)) {
            p = p.getParent();
        }
        return p instanceof ViewPager2 ? (ViewPager2) p : null;
    }

    @Nullable
    private View child() {
        // Only the first child is checked for scrolling.
        return getChildCount() > 0 ? getChildAt(0) : null;
    }

    private boolean canChildScroll(int orientation, float delta) {
        View child = child();
        if (child == null) {
            return false;
        }
        // A negative finger delta means a drag left or up, which moves the content toward its end,
        // so the check uses direction 1. For example, dx = -30 checks canScrollHorizontally(1).
        int direction = delta < 0 ? 1 : -1;
        return orientation == ViewPager2.ORIENTATION_HORIZONTAL
                ? child.canScrollHorizontally(direction) : child.canScrollVertically(direction);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        handleInterceptTouchEvent(e);
        return super.onInterceptTouchEvent(e);
    }

    private void handleInterceptTouchEvent(MotionEvent e) {
        ViewPager2 pager = parentPager();
        if (pager == null) {
            return;
        }
        int orientation = pager.getOrientation();
        // A child that cannot scroll either way needs no help, and the pager keeps full control.
        if (!canChildScroll(orientation, -1f) && !canChildScroll(orientation, 1f)) {
            return;
        }
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            initialX = e.getX();
            initialY = e.getY();
            // The disallow request travels up through every ancestor, the pager included, until a
            // later request changes it.
            getParent().requestDisallowInterceptTouchEvent(true);
        } else if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - initialX;
            float dy = e.getY() - initialY;
            boolean horizontal = orientation == ViewPager2.ORIENTATION_HORIZONTAL;
            // Distance along the pager's axis counts half. With a horizontal pager and a slop of
            // 8, dx = 12 and dy = 4 give 6 and 4, so nothing is decided yet. dx = 20 gives 10,
            // which passes the slop.
            float scaledDx = Math.abs(dx) * (horizontal ? 0.5f : 1f);
            float scaledDy = Math.abs(dy) * (horizontal ? 1f : 0.5f);
            if (scaledDx > touchSlop || scaledDy > touchSlop) {
                // True when the move runs mainly across the pager's axis. Then interception is
                // allowed again, so the ancestors may take the gesture.
                if (horizontal == (scaledDy > scaledDx)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    // The move runs along the pager's axis. The child keeps the gesture only if it
                    // can still scroll that way; otherwise the pager may take it and turn the
                    // page.
                    getParent().requestDisallowInterceptTouchEvent(canChildScroll(orientation, horizontal ? dx : dy));
                }
            }
        }
    }
}
