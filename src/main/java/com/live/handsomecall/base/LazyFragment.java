/*
 * Turns visibility hints into hooks: each time the hint becomes true, lazyLoad runs again, and a
 * false hint calls onInvisible. isVisible mirrors the latest hint, so lazyLoad must tolerate
 * repeated calls.
 */
package com.live.handsomecall.base;

public abstract class LazyFragment extends MvpFragment {

    protected boolean isVisible;

    protected abstract void lazyLoad();

    protected void onVisible()
    {
        lazyLoad();
    }

    protected void onInvisible(){}

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            isVisible = true;
            onVisible();
        }  else {
            isVisible = false;
            onInvisible();
        }
    }
}
