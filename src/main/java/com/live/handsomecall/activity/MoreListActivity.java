/*
 * Shows a pull-to-refresh list of news items from the home_news feed and opens a tapped item in
 * OpenWebActivity. initData builds the recycler and its adapter around the shared items list,
 * shows the loading view and starts the request. loadHomeNews fetches on the IO scheduler and
 * delivers on the main thread: results go to HomeNewsConsumer, errors go to showLoadError.
 * handleLoadResult, reached through onNewsLoaded, replaces the list contents. Both the success and
 * the error path stop the refresh indicator and hide the loading view. Subscriptions are collected
 * in a CompositeDisposable that is disposed in onDestroy.
 */
package com.live.handsomecall.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;


import consumer.HomeNewsConsumer;

import java.util.ArrayList;
import java.util.List;

import api.ApiServiceHolder;

import adapter.MoreListAdapter;

import kotlin.Unit;
import kotlin.NotImplementedError;

import io.reactivex.android.schedulers.AndroidSchedulers;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import news.NewsItem;

import result.NewsLoadResult;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.binding.ActivityMoreListBinding;
import app.log.DebugLog;
import app.locale.LocaleHelper;
import app.locale.LocaleWrapper;

public final class MoreListActivity extends MvpActivity<ActivityMoreListBinding> implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    public MoreListAdapter adapter;
    private final String tag = "MoreListActivity";
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * The same list object is handed to the adapter, so it is changed in place and never
     * reassigned.
     */
    private List<NewsItem> items = new ArrayList<>();

    /**
     * Static bridge into the private handleLoadResult.
     */
    public static void onNewsLoaded(MoreListActivity activity, NewsLoadResult result) {
        handleLoadResult(activity, result);
    }

    /**
     * Passes the item's link and title as extras named link and title.
     */
    private final void openNewsLink(NewsItem item) {
        Intent intent = new Intent(this, OpenWebActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("link", item.getLink());
        intent.putExtra("title", item.getTitle());
        startActivity(intent);
    }

    public static final void openNewsItem(MoreListActivity activity, NewsItem item) {
        activity.openNewsLink(item);
    }

    private final void loadHomeNews() {
        ApiServiceHolder requestInterface =
                ApiServiceHolder.Companion.create();

        // The feed is requested in the language saved in settings. The fixed "0" argument is sent
        // unchanged on every load, including refreshes.
        String settingLanguage = appPrefs.getSettingLanguage();
        Intrinsics.checkNotNullExpressionValue(settingLanguage, "appPrefs.settingLanguage");
        // The request runs on the IO scheduler and its results are observed on the main thread, so
        // both handlers can touch views directly.
        Disposable disposable = requestInterface.getNews("home_news", settingLanguage, "0")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        new HomeNewsConsumer(this),
                        e -> showLoadError(this, e)
                );
        Intrinsics.checkNotNullExpressionValue(disposable, "requestInterface\n       \u2026     }\n                })");
        // Adding to disposables lets onDestroy cancel an in-flight request, so its handlers do not
        // run on a destroyed activity.
        disposables.add(disposable);
    }

    private static final void handleLoadResult(MoreListActivity this$0, NewsLoadResult r) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // A null data list leaves the current items on screen; the indicator and loading view are
        // cleared either way.
        if (r.getData() != null) {
            // Clearing and then adding replaces the contents of the list the adapter holds, and
            // the full notify redraws every row.
            this$0.items.clear();
            this$0.items.addAll(r.getData());
            this$0.getAdapter().notifyDataSetChanged();
        }
        this$0.stopRefreshingLater();
        this$0.hideLoading();
    }

    private static final void showLoadError(MoreListActivity this$0, Throwable throwable) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        String errorMessage = throwable.getMessage();
        // A throwable with no message is logged with its stack trace instead of its message.
        if (errorMessage != null) {
            Log.e(this$0.tag, "errorMessage : " + errorMessage);
        } else {
            Log.e(this$0.tag, "errorMessage : none", throwable);
        }
        this$0.stopRefreshingLater();
        this$0.hideLoading();
    }

    private static final void stopRefreshing(MoreListActivity this$0) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");

        ((ActivityMoreListBinding) this$0.binding).swipeRefresh.setRefreshing(false);
    }

    /**
     * Throws UninitializedPropertyAccessException if called before setUpRecycler assigns the
     * adapter; the return after it is never reached.
     */
    public final MoreListAdapter getAdapter() {
        MoreListAdapter moreListAdapter = adapter;
        if (moreListAdapter != null) return moreListAdapter;

        Intrinsics.throwUninitializedPropertyAccessException("adapter");
        return null;
    }

    @Override
    public ActivityMoreListBinding getViewBinding() {
        ActivityMoreListBinding inflate = ActivityMoreListBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    public final void setUpRecycler() {
        binding.swipeRefresh.setOnRefreshListener(this);

        // A fixed size tells RecyclerView that its own size does not depend on the content. Nested
        // scrolling is turned off so the list does not pass scrolls to a parent.
        binding.recyclerView.setHasFixedSize(true);
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setNestedScrollingEnabled(false);
        binding.tvTitle.setText(getTitle());
        // Wraps the click handler as a Kotlin one-argument function for the adapter. invoke casts
        // its argument to NewsItem and returns Unit.
        final class ItemClickListener extends Lambda implements Function1 {
            ItemClickListener() {
                super(1);
            }

            public final void handleItem(NewsItem partItem) {
                Intrinsics.checkNotNullParameter(partItem, "partItem");
                MoreListActivity.openNewsItem(MoreListActivity.this, partItem);
            }

            @Override
            public Object invoke(Object o) {
                handleItem((NewsItem) o);
                return Unit.INSTANCE;
            }
        }
        this.setAdapter(new MoreListAdapter(this, items, new ItemClickListener()));
        binding.recyclerView.setAdapter(this.getAdapter());
    }

    public final void setAdapter(MoreListAdapter moreListAdapter) {
        Intrinsics.checkNotNullParameter(moreListAdapter, "<set-?>");
        adapter = moreListAdapter;
    }

    public final void showLoading() {
        binding.loadingView.show();
    }

    public final void hideLoading() {
        binding.loadingView.hide();
    }

    /**
     * Posting to the swipe layout turns the indicator off later, when that view's message queue
     * runs on the UI thread.
     */
    public final void stopRefreshingLater() {
        binding.swipeRefresh.post(() -> {
            stopRefreshing(this);
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        Intrinsics.checkNotNullParameter(base, "newBase");

        // The base context is wrapped with the saved setting language before it is attached, so
        // resources for this activity resolve in that locale.
        base = LocaleWrapper.wrap(
                base,
                new LocaleHelper(base).getSettingLanguage());
        Intrinsics.checkNotNullExpressionValue(base, "wrap(newBase, appPrefs.settingLanguage)");
        super.attachBaseContext(base);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        String path = "";
        Bundle extras = getIntent().getExtras();
        // Without extras, path stays empty. Extras that lack a path give null, which checkNotNull
        // rejects with an exception.
        if (extras != null) {
            path = extras.getString("path");
            setTitle(extras.getString("title"));
        }
        Intrinsics.checkNotNull(path);
        String[] param = {"/"};
        // Only the part before the first "/" is logged, so "news/list" logs "news". The path plays
        // no part in the request.
        DebugLog.log(path.split(java.util.regex.Pattern.quote(param[0]), -1)[0]);

        // setUpRecycler must run before loadHomeNews so that the adapter exists when results
        // arrive.
        setUpRecycler();
        showLoading();
        loadHomeNews();
    }

    @Override
    public void onClick(View view) {
        Intrinsics.checkNotNullParameter(view, "view");

        if (view.getId() == R.id.imgBack) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onRefresh() {
        // items is assigned when the activity is built and never reassigned, so every pull
        // triggers a fresh load.
        if (items != null) {
            loadHomeNews();
        }
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();

        binding.imgBack.setOnClickListener(this);
    }

    @Override
    protected void startLoad() {
        throw new NotImplementedError("An operation is not implemented: " + "not implemented");
    }

}
