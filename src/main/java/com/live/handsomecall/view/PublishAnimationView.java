/*
 * Shows scrolling marquee banners inside a container. addPublish appends a PublishBean and posts
 * startPublish to the main thread. startPublish inflates one of two layouts and wraps it in a
 * FrameLayout sized to the message. It then places the banner at one of three rotating heights,
 * binds HTML text and images, and slides it right to left over 10 s before removing it. position
 * counts banners started but not yet finished, and once more than three are running, new ones get
 * a start delay that grows with that count.
 */
package com.live.handsomecall.view;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.handsomecall.R;

import java.util.ArrayList;
import java.util.Objects;

import app.config.AppPrefs;
import app.log.DebugLog;
import app.util.GlideImageLoader;

import kotlin.jvm.internal.Intrinsics;

/**
 * 畫面無須控制 動畫自動執行完畢
 */
public final class PublishAnimationView {
    private Context context;
    private FrameLayout frameView;
    private boolean animating;
    /**
     * Counts banners started and not yet ended: startPublish raises it, the animation's end
     * callback lowers it, and it sets the start delay.
     */
    private int position;
    /**
     * Holds pending beans; addPublish appends and each startPublish removes the head.
     */
    private ArrayList<PublishBean> publishQueue;
    /**
     * Selects the next top margin: state 1 gives 400 and moves to 2, state 2 gives 100 and moves
     * to 0, and any other state gives 250 and moves to 1, so banners cycle 250, 400, 100.
     */
    private int marginState;

