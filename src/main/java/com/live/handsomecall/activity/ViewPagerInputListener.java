/*
 * Lets a content fragment turn swiping of the activity's view pager on or off. The flag is passed
 * to setUserInputEnabled, so the fragment decides when the user can swipe between pages.
 */
package com.live.handsomecall.activity;

import app.ui.LiveContentFragment;

class ViewPagerInputListener implements LiveContentFragment.OnSwipeVerticalListener {
    final LiveStreamPlaySlideActivity activity;
    ViewPagerInputListener(LiveStreamPlaySlideActivity activity) {
        this.activity = activity;
    }
    @Override
    public void setPagerInputEnabled(boolean enable) {
        if (enable) {
            activity.binding.content.viewPager.setUserInputEnabled(true);
        } else {
            activity.binding.content.viewPager.setUserInputEnabled(false);
        }
    }
}
