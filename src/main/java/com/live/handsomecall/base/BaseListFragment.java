/*
 * Base for fragments that show one list of items of type B in a SuperRecyclerView found in the
 * binding's root layout. initData builds a raw BaseQuickAdapter over mList whose convert step
 * hands each row to bindItemData, installs the layout manager and attaches the adapter. initEvent
 * then wires item clicks to onItemClick, pull-to-refresh to startLoad and load-more to loadData,
 * and ends by calling setRefresh. initEvent reads mAdapter and mSuperRecycler, so it needs
 * initData to have run first.
 */
package com.live.handsomecall.base;

import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

@SuppressWarnings({ "unchecked", "rawtypes" })
public abstract class BaseListFragment<B, A extends ViewBinding> extends MvpFragment<A> {

	// List given to the adapter; the click handler looks items up here by position, so the
	// adapter's rows and mList must stay aligned.
	protected ArrayList<B> mList = new ArrayList<>();
	protected BaseQuickAdapter mAdapter;
	FrameLayout mNoEmpty;
	protected SuperRecyclerView mSuperRecycler;
	protected View bannerShow;

	protected abstract ViewBinding getListViewBindingLayout();

	protected abstract int getItemLayoutById();

	protected abstract void onItemClick(View view, int position, B b);

	protected abstract void bindItemData(BaseViewHolder helper, B data);

	@Override
	public void showLoading() {

	}

	@Override
	public void hideLoading() {

	}

	@Override
	protected <E extends View> E findView(View v, int id) {
		return v.findViewById(id);
	}

	@Override
	protected void initData() {

		// Both views are found by id in the root, so the subclass layout must contain
		// super_recycler_view; banner_show may be absent and then stays null.
		mSuperRecycler = binding.getRoot().findViewById(R.id.super_recycler_view);
		bannerShow = binding.getRoot().findViewById(R.id.banner_show);
		mAdapter = new BaseQuickAdapter(getItemLayoutById(), mList) {

			@Override
			protected void convert(BaseViewHolder helper, Object item) {
				bindItemData(helper, (B) item);
			}
		};

		setLayoutManager();

		mSuperRecycler.setAdapter(mAdapter);

	}

	@Override
	protected void initEvent() {
		super.initEvent();

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				BaseListFragment.this.onItemClick(view, position, (B) mList.get(position));
			}
		});

		mSuperRecycler.setOnRefreshListerner(new OnRefreshListener() {

			@Override
			public void onRefresh(RefreshLayout e) {
				// Keeps the content in place while the refresh header shows; this is set on each
				// refresh, just before startLoad reloads.
				e.setEnableHeaderTranslationContent(false);
				startLoad();
			}
		});
		mSuperRecycler.setOnLoadMoreListerner(new OnLoadMoreListener() {
			@Override
			public void onLoadMore(RefreshLayout e) {
				loadData();
			}
		});
		setRefresh();
	}

	// Load-more hook; it does nothing unless a subclass overrides it.
	protected void loadData() {
	}

	// Default vertical layout; override it for a grid or other layout, since it is installed
	// before the adapter is attached.
	protected void setLayoutManager() {
		mSuperRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
	}

	public void setBanner() {

	}

	protected void setRefresh() {
		mSuperRecycler.startRefresh();
	}

	protected void addFooterView(View v) {
		mAdapter.addFooterView(v);
	}

	protected void removeHeaderView(View v) {
		mAdapter.removeHeaderView(v);
	}

	protected void addHeaderView(View v) {
		mAdapter.addHeaderView(v);
	}

}
