/*
 * Stacks a centred TextView above a SeekBar and keeps the text equal to the bar's progress. The
 * bar's only change listener is the internal one. It updates the text, then forwards each callback
 * to the listener given to setOnSeekBarChangeListener. Callers should register there rather than
 * on getSeekBar(): a listener set directly on the bar would replace the internal one and the text
 * would stop following the bar.
 */
package com.live.handsomecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * A SeekBar with a text above it showing the current value (0-100).
 */
public class IndicatorSeekBar extends LinearLayout {

    private final TextView indicator;
    private final SeekBar seekBar;
    @Nullable private SeekBar.OnSeekBarChangeListener listener;

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        indicator = new TextView(context);
        indicator.setGravity(Gravity.CENTER);
        seekBar = new SeekBar(context);
        seekBar.setMax(100);
        addView(indicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Shows the starting progress, so the text is correct before any change happens.
        indicator.setText(String.valueOf(seekBar.getProgress()));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // The text is updated before forwarding, so the outside listener already sees the
                // new value on screen.
                indicator.setText(String.valueOf(progress));
                if (listener != null) {
                    listener.onProgressChanged(bar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(bar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(bar);
                }
            }
        });
    }

    public SeekBar getSeekBar() {
        return seekBar;
    }

    /** Moves the bar and its indicator to progress. */
    public void setIndicatorProgress(int progress) {
        // The SeekBar clamps progress to 0..max, which is 100 here, so the text is read back from
        // the bar: passing 150 shows 100. Setting the text again also covers an unchanged value,
        // when the bar fires no change callback.
        seekBar.setProgress(progress);
        indicator.setText(String.valueOf(seekBar.getProgress()));
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.listener = listener;
    }
}
