package com.live.handsomecall.bean;

import android.view.View;

/**
 * An EventBus event asking for a gift's animation to be played in the given view; englishName
 * names the gift's animation.
 */
public class GiftPlay {
    private View view;
    private String englishName;

    public GiftPlay(View view, String englishName) {
        this.view = view;
        this.englishName = englishName;
    }

    public View getView() {
        return view;
    }

    public void setView(View view) {
        this.view = view;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }
}
