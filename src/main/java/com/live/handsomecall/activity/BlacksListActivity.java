/*
 * Hosts two tabs in a view pager: the blacklist fragment and a second blocked-list fragment given
 * two color resources. The intent extra `page` picks the tab that opens first. `initData` also
 * loads a banner ad, the back button finishes the activity, and `smartPadding` pads the root for
 * the status bar and sets its color.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import app.ui.BlackListFragment;
import app.ui.BlackListFragment2;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseActivity;

import app.adapter.TabFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.StatusBarUtils;

import app.log.DebugLog;
import app.log.FileLogger;

import ads.AdBannerHelper;

import app.binding.CallLogBinding;

public class BlacksListActivity extends BaseActivity<CallLogBinding> implements View.OnClickListener {


    TabFragmentAdapter pagerAdapter;

    List<String> tabTitles = new ArrayList<>();
    List<Fragment> tabFragments = new ArrayList<>();

    int initialPage = 0;

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == binding.back.getId()) {
            finish();
        }
    }

    @Override
    public CallLogBinding getViewBinding() {
        return CallLogBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

        DebugLog.log("a blacks list");
        FileLogger.writeLogPair("a blacks list", "");

        // The default is `0` (the blacklist tab); the view pager clamps an index outside its two
        // pages.
        initialPage = getIntent().getIntExtra("page", 0);


        AdBannerHelper.loadBanner(binding.bannerShow.adView, binding.bannerShow.getRoot());

        // Titles and fragments are matched by position, so the two lists must be added in the same
        // order.
        tabTitles.add(getString(R.string.text_blacklist));
        tabTitles.add(getString(R.string.text_block_chat_live));

        tabFragments.add(new BlackListFragment());
        tabFragments.add(new BlackListFragment2(R.color.f2c2c2c, R.color.a79eaa));

        // The adapter must be set on the pager before `setupWithViewPager`, because the tabs are
        // built from the pager's adapter.
        pagerAdapter = new TabFragmentAdapter(getSupportFragmentManager(), tabTitles, tabFragments);
        binding.callLogViewPager.setAdapter(pagerAdapter);


        binding.callLogTab.setTabGravity(TabLayout.GRAVITY_CENTER);
        binding.callLogTab.setupWithViewPager(binding.callLogViewPager);

        // Runs after the tabs are linked, so the tab strip shows the selected starting page.
        binding.callLogViewPager.setCurrentItem(initialPage);


    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.back.setOnClickListener(this);
    }


    @Override
    protected void smartPadding() {
        // Pads the view with id `parent_call_log` so content sits below the status bar.
        StatusBarUtils.applyPadding(this, findViewById(R.id.parent_call_log));
        StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0f);
    }


}
