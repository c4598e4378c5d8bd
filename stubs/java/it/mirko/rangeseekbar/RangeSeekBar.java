// Stand-in for RangeSeekBar (it.mirko.rangeseekbar), which is not served: a bar with two thumbs
// (start and end progress on 0..max, kept at least minDifference apart). Dragging moves the
// nearer thumb and reports the new range to the listener.
package it.mirko.rangeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeSeekBar extends View {

    private int max = 100;
    private int startProgress = 0;
    private int endProgress = 100;
    private int minDifference = 0;
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRangeSeekBarListener listener;
    private boolean draggingStart;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        trackPaint.setColor(Color.LTGRAY);
        trackPaint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
        rangePaint.setColor(Color.DKGRAY);
        rangePaint.setStrokeWidth(trackPaint.getStrokeWidth());
    }

    public void setMax(int max) {
        this.max = Math.max(1, max);
        startProgress = Math.min(startProgress, this.max);
        endProgress = Math.min(endProgress, this.max);
        invalidate();
    }

    public void setStartProgress(int startProgress) {
        this.startProgress = Math.max(0, Math.min(startProgress, max));
        invalidate();
    }

    public void setEndProgress(int endProgress) {
        this.endProgress = Math.max(0, Math.min(endProgress, max));
        invalidate();
    }

    public void setMinDifference(int minDifference) {
        this.minDifference = Math.max(0, minDifference);
    }

    public void setRangeColor(int color) {
        rangePaint.setColor(color);
        invalidate();
    }

    public void setOnRangeSeekBarListener(OnRangeSeekBarListener listener) {
        this.listener = listener;
    }

    private float xOf(int progress) {
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        return left + width * (float) progress / max;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        canvas.drawLine(xOf(0), y, xOf(max), y, trackPaint);
        canvas.drawLine(xOf(startProgress), y, xOf(endProgress), y, rangePaint);
        float r = rangePaint.getStrokeWidth() * 2;
        canvas.drawCircle(xOf(startProgress), y, r, rangePaint);
        canvas.drawCircle(xOf(endProgress), y, r, rangePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (width <= 0) {
            return false;
        }
        int progress = Math.round((event.getX() - getPaddingLeft()) * max / width);
        progress = Math.max(0, Math.min(progress, max));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                draggingStart = Math.abs(progress - startProgress) <= Math.abs(progress - endProgress);
                // fall through: the touch point already moves the thumb
            case MotionEvent.ACTION_MOVE:
                if (draggingStart) {
                    startProgress = Math.min(progress, endProgress - minDifference);
                    startProgress = Math.max(0, startProgress);
                } else {
                    endProgress = Math.max(progress, startProgress + minDifference);
                    endProgress = Math.min(max, endProgress);
                }
                invalidate();
                if (listener != null) {
                    listener.onRangeValues(this, startProgress, endProgress);
                }
                return true;
            default:
                return true;
        }
    }

    public interface OnRangeSeekBarListener {
        void onRangeValues(RangeSeekBar rangeSeekBar, int start, int end);
    }
}
