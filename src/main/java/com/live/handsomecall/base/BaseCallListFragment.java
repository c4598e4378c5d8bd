/*
 * Base for fragments that show a refreshable, pageable list of B items. initData finds
 * super_recycler_view and no_empty in the binding root and wires up a BaseQuickAdapter that uses
 * the getItemLayoutById layout and fills rows through bindItemData. initEvent then sends item taps
 * to onItemClick, pull-to-refresh to startLoad and load-more to loadData, and ends by starting a
 * refresh. Subclasses fill mList and call setEmpty to switch between the list and the empty view.
 */
package com.live.handsomecall.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import app.log.DebugLog;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import androidx.viewbinding.ViewBinding;

public abstract class BaseCallListFragment<B, A extends ViewBinding> extends MvpFragment<A> {
    protected BaseQuickAdapter mAdapter;
    protected SuperRecyclerView mSuperRecycler;
    /**
     * Given to the adapter as its data; taps read mList.get(position), so this list must stay in
     * the order the adapter shows.
     */
    protected ArrayList<B> mList = new ArrayList<>();
    /**
     * Null if the layout has no no_empty view, in which case setEmpty throws.
     */
    FrameLayout mNoEmpty;

    /**
     * override in subclasses to load more data
     */
    protected void loadData() {

    }

    protected abstract int getItemLayoutById();

    protected abstract void bindItemData(BaseViewHolder helper, B item);

    /**
     * These helpers call mAdapter, so they only work after initData has created it.
     */
    protected void addFooterView(View footerView) {
        this.mAdapter.addFooterView(footerView);
    }

    protected void addHeaderView(View headView) {
        this.mAdapter.addHeaderView(headView);
    }

    protected void removeHeaderView(View view) {
        this.mAdapter.removeHeaderView(view);
    }

    //initialize list views and adapter
    @Override
    protected void initData() {
        DebugLog.log("TestList, : " + mList + " " + this.getViewBinding().toString());
        mSuperRecycler = binding.getRoot().findViewById(R.id.super_recycler_view);
        mNoEmpty = binding.getRoot().findViewById(R.id.no_empty);
        // The anonymous adapter forwards every row to bindItemData, so subclasses need no adapter
        // class of their own.
        mAdapter = new BaseQuickAdapter<B, BaseViewHolder>(getItemLayoutById(), mList) {
            @Override
            protected void convert(BaseViewHolder helper, B item) {
                bindItemData(helper, item);
            }
        };
        mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        mSuperRecycler.setAdapter(mAdapter);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }


    @Override
    protected void initEvent() {
        super.initEvent();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BaseCallListFragment.this.onItemClick(view, position, mList.get(position));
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
        // Starts a refresh right after the listeners are set, so the first load goes through the
        // same refresh path; override setRefresh to skip or change this.
        setRefresh();
    }

    protected void setRefresh() {
        mSuperRecycler.startRefresh();
    }

    protected abstract void onItemClick(View view, int position, B item);

    /**
     * true shows the empty view and hides the list; false does the reverse.
     */
    public void setEmpty(boolean visiablemEmpty) {
        if (!visiablemEmpty) {
            mNoEmpty.setVisibility(View.GONE);
            mSuperRecycler.setVisibility(View.VISIBLE);
        } else {
            mNoEmpty.setVisibility(View.VISIBLE);
            mSuperRecycler.setVisibility(View.GONE);
        }
    }

    //cant use findviewbyid in fragment
    @Override
    protected <E extends View> E findView(View view, int id) {
        return view.findViewById(id);
    }
}
