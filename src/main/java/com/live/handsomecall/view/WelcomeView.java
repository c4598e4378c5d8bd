/*
 * Queues welcome banners and shows them one at a time in a container with a slide-in, a 3 s hold
 * and a slide-out. setupViews must run first: it inflates the banner, caches its child views and
 * attaches the listeners that drive the chain. enqueueWelcome appends an entry and, unless busy,
 * calls showWelcome for the head, which sets busy and posts bindWelcome to fill the views and
 * start the slide-in. The end of the slide-in schedules the slide-out, and the end of the
 * slide-out clears busy, drops the head and shows the next entry.
 */
package com.live.handsomecall.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.handsomecall.R;
import com.live.handsomecall.rong.live.message.ChatRcWelcome;

import java.util.ArrayList;

import app.anim.AnimationHelper;
import app.config.AppPrefs;
import app.log.DateFormats;
import app.log.DebugLog;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

import kotlin.jvm.internal.Intrinsics;

public final class WelcomeView {
    /**
     * Both animations are reused for every welcome; until setupViews attaches their listeners, a
     * started welcome never slides out and busy stays true.
     */
    private final Animation slideInAnimation;
    private final Animation slideOutAnimation;
    private final Context context;
    private final FrameLayout frameView;
    private ArrayList<ChatRcWelcome> welcomeQueue;
    private WelcomeListener listener;
    /**
     * True from showWelcome until the slide-out ends or reset runs; while it is set, new entries
     * only wait in the queue.
     */
    private boolean busy;
    private ImageView bgView;
    private ImageView effView;
    private ImageView logoView;
    private TextView nameView;
    private ImageView vipView;
    private ImageView miniView;
    private TextView welcomeTextView;

