/*
 * Shows two tabs, supporters and profile watchers, backed by a ViewPager2 with one prebuilt
 * fragment each. Tab indexes are taken from the fragment list as each fragment is added, so the
 * tab headers and pager positions stay aligned. Clicking a tab header moves the pager. The pager's
 * page-change callback then calls selectTab, which recolors the headers and records currentTab.
 * This way the header state follows the pager whether the change came from a click or a swipe.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.ui.ProfileWatcherFragment;
import app.ui.SupporterListFragment;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;

import java.util.ArrayList;
import java.util.List;

import app.binding.NotifySupporterBinding;
import app.log.DebugLog;
import app.log.FileLogger;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NotifyNewSupporterListActivity extends MvpActivity<NotifySupporterBinding> {

    /**
     * Serves fragments from the fixed list it is given. Positions index directly into that list,
     * so the item count is the number of tabs.
     */
    private static final class TabPagerAdapter extends FragmentStateAdapter {

        private final List<Fragment> fragments;

        public TabPagerAdapter(List<? extends Fragment> fgmList, FragmentManager fgmManager, Lifecycle lifeCycle) {
            super(fgmManager, lifeCycle);

            Intrinsics.checkNotNullParameter(fgmList, "fgmList");
            Intrinsics.checkNotNullParameter(fgmManager, "fgmManager");
            Intrinsics.checkNotNullParameter(lifeCycle, "lifeCycle");

            fragments = (List<Fragment>) fgmList;
        }

        @Override
        public Fragment createFragment(int position) {
            // Returns the same prebuilt instance for a position each time it is asked, not a new
            // one.
            return fragments.get(position);
        }

        @Override
        public int getItemCount() {
            return fragments.size();
        }
    }

    public static final Companion companion = new Companion(null);

    /**
     * supporterTab and profileTab hold pager positions, 0 and 1 after initData. currentTab is the
     * position last set by initData or selectTab.
     */
    private int supporterTab;
    private int profileTab;
    private int currentTab;

    public static final void onTabSelected(NotifyNewSupporterListActivity this$0, int position) {
        this$0.selectTab(position);
    }

    private static final void onSupporterTabClick(NotifyNewSupporterListActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        // The pager is moved only when the tapped tab is not already shown; the header update
        // comes from the page-change callback.
        if (this$0.currentTab != this$0.supporterTab) {
            this$0.binding.viewPager.setCurrentItem(this$0.supporterTab);
        }
    }

    private static final void onProfileTabClick(NotifyNewSupporterListActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        if (this$0.currentTab != this$0.profileTab) {
            this$0.binding.viewPager.setCurrentItem(this$0.profileTab);
        }
    }

    /**
     * Puts both headers in the unselected state: text in c1C1C1C, with the underline hidden but
     * still taking space.
     */
    private final void resetTabColors() {
        int colorPrimary = this.getColor(R.color.c1C1C1C);
        binding.tvTabSupporter.setTextColor(colorPrimary);
        binding.lineUnderTabSupporter.setVisibility(View.INVISIBLE);
        binding.tvTabProfileWatcher.setTextColor(colorPrimary);
        binding.lineUnderTabProfileWatcher.setVisibility(View.INVISIBLE);
    }

    /**
     * An index matching neither tab leaves both headers unselected, yet currentTab is still set to
     * it.
     */
    private final void selectTab(int index) {
        View tabLine;
        resetTabColors();

        int colorApp = this.getColor(R.color.colorApp);
        if (index == supporterTab) {
            DebugLog.log("selected on tab supporter");
            binding.tvTabSupporter.setTextColor(colorApp);
            tabLine = binding.lineUnderTabSupporter;
            tabLine.setVisibility(View.VISIBLE);
        } else if (index == profileTab) {
            DebugLog.log("selected on tab profile watcher");
            binding.tvTabProfileWatcher.setTextColor(colorApp);
            tabLine = binding.lineUnderTabProfileWatcher;
            tabLine.setVisibility(View.VISIBLE);
        }

        currentTab = index;
    }

    @Override
    public NotifySupporterBinding getViewBinding() {
        NotifySupporterBinding inflate = NotifySupporterBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTitleBar.settitle(getString(R.string.text_my_supporter));

        FileLogger.writeLog("watch : a notify new supporter");

        ArrayList pagerFragmentList = new ArrayList();
        SupporterListFragment supporterFgm = SupporterListFragment.FACTORY.newInstance();
        ProfileWatcherFragment profileWatcherFgm = ProfileWatcherFragment.factory.newInstance();

        pagerFragmentList.add(supporterFgm);
        // Indexes come from the list size right after each add: supporter is 0 and profile watcher
        // is 1. Adding the fragments in another order changes both.
        supporterTab = pagerFragmentList.size() - 1;
        // currentTab starts at the supporter tab; selectTab is not called here, so header colors
        // change only through the page-change callback.
        currentTab = supporterTab;

        pagerFragmentList.add(profileWatcherFgm);
        profileTab = pagerFragmentList.size() - 1;

        FragmentManager fgmManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fgmManager, "supportFragmentManager");
        Lifecycle lifeCycle = getLifecycle();
        Intrinsics.checkNotNullExpressionValue(lifeCycle, "lifecycle");

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(pagerFragmentList, fgmManager, lifeCycle);
        // 0 is ViewPager2's horizontal orientation.
        binding.viewPager.setOrientation(0);
        binding.viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initEvent() {
        super.initEvent();

        // Every page change, including swipes, goes through onTabSelected to selectTab.
        binding.viewPager.registerOnPageChangeCallback(
                new ViewPager2.OnPageChangeCallback() {
                    @Override
                    public void onPageSelected(int position) {
                        NotifyNewSupporterListActivity.onTabSelected(NotifyNewSupporterListActivity.this, position);
                    }
                }
        );

        binding.llTabSupporter.setOnClickListener(view -> onSupporterTabClick(this, view));
        binding.llTabProfileWatcher.setOnClickListener(view -> onProfileTabClick(this, view));
    }

    @Override
    public <B> void onFailed(String url, String errMsg, B error) {
        super.onFailed(url, errMsg, error);
    }

    @Override
    protected void startLoad() {

    }

    @Override
    public <B> void onSuccess(String url, B u) {

    }

    /**
     * Holds no members; its only use is the static companion instance above.
     */
    public static final class Companion {

        private Companion() {
            super();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
