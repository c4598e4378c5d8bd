/*
 * Drives a numeric value from two views: a tap steps it once, and holding a view steps it
 * repeatedly at a fixed interval until the finger lifts. The Builder gathers the views, bounds,
 * step, interval, wrap-around and listener. build binds click, long-click and touch listeners to
 * both views and reports the initial value through both listener methods. A long click sets a
 * direction flag and schedules a runnable that steps and reposts itself while the flag holds;
 * touch up or cancel clears the flag and ends the chain.
 */
package app.log;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

/**
 * Controls repeat click (continuous presses) on one Increase button and one Decrease button.
 * You could add the increase and decrease buttons by setIncreaseView and setDecreaseView,
 * adjust repeat interval, or add other config in this class.
 * The value will update in the callback function(OnStepListener) controlled by a handler.
 */
public class RepeatClickController {

    private View increaseView;
    private View decreaseView;
    /**
     * -1 is the sentinel for no bound, so a real bound of -1 cannot be expressed.
     */
    private long minValue = -1;
    private long maxValue = -1;
    /**
     * Changes only inside increment and decrement, and only when a listener is set.
     */
    private long currentValue = 0;
    private long step = 1;
    /**
     * The delay in milliseconds, as postDelayed uses it, before the first repeat and between
     * repeats.
     */
    private int repeatInterval = 50;
    private boolean loop = false;

    private OnStepListener listener;
    private boolean increasing = false;
    private boolean decreasing = false;

    /**
     * Both views must be set on the Builder, because binding calls methods on them and a missing
     * view throws NullPointerException.
     */
    private RepeatClickController(Builder builder) {
        this.increaseView = builder.increaseView;
        this.decreaseView = builder.decreaseView;

        this.minValue = builder.minValue;
        this.maxValue = builder.maxValue;
        this.currentValue = builder.initialValue;

        this.step = builder.step;
        this.repeatInterval = builder.repeatInterval;
        this.loop = builder.loop;
        this.listener = builder.listener;

        bindDecreaseListeners();
        bindIncreaseListeners();

        // Both callbacks receive the initial value once, before any press, so the UI can show it.
        if (listener != null) {
            listener.onIncrease(increaseView, currentValue);
            listener.onDecrease(decreaseView, currentValue);
        }
    }

    public interface OnStepListener {
        void onIncrease(View view, long newValue);
        void onDecrease(View view, long newValue);
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the controller, so
     * build must run on a thread with a Looper, normally the main thread, and every repeat runs
     * there.
     */
    final Handler handler = new Handler();
    private Runnable repeatRunnable = new Runnable() {
        @Override
        public void run() {
            // increasing is checked first; once neither flag is set, run returns without
            // reposting, so the run after release makes no step.
            if (increasing) {
                increment();
            } else if (decreasing) {
                decrement();
            } else {
                return;
            }
            handler.postDelayed(this, repeatInterval);
        }
    };

    private void decrement() {
        long newValue;

        // With a lower bound, a step that would fall below it either wraps or holds. With min 0,
        // max 10, step 3 and value 1, the value wraps to 10 when looping and otherwise stays 1;
        // with no max, the wrap target is 0.
        if (minValue != -1) {
            if (currentValue - step >= minValue) {
                newValue = currentValue - step;
            } else {
                if (loop) {
                    newValue = maxValue == -1 ? 0 : maxValue;
                } else {
                    newValue = currentValue;
                }
            }
        } else {
            newValue = currentValue - step;
        }

        // An unchanged value triggers no callback, and without a listener the value never changes.
        if (newValue != currentValue && listener != null) {
            currentValue = newValue;
            listener.onDecrease(decreaseView, newValue);
        }
    }

    private void increment() {

        long newValue;

        if (maxValue != -1) {
            if (currentValue + step <= maxValue) {
                newValue = currentValue + step;
            } else {
                if (loop) {
                    // Wrapping lands on the bound, not on the overshoot: with max 10, step 3 and
                    // value 9, the new value is min, or 0 if min is unset, rather than 2.
                    newValue = minValue == -1 ? 0 : minValue;
                } else {
                    newValue = currentValue;
                }
            }
        } else {
            newValue = currentValue + step;
        }

        if (newValue != currentValue && listener != null) {
            currentValue = newValue;
            listener.onIncrease(increaseView, newValue);
        }
    }

    private void bindDecreaseListeners() {
        this.decreaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                decrement();
            }
        });

        this.decreaseView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                decreasing = true;

                // The first repeat comes one interval after the long press; each later one is
                // reposted by the runnable while the flag holds.
                handler.postDelayed(repeatRunnable, repeatInterval);

                return false;
            }
        });

        this.decreaseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();

                // Clearing the flag does not remove the posted runnable; its next run finds no
                // flag and stops.
                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && decreasing) {
                    decreasing = false;
                }

                // Returning false lets the view's own touch handling go on, and that handling is
                // what produces the click and long-click events bound above.
                return false;
            }
        });
    }

    private void bindIncreaseListeners() {
        this.increaseView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                increment();
            }
        });

        this.increaseView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                increasing = true;

                handler.postDelayed(repeatRunnable, repeatInterval);

                return false;
            }
        });

        this.increaseView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int action = event.getAction();

                if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && increasing) {
                    // Same release handling as on the decrease view, ending the increase chain on
                    // its next run.
                    increasing = false;
                }

                return false;
            }
        });
    }

    /**
     * Defaults match the controller's fields: no bounds, value 0, step 1, 50 ms and no wrap; no
     * setter checks its input.
     */
    public final static class Builder {
        private View increaseView;
        private View decreaseView;
        private long minValue = -1;
        private long maxValue = -1;
        private long initialValue = 0;
        private long step = 1;
        private int repeatInterval = 50;
        private boolean loop;
        private OnStepListener listener;

        public Builder setRepeatInterval(int repeatInterval) {
            this.repeatInterval = repeatInterval;
            return this;
        }

        public RepeatClickController build() {
            return new RepeatClickController(this);
        }

        public Builder setStep(long step) {
            this.step = step;
            return this;
        }

        public Builder setDecreaseView(View decreaseView) {
            this.decreaseView = decreaseView;
            return this;
        }

        public Builder setIncreaseView(View increaseView) {
            this.increaseView = increaseView;
            return this;
        }

        public Builder setLoop(boolean loop) {
            this.loop = loop;
            return this;
        }

        public Builder setListener(OnStepListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder setMaxValue(long maxValue) {
            this.maxValue = maxValue;
            return this;
        }

        public Builder setMinValue(long minValue) {
            this.minValue = minValue;
            return this;
        }

        public Builder setInitialValue(long initialValue) {
            this.initialValue = initialValue;
            return this;
        }
    }
}
