/*
 * Cycles an ImageView through a list of drawable ids on the main looper. start posts the step
 * runnable once; every 500 ms it advances the index, shows that frame with the animation and posts
 * itself again. The running flag is state shared by start, stop and the runnable.
 */
package app.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import java.util.List;

/**
 * Makes a bell icon twinkle: the image steps through the given frames, one every 500 ms, each
 * shown with the given animation, until stop() puts the first frame back.
 */
public class BellAnimator {

    private static final long FRAME_MS = 500;

    private final Context context;
    private final ImageView imageView;
    private final List<Integer> icons;
    private final int animRes;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int index;
    private boolean running;

    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            // Checked on every tick, so a step already queued when stop ran does nothing, and an
            // empty list never reaches the modulo by zero.
            if (!running || icons.isEmpty()) return;
            // The index wraps: with three icons it runs 0, 1, 2, 0, so the first tick shows the
            // second frame.
            index = (index + 1) % icons.size();
            imageView.setImageResource(icons.get(index));
            imageView.startAnimation(AnimationUtils.loadAnimation(context, animRes));
            handler.postDelayed(this, FRAME_MS);
        }
    };

    public BellAnimator(Context context, ImageView imageView, List<Integer> icons, int animRes) {
        this.context = context;
        this.imageView = imageView;
        this.icons = icons;
        this.animRes = animRes;
    }

    public void start() {
        // A second start would queue a second chain of the same runnable and double the frame
        // rate, so it returns early.
        if (running) return;
        running = true;
        handler.postDelayed(step, FRAME_MS);
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(step);
        // The reset lines the index up with the first frame set just below, so the next start
        // begins again from the second frame.
        index = 0;
        imageView.clearAnimation();
        if (!icons.isEmpty()) imageView.setImageResource(icons.get(0));
    }
}