    public WelcomeView(Context mContext, FrameLayout frameView) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(frameView, "frameView");
        this.context = mContext;
        this.frameView = frameView;
        this.welcomeQueue = new ArrayList<>();
        this.slideInAnimation = AnimationHelper.loadSlideIn(mContext);
        this.slideOutAnimation = AnimationUtils.loadAnimation(mContext, R.anim.slide_out_left);
    }

    private final void showNextWelcome() {
        // Returns when the queue is empty or a banner is on screen; the slide-out end handler
        // calls back here to continue.
        if (this.welcomeQueue.size() <= 0 || this.busy)
            return;
        DebugLog.log("viewWelcome : size " + this.welcomeQueue.size());
        // The head is read but not removed; it leaves the queue only after its slide-out ends, so
        // it stays the entry on screen.
        ChatRcWelcome chatRcWelcome = this.welcomeQueue.get(0);
        Intrinsics.checkNotNullExpressionValue(chatRcWelcome, "chatRcWelcomeArray[0]");
        showWelcome(chatRcWelcome);
    }

    private static final void bindWelcome(WelcomeView welcomeView, ChatRcWelcome chatRcWelcome) {
        Intrinsics.checkNotNullParameter(welcomeView, "this$0");
        Intrinsics.checkNotNullParameter(chatRcWelcome, "$chatRcWelcome");
        // All three rank images come from AppPrefs.getRankImagePath with the same rank and the
        // keys img, bg and eff.
        GlideImageLoader.loadCircleAvatarWithPlaceholder(welcomeView.context, chatRcWelcome.getUser_logo(), welcomeView.logoView);
        ViewUtils.showVipBadge(welcomeView.vipView, chatRcWelcome.getIs_vip());
        GlideImageLoader.loadFitCenterUrlOrFile(welcomeView.context, AppPrefs.getRankImagePath(chatRcWelcome.getVip_rank(), "img"), welcomeView.miniView);
        GlideImageLoader.loadFitCenter600(welcomeView.context, AppPrefs.getRankImagePath(chatRcWelcome.getVip_rank(), "bg"), welcomeView.bgView);
        GlideImageLoader.loadBannerImage(welcomeView.context, AppPrefs.getRankImagePath(chatRcWelcome.getVip_rank(), "eff"), welcomeView.effView);
        TextView textView = welcomeView.nameView;
        // The text views are null until setupViews has run, hence the checks.
        if (textView != null)
            textView.setText(DateFormats.truncate(chatRcWelcome.getUser_name(), 20));
        textView = welcomeView.welcomeTextView;
        if (textView != null)
            textView.setText(" Welcome ~");
        // Starting the slide-in triggers the listener's onStart and, when it ends, the hold and
        // the slide-out.
        welcomeView.frameView.startAnimation(welcomeView.slideInAnimation);
    }

    public final ArrayList<ChatRcWelcome> getWelcomeQueue() {
        return this.welcomeQueue;
    }

    public final FrameLayout getFrameView() {
        return this.frameView;
    }

    public final Animation getSlideOutAnimation() {
        return this.slideOutAnimation;
    }

    public final WelcomeListener getListener() {
        return this.listener;
    }

    /**
     * Replacing the list drops every pending entry; clearing busy and sliding out let the next
     * enqueueWelcome show at once.
     */
    public final void reset() {
        this.welcomeQueue = new ArrayList<>();
        this.busy = false;
        this.frameView.startAnimation(this.slideOutAnimation);
    }

    public final void setBusy(boolean busy) {
        this.busy = busy;
    }

    public final void enqueueWelcome(ChatRcWelcome welcome) {
        Intrinsics.checkNotNullParameter(welcome, "chatRcWelcome");
        this.welcomeQueue.add(welcome);
        DebugLog.log("welcomeView startViewWelcome : size " + this.welcomeQueue.size());
        showNextWelcome();
    }

    public final void setupViews() {
        // Clearing first keeps repeated calls from stacking banner layouts.
        this.frameView.removeAllViews();
        Animation slideOut = this.slideOutAnimation;
        Intrinsics.checkNotNull(slideOut);
        // Keeps the slide-out's final state after it ends, so between welcomes the banner stays
        // where the slide-out left it.
        slideOut.setFillAfter(true);
        this.frameView.startAnimation(this.slideOutAnimation);
        View item = View.inflate(this.context, R.layout.item_welcome_view, null);
        this.bgView = (ImageView) item.findViewById(R.id.img_guardian_logo);
        this.effView = (ImageView) item.findViewById(R.id.img_guardian_logo_effect);
        ImageView imageView = this.bgView;
        if (imageView != null)
            imageView.setVisibility(View.VISIBLE);
        this.logoView = (ImageView) item.findViewById(R.id.img_logo);
        this.miniView = (ImageView) item.findViewById(R.id.img_guardian_mini);
        this.vipView = (ImageView) item.findViewById(R.id.img_vip);
        this.nameView = (TextView) item.findViewById(R.id.tv_guardian);
        this.welcomeTextView = (TextView) item.findViewById(R.id.tv_welcome);
        this.frameView.addView(item);
        Animation slideIn = this.slideInAnimation;
        Intrinsics.checkNotNull(slideIn);
        slideIn.setStartTime(500L);
        this.slideInAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                DebugLog.log("viewWelcome : AnimationStart");
                WelcomeListener listener = getListener();
                if (listener != null)
                    listener.onStart();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                // The Handler binds to the looper of the thread running this callback, and the
                // 3000 ms delay is how long the banner stays visible.
                Handler handler = new Handler();
                handler.postDelayed(() -> fadeOutWelcome(WelcomeView.this), 3000L);
            }

            private static final void fadeOutWelcome(WelcomeView welcomeView) {
                Intrinsics.checkNotNullParameter(welcomeView, "this$0");
                welcomeView.getSlideOutAnimation().setFillAfter(true);
                welcomeView.getFrameView().startAnimation(welcomeView.getSlideOutAnimation());
                DebugLog.log("viewWelcome : AnimationEnd");
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }
        });
        this.slideOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Intrinsics.checkNotNullParameter(animation, "animation");
                WelcomeListener listener = getListener();
                if (listener != null) listener.onFinish();
                setBusy(false);
                // The size check covers the case where reset emptied the list while this banner
                // was out.
                if (getWelcomeQueue().size() > 0) getWelcomeQueue().remove(0);
                // Advancing here is what chains one welcome to the next.
                onQueueAdvance(WelcomeView.this);
            }

            @Override public void onAnimationRepeat(Animation animation) { Intrinsics.checkNotNullParameter(animation, "animation"); }

        });
    }

    /**
     * Static bridge the slide-out listener uses to reach showNextWelcome.
     */
    public static final void onQueueAdvance(WelcomeView welcomeView) {
        welcomeView.showNextWelcome();
    }

    public final void showWelcome(ChatRcWelcome chatRcWelcome) {
        Intrinsics.checkNotNullParameter(chatRcWelcome, "chatRcWelcome");
        // busy is set before the post, so another enqueueWelcome arriving in between does not
        // start a second banner.
        this.busy = true;
        new Handler(Looper.getMainLooper()).post(() -> bindWelcome(WelcomeView.this, chatRcWelcome));
    }

    public static interface WelcomeListener {
        void onStart();
        void onFinish();
    }
}
