// Stand-in for XTabLayout (com.androidkun.xtablayout), which is not served: the app uses it as a
// tab strip bound to a ViewPager, which Material's TabLayout does the same way.
package com.androidkun.xtablayout;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.tabs.TabLayout;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context) {
        super(context);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
