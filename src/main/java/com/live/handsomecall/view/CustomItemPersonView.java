package com.live.handsomecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

/**
 * One row of the personal page: a horizontal container the layout fills with an icon, a label
 * and a value.
 */
public class CustomItemPersonView extends LinearLayout {

    public CustomItemPersonView(Context context) {
        this(context, null);
    }

    public CustomItemPersonView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }
}
