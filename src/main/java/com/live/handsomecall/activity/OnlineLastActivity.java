/*
 * Hosts the online discovery list for all users, together with a banner ad. initData loads the
 * banner into the included banner layout and places a DiscoverOnlineFragment created with "all"
 * into the fragment container. It also sets the title and makes the title bar's left button finish
 * the activity.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.ui.DiscoverOnlineFragment;

import com.google.android.gms.ads.AdView;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;

import ads.AdBannerHelper;

import app.binding.LastOnlineBinding;
import app.log.DebugLog;
import app.log.FileLogger;
import kotlin.jvm.internal.Intrinsics;

public final class OnlineLastActivity extends MvpActivity<LastOnlineBinding> {

    private static final void onBackClicked(OnlineLastActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        this$0.finish();
    }

    @Override
    public LastOnlineBinding getViewBinding() {
        LastOnlineBinding inflate = LastOnlineBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a online last");
        FileLogger.writeLogPair("a online last", "");

        AdView adView = binding.bannerShow.adView;
        Intrinsics.checkNotNullExpressionValue(adView, "binding.bannerShow.adView");
        RelativeLayout root = binding.bannerShow.getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.bannerShow.root");
        // The helper receives both the ad view and the banner's root layout.
        AdBannerHelper.loadBanner(adView, root);
        DiscoverOnlineFragment fgmOnLineAll = DiscoverOnlineFragment.Factory.create("all");

        FragmentManager manager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(manager, "supportFragmentManager");

        FragmentTransaction transaction = manager.beginTransaction();
        Intrinsics.checkNotNullExpressionValue(transaction, "manager.beginTransaction()");
        // replace removes any fragment already in the container before adding this one. commit
        // schedules the transaction and does not run it at once.
        transaction.replace(R.id.layout_fragment_container, fgmOnLineAll);
        transaction.commit();

        binding.titleBar.settitle(getString(R.string.text_discover_online));
        binding.titleBar.setOnLeftButtonClickListener(() -> {
            onBackClicked(this);
        });
    }

    @Override
    protected void startLoad() {
    }

    @Override
    public <B> void onSuccess(String url, B u) {

    }
}
