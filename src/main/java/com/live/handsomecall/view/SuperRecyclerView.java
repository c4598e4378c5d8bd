package com.live.handsomecall.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * A RecyclerView inside a SmartRefreshLayout: pull down to refresh, pull up to load more. Callers
 * name the same actions in several ways (startRefresh/autoRefresh/refresh, finishLoading/
 * finishRefresh/refreshComplete/..., setRefreshEnabled/setPullRefreshEnabled); each is kept.
 */
public class SuperRecyclerView extends FrameLayout {

    private final SmartRefreshLayout refreshLayout;
    private final RecyclerView recyclerView;
    private OnRefreshListener refreshListener;
    private boolean refreshEnabled = true;

    public SuperRecyclerView(Context context) {
        this(context, null);
    }

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        refreshLayout = new SmartRefreshLayout(context);
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        refreshLayout.addView(recyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        refreshLayout.setEnableLoadMore(false);
        addView(refreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SmartRefreshLayout getRefreshLayout() {
        return refreshLayout;
    }

    public RecyclerView.Adapter<?> getAdapter() {
        return recyclerView.getAdapter();
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }

    public void setLayoutManager(RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return recyclerView.getLayoutManager();
    }

    /** Readies the list for use: a top-to-bottom layout unless one was chosen, refresh on. */
    public void setupView() {
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        setRefreshEnabled(true);
    }

    public void setOnRefreshListerner(OnRefreshListener listener) {
        refreshListener = listener;
        refreshLayout.setOnRefreshListener(listener);
    }

    /** Registering a load-more listener turns loading more on. */
    public void setOnLoadMoreListerner(OnLoadMoreListener listener) {
        refreshLayout.setOnLoadMoreListener(listener);
        refreshLayout.setEnableLoadMore(true);
    }

    /**
     * Starts a refresh as if the user pulled down; the refresh listener runs. With pulling switched off
     * (setRefreshDisabled) the list still reloads: the listener runs at once, without the header.
     */
    public void startRefresh() {
        if (refreshEnabled) {
            refreshLayout.autoRefresh();
        } else if (refreshListener != null) {
            refreshListener.onRefresh(refreshLayout);
        }
    }

    public void autoRefresh() {
        startRefresh();
    }

    public void refresh() {
        startRefresh();
    }

    public void startLoading() {
        startRefresh();
    }

    public void showLoading() {
        startRefresh();
    }

    /** Ends a running refresh and a running load-more. */
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    public void finishLoad() {
        finishLoading();
    }

    public void finishRefresh() {
        finishLoading();
    }

    public void finishRefreshing() {
        finishLoading();
    }

    public void stopRefresh() {
        finishLoading();
    }

    public void refreshComplete() {
        finishLoading();
    }

    public void stopLoading() {
        finishLoading();
    }

    public void completeLoad() {
        finishLoading();
    }

    public void loadComplete() {
        finishLoading();
    }

    /**
     * Starts the list again: clears the "no more data" state and loads it from its start, as a refresh does
     * (posted, so the screen has set its refresh listener by then).
     */
    public void reset() {
        finishLoading();
        refreshLayout.resetNoMoreData();
        post(this::startRefresh);
    }

    public void setEnableLoadMore(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        refreshEnabled = enabled;
        refreshLayout.setEnableRefresh(enabled);
    }

    public void setPullRefreshEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setRefreshDisabled(boolean disabled) {
        setRefreshEnabled(!disabled);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        refreshLayout.setEnableLoadMore(enabled);
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        setLoadMoreEnabled(enabled);
    }
}
