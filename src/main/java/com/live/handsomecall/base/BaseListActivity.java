/*
 * Activity version of the list base. initData finds super_recycler_view, builds a BaseQuickAdapter
 * over mList that fills rows through bindItemData, and attaches it after setLayoutManager.
 * initEvent sends taps to onItemClick, the title bar's back button to finish, pull-to-refresh to
 * startLoad and load-more to loadData. Unlike the fragment version, initEvent starts no refresh.
 */
package com.live.handsomecall.base;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

import java.util.ArrayList;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import androidx.viewbinding.ViewBinding;

public abstract class BaseListActivity<B, A extends ViewBinding> extends MvpActivity<A> {
    protected BaseQuickAdapter mAdapter;
    protected SuperRecyclerView mSuperRecycler;

    /**
     * Taps read mList.get(position), so this list must match the order the adapter shows.
     */
    protected ArrayList<B> mList = new ArrayList<>();

    protected abstract int getItemLayoutById();

    protected abstract void bindItemData(BaseViewHolder helper, B item);

    protected abstract ViewBinding getListViewBindingLayout();

    protected void addFooterView(View footerView) {
        this.mAdapter.addFooterView(footerView);
    }

    protected void addHeaderView(View headView) {
        this.mAdapter.addHeaderView(headView);
    }

    /**
     * Removes every header, not one specific view as the fragment version does.
     */
    protected void removeHeaderView() {
        this.mAdapter.removeAllHeaderView();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mSuperRecycler = binding.getRoot().findViewById(R.id.super_recycler_view);
        mAdapter = new BaseQuickAdapter<B, BaseViewHolder>(getItemLayoutById(), mList) {
            @Override
            protected void convert(BaseViewHolder helper, B item) {
                bindItemData(helper, item);
            }
        };
        setLayoutManager();
        mSuperRecycler.setAdapter(mAdapter);
    }

    /**
     * Hook called before the adapter is attached; override it to use another layout manager, for
     * example a grid.
     */
    protected void setLayoutManager() {
        mSuperRecycler.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseListActivity.this.onItemClick(view, position, mList.get(position));
            }
        });
        // mTitleBar is used here without a null check, so subclass layouts need a view with id
        // title_bar.
        mTitleBar.setOnLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
            @Override
            public void onLeftButtonClick() {
                finish();
            }
        });
        mSuperRecycler.setOnRefreshListerner(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                startLoad();
            }
        });
        mSuperRecycler.setOnLoadMoreListerner(new com.scwang.smart.refresh.layout.listener.OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadData();
            }
        });
    }

    /**
     * override in subclasses to load more data
     */
    protected void loadData() {

    }

    protected abstract void onItemClick(View view, int position, B item);
}
