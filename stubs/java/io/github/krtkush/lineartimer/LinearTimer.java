// Stand-in for LinearTimer (io.github.krtkush.lineartimer), which is not served: animates its
// LinearTimerView from empty to full over the given duration once started.
package io.github.krtkush.lineartimer;

import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

/**
 * Each startTimer restarts a linear sweep from empty to 360 degrees over duration; the library's
 * pause, resume and listener callbacks are absent here.
 */
public class LinearTimer {

    private final LinearTimerView view;
    private final long duration;
    private ValueAnimator animator;

    private LinearTimer(Builder builder) {
        this.view = builder.view;
        this.duration = builder.duration;
    }

    public void startTimer() {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(0f, 360f);
        animator.setDuration(duration);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            if (view != null) {
                view.setSweepAngle((Float) a.getAnimatedValue());
            }
        });
        animator.start();
    }

    public static class Builder {
        private LinearTimerView view;
        private long duration;

        public Builder linearTimerView(LinearTimerView view) {
            this.view = view;
            return this;
        }

        public Builder duration(long duration) {
            this.duration = duration;
            return this;
        }

        public LinearTimer build() {
            return new LinearTimer(this);
        }
    }
}
