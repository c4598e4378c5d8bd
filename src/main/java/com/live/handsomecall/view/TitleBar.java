/*
 * Builds its views in code: a 48 dp back image at the start and two centred titles stacked between
 * 48 dp side margins. At the end sit an image button and a text button, both hidden at first. Each
 * click goes to its listener field. Setting the right-button listener also shows the image, but
 * nothing here shows the right text, so callers make it visible through getRightText(). With no
 * left listener, the back image walks the context's wrapper chain to the hosting activity and
 * finishes it.
 */
package com.live.handsomecall.view;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

/**
 * Title row of a screen: a back button on the left, a title (with an optional subtitle) in the
 * middle and, on the right, either an icon button or a text button. The back button finishes the
 * hosting activity until a left listener is set.
 */
public class TitleBar extends FrameLayout {

    /**
     * Replaces the default back action once set.
     */
    public interface OnLeftButtonClickListener {
        void onLeftButtonClick();
    }

    public interface OnRightButtonClickListener {
        void onRightButtonClick();
    }

    /**
     * Receives clicks on the right text. Setting it does not make the text visible.
     */
    public interface OnRightTextClickListener {
        void onRightTextClick();
    }

    private final ImageView leftView;
    private final TextView tvTitleView;
    private final TextView subTitleView;
    private final ImageView rightView;
    private final TextView rightText;

    /**
     * All three listeners are null until set, and each click handler checks before calling.
     */
    @Nullable private OnLeftButtonClickListener leftListener;
    @Nullable private OnRightButtonClickListener rightButtonListener;
    @Nullable private OnRightTextClickListener rightTextListener;

    public TitleBar(Context context) {
        this(context, null);
    }

    public TitleBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // Button size in pixels, 48 dp: at density 3.0 this is 144 px. It also sets the title
        // margins and the minimum height.
        int size = dp(48);
        leftView = new ImageView(context);
        // The back arrow is a drawable from the AppCompat library.
        leftView.setImageResource(androidx.appcompat.R.drawable.abc_ic_ab_back_material);
        leftView.setScaleType(ImageView.ScaleType.CENTER);
        addView(leftView, new LayoutParams(size, size, Gravity.START | Gravity.CENTER_VERTICAL));

        LinearLayout titles = new LinearLayout(context);
        titles.setOrientation(LinearLayout.VERTICAL);
        tvTitleView = new TextView(context);
        tvTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        tvTitleView.setSingleLine(true);
        tvTitleView.setGravity(Gravity.CENTER);
        subTitleView = new TextView(context);
        subTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // The subtitle stays hidden until setSubTitle gives it text, so a bar with only a title
        // centres that one line.
        subTitleView.setVisibility(GONE);
        subTitleView.setGravity(Gravity.CENTER);
        // the titles span the room between the side buttons, so a longer title set later needs no new measure
        titles.addView(tvTitleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        titles.addView(subTitleView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LayoutParams titlesParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        // Margins equal to the button size keep the titles centred and clear of both sides, even
        // when the right side is empty.
        titlesParams.leftMargin = size;
        titlesParams.rightMargin = size;
        addView(titles, titlesParams);

        rightView = new ImageView(context);
        rightView.setScaleType(ImageView.ScaleType.CENTER);
        rightView.setVisibility(GONE);
        // The image and the text button share the end slot, each centred vertically.
        addView(rightView, new LayoutParams(size, size, Gravity.END | Gravity.CENTER_VERTICAL));
        rightText = new TextView(context);
        rightText.setGravity(Gravity.CENTER);
        rightText.setPadding(dp(12), 0, dp(12), 0);
        rightText.setVisibility(GONE);
        addView(rightText, new LayoutParams(LayoutParams.WRAP_CONTENT, size, Gravity.END | Gravity.CENTER_VERTICAL));

        // The minimum height keeps the bar at least as tall as its buttons, even with small text.
        setMinimumHeight(size);
        leftView.setOnClickListener(v -> {
            if (leftListener != null) {
                leftListener.onLeftButtonClick();
            } else {
                // The view's context can be a wrapper around the activity, so it is unwrapped
                // before finishing. If no activity is found, the click does nothing.
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            }
        });
        rightView.setOnClickListener(v -> {
            if (rightButtonListener != null) {
                rightButtonListener.onRightButtonClick();
            }
        });
        rightText.setOnClickListener(v -> {
            if (rightTextListener != null) {
                rightTextListener.onRightTextClick();
            }
        });
    }

    public void settitle(CharSequence title) {
        tvTitleView.setText(title);
    }

    public void setSubTitle(CharSequence subTitle) {
        subTitleView.setText(subTitle);
        // Null or empty text hides the subtitle so it takes no space.
        subTitleView.setVisibility(subTitle == null || subTitle.length() == 0 ? GONE : VISIBLE);
    }

    /** Colours the title texts and the icons. */
    public void setThemColor(int color) {
        tvTitleView.setTextColor(color);
        subTitleView.setTextColor(color);
        rightText.setTextColor(color);
        // Tints both icons in a single solid colour, the same as the texts.
        leftView.setColorFilter(color);
        rightView.setColorFilter(color);
    }

    public void setTitleBackGround(int colorRes) {
        // Takes a resource id, a colour or a drawable resource, not an ARGB colour value.
        setBackgroundResource(colorRes);
    }

    public ImageView getLeftView() {
        return leftView;
    }

    public TextView getTvTitleView() {
        return tvTitleView;
    }

    public ImageView getRightView() {
        return rightView;
    }

    public TextView getRightText() {
        return rightText;
    }

    public void setOnLeftButtonClickListener(OnLeftButtonClickListener listener) {
        leftListener = listener;
    }

    public void setOnRightButtonClickListener(OnRightButtonClickListener listener) {
        rightButtonListener = listener;
        // The right image becomes visible even when the listener passed in is null.
        rightView.setVisibility(VISIBLE);
    }

    public void setOnRightTextClickListener(OnRightTextClickListener listener) {
        // Only stores the listener; the right text's visibility is left as it is.
        rightTextListener = listener;
    }

    private int dp(int value) {
        // Rounds dp times density to whole pixels: 12 dp at density 2.75 gives 33 px.
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    @Nullable
    private static Activity findActivity(Context context) {
        // Stops at the first context that is not a wrapper and returns null. An application
        // context therefore yields no activity.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