    /**
     * frameViewPublish 跑馬燈的容器
     */
    public PublishAnimationView(Context context, FrameLayout frameViewPublish) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(frameViewPublish, "frameViewPublish");
        this.context = context;
        this.frameView = frameViewPublish;
        this.publishQueue = new ArrayList<>();
    }

    private final void logMessage(String str) {
        DebugLog.log("PublishAnimationView : " + str);
    }

    /**
     * Static entry to logMessage, used by the anonymous listener in startPublish.
     */
    public static final void log(PublishAnimationView publishAnimationView, String str) {
        publishAnimationView.logMessage(str);
    }

    /**
     * addPublish has just appended, so the list is never empty here. The newest entry is read now;
     * the head is removed only when the posted task runs.
     */
    private final void publishNext() {
        PublishBean publishBean = this.publishQueue.get(this.publishQueue.size() - 1);
        Intrinsics.checkNotNullExpressionValue(publishBean, "arrayList[0]");
        postPublish(publishBean);
    }

    private final void postPublish(PublishBean publishBean) {
        // Posting to the main looper makes inflation and animation run on the main thread,
        // whatever thread calls addPublish, and defers the work to a later message.
        new Handler(Looper.getMainLooper()).post(() -> startPublish(this, publishBean));
    }

    private static final void startPublish(PublishAnimationView publishAnimationView, PublishBean publishBean) {
        Intrinsics.checkNotNullParameter(publishAnimationView, "this$0");
        Intrinsics.checkNotNullParameter(publishBean, "$publishBean");
        publishAnimationView.logMessage("addPublish : startPublish " + publishAnimationView.position + "  " + publishAnimationView.publishQueue.size());
        publishAnimationView.position++;
        publishAnimationView.frameView.setVisibility(View.VISIBLE);
        // Objects.equals tolerates null; a type of exactly "3" selects item_anim_publish_b, and
        // anything else selects item_anim_publish.
        View view = Objects.equals(publishBean.getGachaponJackpotType(), "3") ? View.inflate(publishAnimationView.context, R.layout.item_anim_publish_b, null) : View.inflate(publishAnimationView.context, R.layout.item_anim_publish, null);
        FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.frameView);
        TextView textView = (TextView) view.findViewById(R.id.mTvPublish);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_logo);
        ImageView imageView2 = (ImageView) view.findViewById(R.id.img_is_vip);
        ImageView imageView3 = (ImageView) view.findViewById(R.id.img_vip_rank);
        // The VIP badge is hidden on every banner.
        imageView2.setVisibility(View.GONE);
        // Width is 80 px per character of the raw message, markup included, with an 800 px floor:
        // 6 characters give 480, raised to 800, while 20 characters give 1600.
        int length = publishBean.getMessage().length() * 80;
        if (length < 800) {
            length = 800;
        }
        FrameLayout frameLayout2 = new FrameLayout(publishAnimationView.context);
        frameLayout2.setLayoutParams(new FrameLayout.LayoutParams(length, -2));
        publishAnimationView.frameView.addView(frameLayout2);
        frameLayout2.addView(view);
        // The wrapper stays hidden until onAnimationStart, so it does not show at its untranslated
        // position while a start delay runs.
        frameLayout2.setVisibility(View.GONE);
        // These params go on the inflated item's inner frameView, not on the wrapper, so the top
        // margin offsets the banner inside the wrapper.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(length, -2);
        // 三個高度輪流使用
        int i = publishAnimationView.marginState;
        if (i == 1) {
            layoutParams.topMargin = 400;
            publishAnimationView.marginState = 2;
        } else if (i != 2) {
            layoutParams.topMargin = 250;
            publishAnimationView.marginState = 1;
        } else {
            layoutParams.topMargin = 100;
            publishAnimationView.marginState = 0;
        }
        frameLayout.setLayoutParams(layoutParams);
        // The message is parsed as HTML, with the flagged overload on API 24 and above and the
        // single-argument one below.
        textView.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(publishBean.getMessage(), 63) : Html.fromHtml(publishBean.getMessage()));
        DebugLog.log("VipRankImg : " + AppPrefs.getRankImagePath(publishBean.getVipRank(), "img"));
        GlideImageLoader.loadFitCenterUrlOrFile(publishAnimationView.context, AppPrefs.getRankImagePath(publishBean.getVipRank(), "img"), imageView3);
        GlideImageLoader.loadCircleAvatar180(publishAnimationView.context, publishBean.getUserLogo(), imageView);
        // The banner travels 2600 px linearly in 10 s, 260 px per second, from translationX 1100
        // to -1500.
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(frameLayout2, "translationX", 1100.0f, -1500.0f);
        ofFloat.setDuration(10000L);
        ofFloat.setInterpolator(new LinearInterpolator());
        ofFloat.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationCancel(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
            }

            @Override
            public void onAnimationStart(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                frameLayout2.setVisibility(View.VISIBLE);
                publishAnimationView.setAnimating(true);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                Intrinsics.checkNotNullParameter(animator, "animation");
                // Removing the wrapper detaches the finished banner, and lowering position
                // shortens the delay given to later banners.
                publishAnimationView.getFrameView().removeView(frameLayout2);
                publishAnimationView.setPosition(publishAnimationView.getPosition() - 1);
                PublishAnimationView.log(publishAnimationView, "addPublish : postion " + publishAnimationView.getPosition() + " ");
            }
        });
        int i2 = publishAnimationView.position;
        // Banners 1 to 3 start at once; later ones wait position * 2000 ms, so the fourth running
        // banner waits 8000 ms and the fifth 10000 ms.
        if (i2 > 3) {
            ofFloat.setStartDelay(i2 * 2000);
        }
        ofFloat.start();
        // Removal happens only here, after the banner is set up; each posted startPublish removes
        // one entry, matching the one added by its addPublish.
        publishAnimationView.publishQueue.remove(0);
    }

    public final void addPublish(PublishBean publishBean) {
        Intrinsics.checkNotNullParameter(publishBean, "publishBean");
        this.publishQueue.add(publishBean);
        logMessage("addPublish : addPublish " + this.publishQueue.size());
        publishNext();
    }

    public final FrameLayout getFrameView() {
        return this.frameView;
    }

    public final int getPosition() {
        return this.position;
    }

    public final void setAnimating(boolean z) {
        this.animating = z;
    }

    public final void setPosition(int i) {
        this.position = i;
    }

    public static final class PublishBean {
        private final String coupon;
        private final String gachaponJackpotType;
        private final String gachaponJackpotTypeValue;
        private final String isVip;
        private final String message;
        private final String userId;
        private final String userLogo;
        private final String userName;
        private final String vipRank;

        /**
         * Every argument is checked for null, which lets hashCode call hashCode on each field
         * directly.
         */
        public PublishBean(String message, String type, String user_logo, String user_name, String coupon, String user_id, String is_vip, String vip_rank, String gachapon_jackpot_type) {
            Intrinsics.checkNotNullParameter(message, "message");
            Intrinsics.checkNotNullParameter(type, "type");
            Intrinsics.checkNotNullParameter(user_logo, "user_logo");
            Intrinsics.checkNotNullParameter(user_name, "user_name");
            Intrinsics.checkNotNullParameter(coupon, "coupon");
            Intrinsics.checkNotNullParameter(user_id, "user_id");
            Intrinsics.checkNotNullParameter(is_vip, "is_vip");
            Intrinsics.checkNotNullParameter(vip_rank, "vip_rank");
            Intrinsics.checkNotNullParameter(gachapon_jackpot_type, "gachapon_jackpot_type");
            // Each getter returns the field that holds its matching argument: getMessage yields
            // the message argument and getGachaponJackpotType the gachapon_jackpot_type argument;
            // toString labels the fields the same way.
            this.gachaponJackpotType = message;
            this.message = type;
            this.userLogo = user_logo;
            this.userName = user_name;
            this.coupon = coupon;
            this.userId = user_id;
            this.isVip = is_vip;
            this.vipRank = vip_rank;
            this.gachaponJackpotTypeValue = gachapon_jackpot_type;
        }

        public final String getGachaponJackpotType() {
            return this.gachaponJackpotTypeValue;
        }

        public final String getMessage() {
            return this.gachaponJackpotType;
        }

        public final String getUserLogo() {
            return this.userLogo;
        }

        public final String getVipRank() {
            return this.vipRank;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PublishBean)) {
                return false;
            }
            PublishBean publishBean = (PublishBean) obj;
            // Equality compares all nine fields, and hashCode combines the same nine with a
            // multiplier of 31, so equal beans hash alike.
            return Objects.equals(this.gachaponJackpotType, publishBean.gachaponJackpotType) && Objects.equals(this.message, publishBean.message) && Objects.equals(this.userLogo, publishBean.userLogo) && Objects.equals(this.userName, publishBean.userName) && Objects.equals(this.coupon, publishBean.coupon) && Objects.equals(this.userId, publishBean.userId) && Objects.equals(this.isVip, publishBean.isVip) && Objects.equals(this.vipRank, publishBean.vipRank) && Objects.equals(this.gachaponJackpotTypeValue, publishBean.gachaponJackpotTypeValue);
        }

        @Override
        public int hashCode() {
            return (((((((((((((((this.gachaponJackpotType.hashCode() * 31) + this.message.hashCode()) * 31) + this.userLogo.hashCode()) * 31) + this.userName.hashCode()) * 31) + this.coupon.hashCode()) * 31) + this.userId.hashCode()) * 31) + this.isVip.hashCode()) * 31) + this.vipRank.hashCode()) * 31) + this.gachaponJackpotTypeValue.hashCode();
        }

        @Override
        public String toString() {
            return "PublishBean(message=" + this.gachaponJackpotType + ", type=" + this.message + ", user_logo=" + this.userLogo + ", user_name=" + this.userName + ", coupon=" + this.coupon + ", user_id=" + this.userId + ", is_vip=" + this.isVip + ", vip_rank=" + this.vipRank + ", gachapon_jackpot_type=" + this.gachaponJackpotTypeValue + ')';
        }
    }
}
