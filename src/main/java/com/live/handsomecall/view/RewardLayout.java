/*
 * Lays out gift rows in a vertical column that the InitListener builds and updates. Each row
 * stores the bean it shows as its tag, and findRow matches on both user id and gift id. removals
 * maps each shown row to its single pending removal on a main-thread Handler. scheduleRemove
 * replaces that entry, so every update restarts the row's timer. removeRow drops the entry first.
 * When an out animation exists, the row is detached only after the animation ends, and only if no
 * update has scheduled a new removal for it in the meantime.
 */
package com.live.handsomecall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.live.handsomecall.bean.SendGiftModelBean;

import java.util.HashMap;
import java.util.Map;

/**
 * Column of gift rows shown while gifts are sent in a room. A gift from the same user with the same
 * gift id updates its row; another gift adds a row (the oldest row leaves when MAX_ROWS are shown).
 * A row leaves SHOW_MILLIS after its last update, with the listener's out animation.
 */
public class RewardLayout extends LinearLayout {

    /** Builds and updates the rows; getOutAnimation plays when a row leaves. */
    public interface InitListener {
        View onInit(View view, SendGiftModelBean bean);

        View onUpdate(View view, SendGiftModelBean bean);

        void onRemove(View view);

        AnimationSet getOutAnimation();
    }

    /**
     * At most two rows are on screen at once.
     */
    static final int MAX_ROWS = 2;
    static final long SHOW_MILLIS = 3000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    /** Each shown row's pending removal. */
    private final Map<View, Runnable> removals = new HashMap<>();
    private int giftItemRes;
    @Nullable private InitListener initListener;

    public RewardLayout(Context context) {
        this(context, null);
    }

    public RewardLayout(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setGiftItemRes(int layoutRes) {
        giftItemRes = layoutRes;
    }

    public void setInitListener(InitListener listener) {
        initListener = listener;
    }

    /** Adds or updates the row of this gift. Does nothing before the item layout and listener are set. */
    public void showGift(SendGiftModelBean bean) {
        // 0 means no item layout was set, since a valid resource id is never 0.
        if (bean == null || initListener == null || giftItemRes == 0) {
            return;
        }
        View row = findRow(bean);
        if (row != null) {
            // Stops an out animation that is already running. The end check below runs in a later
            // main-thread message, after scheduleRemove has put the row back in removals, so the
            // updated row stays.
            row.clearAnimation();
            row = initListener.onUpdate(row, bean);
        } else {
            // With two rows already shown, a new gift removes the oldest top row at once, without
            // animation, and the new row is added at the bottom.
            if (getChildCount() >= MAX_ROWS) {
                removeRow(getChildAt(0), false);
            }
            // The row is inflated unattached so onInit can fill it before addView. Whatever view
            // onInit returns is the one added, tagged and timed.
            View view = LayoutInflater.from(getContext()).inflate(giftItemRes, this, false);
            row = initListener.onInit(view, bean);
            addView(row);
        }
        row.setTag(bean);
        scheduleRemove(row);
    }

    @Nullable
    private View findRow(SendGiftModelBean bean) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Object tag = child.getTag();
            if (tag instanceof SendGiftModelBean) {
                SendGiftModelBean shown = (SendGiftModelBean) tag;
                // TextUtils.equals treats two nulls as equal, so beans with null ids match each
                // other.
                if (TextUtils.equals(shown.getUser_id(), bean.getUser_id())
                        && TextUtils.equals(shown.getGift_id(), bean.getGift_id())) {
                    return child;
                }
            }
        }
        return null;
    }

    private void scheduleRemove(View row) {
        Runnable old = removals.get(row);
        if (old != null) {
            handler.removeCallbacks(old);
        }
        Runnable task = () -> removeRow(row, true);
        removals.put(row, task);
        handler.postDelayed(task, SHOW_MILLIS);
    }

    private void removeRow(View row, boolean animate) {
        // A row that already left, for example one pushed out by the row limit, is ignored.
        if (row.getParent() != this) {
            return;
        }
        // With its entry gone the row counts as leaving. Only a new showGift for the same gift can
        // put it back.
        Runnable task = removals.remove(row);
        if (task != null) {
            handler.removeCallbacks(task);
        }
        AnimationSet out = animate && initListener != null ? initListener.getOutAnimation() : null;
        if (out == null) {
            detach(row);
            return;
        }
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation animation) { }

            @Override public void onAnimationEnd(Animation animation) {
                // Posting moves the detach out of the animation callback into a later main-thread
                // message.
                handler.post(() -> {
                    if (!removals.containsKey(row)) {
                        detach(row);
                    }
                });
            }

            @Override public void onAnimationRepeat(Animation animation) { }
        });
        row.startAnimation(out);
    }

    private void detach(View row) {
        if (row.getParent() == this) {
            removeView(row);
            if (initListener != null) {
                initListener.onRemove(row);
            }
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A null token removes every pending task. Rows still attached then have no timer and stay
        // until removed.
        handler.removeCallbacksAndMessages(null);
        removals.clear();
        super.onDetachedFromWindow();
    }
}
