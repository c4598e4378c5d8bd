/*
 * Spawns short-lived heart images over a container, each starting just above an anchor image's
 * on-screen position. spawnHeart adds a randomly chosen 35 dp heart, fades and shrinks it, and
 * drifts it upward through two random horizontal waypoints. A HeartFadeListener removes the heart
 * when its movement ends. spawnHearts posts several spawns to the main looper 200 ms apart, while
 * spawnHeartNow spawns one at once.
 */
package com.live.handsomecall.view;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.live.handsomecall.R;

import java.util.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.math.MathKt;

public final class HeartFloater {
    private final Context context;
    private final ViewGroup container;
    private final ImageView img;
    private final String tag;
    private final int[] heartResIds;

    public HeartFloater(Context context, ImageView img, ViewGroup view) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(img, "img");
        Intrinsics.checkNotNullParameter(view, "view");
        this.context = context;
        this.img = img;
        this.container = view;
        this.tag = "TouchScreenHeart";
        this.heartResIds = new int[]{R.mipmap.img_heart_a, R.mipmap.img_heart_b, R.mipmap.img_heart_c, R.mipmap.img_heart_d, R.mipmap.img_heart_e, R.mipmap.img_heart_f, R.mipmap.img_heart_g, R.mipmap.img_heart_h, R.mipmap.img_heart_j};
    }

    private final void spawnHeart(int multiplier) {
        int[] iArr = new int[2];
        this.img.getLocationOnScreen(iArr);
        int i = iArr[0];
        // The start point is the anchor's screen x, and one anchor height above its top for y;
        // both are applied as translation inside the container.
        int i2 = iArr[1] - this.img.getHeight();
        Log.e("button", "Anime " + i + ' ' + i2);
        int nextInt = new Random().nextInt(this.heartResIds.length);
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.heartResIds[nextInt]);
        float f = i;
        imageView.setTranslationX(f);
        float f2 = i2;
        imageView.setTranslationY(f2);
        // The heart starts invisible. Alpha rises over 800 ms and falls over 2500 ms, but the view
        // is removed when the 2500 ms movement set plus its delay ends.
        imageView.setAlpha(0.0f);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(dpToPx(35), dpToPx(35)));
        this.container.addView(imageView);
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator duration = ObjectAnimator.ofFloat(imageView, View.ALPHA, 1.0f).setDuration(800L);
        animatorSet.playSequentially(duration, ObjectAnimator.ofFloat(imageView, View.ALPHA, 0.0f).setDuration(2500L));
        animatorSet.start();
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(imageView, "scaleX", 1.0f, 0.6f);
        ObjectAnimator ofFloat2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1.0f, 0.6f);
        animatorSet2.playTogether(ofFloat, ofFloat2);
        animatorSet2.setDuration(2500L);
        animatorSet2.start();
        // Waypoints are drawn from the x values 150 to the left through 80 to the right of the
        // start. Example: start x 500 gives [350, 580], so range is 231, and nextInt returns 0 to
        // 230 before the 350 offset is added.
        int i3 = i + 80;
        int i4 = i - 150;
        // The heart ends at half its start y, so it rises: a start y of 1200 ends at 600.
        int i5 = i2 / 2;
        Log.e("button", "tranXStart " + i3 + "  tranXEnd " + i4);
        Log.e("button", "tranYR " + i5);
        Random random = new Random();
        int range = (i3 - i4) + 1;
        int nextInt2 = random.nextInt(range) + i4;
        int nextInt3 = random.nextInt(range) + i4;
        Log.e("button", "Random Start " + nextInt2 + " : End " + nextInt3);
        AnimatorSet animatorSet3 = new AnimatorSet();
        animatorSet3.playTogether(ObjectAnimator.ofFloat(imageView, View.TRANSLATION_X, f, nextInt2, nextInt3), ObjectAnimator.ofFloat(imageView, View.TRANSLATION_Y, i5));
        AnimatorSet animatorSet4 = new AnimatorSet();
        // Wrapping the movement in another set lets setDuration and the start delay apply to all
        // of it; a set's duration overrides its children's.
        animatorSet4.playSequentially(animatorSet3);
        animatorSet4.setDuration(2500L);
        animatorSet4.addListener(new HeartFadeListener(imageView, this));
        // Only the movement is delayed, by 10 ms per multiplier; the fade and shrink sets above
        // have already started.
        animatorSet4.setStartDelay(multiplier * 10);
        animatorSet4.start();
    }

    public final int dpToPx(int i) {
        // Example: 35 dp at density 3.0 rounds to 105 px.
        return MathKt.roundToInt(i * this.context.getResources().getDisplayMetrics().density);
    }

    public final ViewGroup getContainer() {
        return this.container;
    }

    public final void spawnHeartNow() {
        spawnHeart(1);
    }

    public final void spawnHearts(int i) {
        if (i > 0) {
            int i2 = 1;
            do {
                int i3 = i2;
                i2++;
                // The lambda captures the copy in i3. Heart k is posted at k * 200 ms, so i = 3
                // gives 200, 400 and 600 ms; zero or a negative i posts nothing.
                new Handler(Looper.getMainLooper()).postDelayed(() -> spawnHeartDelayed(HeartFloater.this, i3), i3 * 200);
            } while (i2 <= i);
        }
    }

    private static final void spawnHeartDelayed(HeartFloater heartFloater, int delay) {
        Intrinsics.checkNotNullParameter(heartFloater, "this$0");
        heartFloater.spawnHeart(delay);
    }
}
