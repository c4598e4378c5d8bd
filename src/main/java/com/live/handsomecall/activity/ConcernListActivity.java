/*
 * Shows two fragments as tabs in a ViewPager under a banner ad and opens on the tab given by the
 * "page" intent extra. The back button closes the screen, and smartPadding pads the root for the
 * status bar.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.adapter.TabFragmentAdapter;
import app.binding.CallLogBinding;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.ConcernFragment;
import app.ui.FollowingFragment;
import app.util.StatusBarUtils;

import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import ads.AdBannerHelper;

public class ConcernListActivity extends BaseActivity<CallLogBinding> implements View.OnClickListener {
    List<String> titles;
    List<Fragment> fragments;
    TabFragmentAdapter pagerAdapter;
    /**
     * Index of the tab shown first; it is 0 unless the "page" extra gives another value.
     */
    int initialPage;

    public ConcernListActivity() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
        initialPage = 0;
    }

    @Override
    public CallLogBinding getViewBinding() {
        return CallLogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstancesState) {

        DebugLog.log("a concern list");
        FileLogger.writeLogPair("a concern list", "");

        initialPage = getIntent().getIntExtra("page", 0);
        AdBannerHelper.loadBanner(binding.bannerShow.bannerView, binding.bannerShow.getRoot());

        // Titles and fragments are paired by index, so text_subscribe_me labels FollowingFragment
        // and text_follow_me labels ConcernFragment.
        titles.add(mContext.getString(R.string.text_subscribe_me));
        titles.add(getString(R.string.text_follow_me));

        fragments.add(new FollowingFragment());
        fragments.add(new ConcernFragment());

        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), titles, fragments);
        binding.callLogViewPager.setAdapter(pagerAdapter);

        binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        // setupWithViewPager builds the tabs from the adapter's pages. setCurrentItem comes after
        // it, so an initialPage of 1 selects the second tab.
        binding.callLogTab.setupWithViewPager(binding.callLogViewPager);
        binding.callLogViewPager.setCurrentItem(initialPage);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == binding.back.getId()) {
            finish();
        }
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.back.setOnClickListener(this);
    }

    @Override
    protected void smartPadding() {
        StatusBarUtils.applyStatusBarPadding(this, findViewById(R.id.parent_call_log));
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0.0f);
    }
}
