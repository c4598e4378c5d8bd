/*
 * Runs a user search screen that shares one refreshable list between search results and
 * recommendations. When there are no results, loadHistoryOrRecommend shows saved search history as
 * chips and requests a recommendation grid. A search clears the results, resets the page to "0"
 * and posts the trimmed query to "/index/findUser". Each response installs its own layout manager,
 * adapter and refresh listener on resultList, so whichever response is handled last decides what
 * the list shows. Every search response and every failure ends in loadHistoryOrRecommend, so an
 * empty result falls back to history and recommendations.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.beloo.widget.chipslayoutmanager.ChipsLayoutManager;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.live.handsomecall.R;
import com.live.handsomecall.adapter.SearchHistoryListAdapter;
import com.live.handsomecall.adapter.SearchHomeListAdapter;
import com.live.handsomecall.adapter.SearchListAdapter;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.bean.SearchListBean;

import java.util.ArrayList;
import java.util.HashMap;

import app.util.RequestParams;

import app.log.DebugLog;
import app.log.FileLogger;

import app.binding.ActivitySearchBinding;

import app.dialog.LoginDialog;

import app.config.AppPrefs;

import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class SearchActivity extends MvpActivity<ActivitySearchBinding> implements View.OnClickListener {
    private ArrayList<SearchListBean.DataBean> searchResults = new ArrayList<>();
    /**
     * Kept as a string because it goes straight into the request map. searchUsers resets it to
     * "0", a successful search copies it from the response, and the recommendation request also
     * sends it.
     */
    private String page = "0";
    private ArrayList<HomeListBean.DataBean> recommendList = new ArrayList<>();

    @Override
    public ActivitySearchBinding getViewBinding() {
        return ActivitySearchBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void startLoad() {

    }

    @Override
    public <B> void onSuccess(String tag, B result) {
        switch (tag) {
            case "/index/findUser":
                binding.resultList.setVisibility(View.VISIBLE);
                binding.emptyView.setVisibility(View.GONE);
                SearchListBean searchBean = (SearchListBean) result;
                // An isNull value of "0" marks a response with data. Only then are the rows
                // appended and the input text recorded in history. The text is read when the
                // response arrives, not when the request was sent.
                if (TextUtils.equals(searchBean.getIsNull(), "0")) {
                    searchResults.addAll(searchBean.getData());
                    page = searchBean.getPage() + "";
                    binding.resultList.finishRefresh();
                    AppPrefs.addSearchHistory(
                            binding.searchInput.getText().toString().trim()
                    );
                }
                // With no rows the empty view stays visible. Otherwise a linear list with a new
                // adapter replaces whatever resultList held before.
                if (searchResults.isEmpty()) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                    binding.resultList.setLayoutManager(new LinearLayoutManager(this));
                    SearchListAdapter adapter1 = new SearchListAdapter(this, R.layout.item_activity_search, searchResults);
                    binding.resultList.setAdapter(adapter1);
                    binding.resultList.setOnRefreshListerner(new OnRefreshListener() {
                        @Override
                        public void onRefresh(RefreshLayout event) {
                            // A pull-to-refresh runs searchUsers again, which clears the list and
                            // resets the page, so it reloads the first page instead of adding
                            // another one.
                            searchUsers();
                        }
                    });
                    adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // A guest sees the login dialog instead of the profile.
                            // FLAG_ACTIVITY_CLEAR_TOP reuses a profile screen that is already in
                            // the back stack.
                            if (!isLogin()) {
                                new LoginDialog(mContext).show();
                                return;
                            }

                            Intent intent = new Intent(SearchActivity.this, ProfileDetailActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("uid", searchResults.get(position).getUser_id());
                            startActivity(intent);
                        }
                    });
                    adapter1.notifyDataSetChanged();
                }
                // With results present this only hides the history block; with none it also
                // requests recommendations, whose grid then replaces the empty list.
                loadHistoryOrRecommend();
                break;
            case "/index/search_recommend":
                HomeListBean homeListBean = (HomeListBean) result;
                // Cleared before every response so that repeated refreshes do not stack
                // duplicates. getData is read for the log line before isNull is checked.
                recommendList.clear();
                DebugLog.log("homeListBean size" + homeListBean.getData().size());
                if (TextUtils.equals(homeListBean.getIsNull(), "0")) {
                    recommendList.addAll(homeListBean.getData());
                }
                // Switches resultList to a two-column grid, and its refresh reloads history and
                // recommendations instead of repeating a search.
                binding.resultList.setLayoutManager(new GridLayoutManager(this, 2));
                SearchHomeListAdapter adapter1 = new SearchHomeListAdapter(this, R.layout.item_fragment_home_ui, recommendList);

                binding.resultList.setAdapter(adapter1);

                binding.resultList.setOnRefreshListerner(new OnRefreshListener() {
                    @Override
                    public void onRefresh(RefreshLayout event) {
                        loadHistoryOrRecommend();
                    }
                });
                adapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (!isLogin()) {
                            new LoginDialog(mContext).show();
                            return;
                        }
                        Intent intent = new Intent(mContext, ProfileDetailPagerActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("uid", recommendList.get(position).getUser_id());
                        // Sends the whole recommendation list and the tapped index along with the
                        // uid, so the list's elements must be serializable.
                        intent.putExtra("more", recommendList);
                        intent.putExtra("position", position);
                        startActivity(intent);
                    }
                });
                adapter1.notifyDataSetChanged();
                break;
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a search");
        FileLogger.writeLogPair("a search", "");
        AppPrefs.emptyTextAlt = AppPrefs.pageSetting;
        // On entry searchResults is empty, so this always shows history and requests
        // recommendations.
        loadHistoryOrRecommend();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        mTitleBar.settitle(getString(R.string.text_search));
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.btnClearHistory.setOnClickListener(this);
        binding.searchButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // Clears the saved history and then rebuilds the history block, which hides itself because
        // the list is now empty.
        if (viewId == R.id.btn_btn) {
            toastShow("bin");
            AppPrefs.clearSearchHistory();
            loadHistoryOrRecommend();
        } else if (viewId == R.id.searchButton) {
            searchUsers();
        }
    }

    private void searchUsers() {
        searchResults.clear();
        page = "0";
        HashMap<String, String> params = RequestParams.create();
        params.put("search", binding.searchInput.getText().toString().trim());
        params.put("page", page);
        mPresenter.loadNetData("/index/findUser", params, SearchListBean.class);
    }

    /**
     * Hides the history block when results are showing. Otherwise it shows the history chips when
     * any are saved, hides the block when none are, and requests recommendations in both of those
     * cases.
     */
    private void loadHistoryOrRecommend(){
        if (searchResults.size() > 0) {
            binding.historyLayout.setVisibility(View.GONE);
        } else {
            binding.historyLayout.setVisibility(View.VISIBLE);
            DebugLog.log("initHistory " + AppPrefs.getSearchHistory().toString());
            ArrayList<String> data = AppPrefs.getSearchHistory();
            if (data.size() > 0) {
                ChipsLayoutManager chipsLayoutManager =
                        ChipsLayoutManager.newBuilder(this)
                                .setChildGravity(1)
                                .setOrientation(1)
                                .setScrollingEnabled(true)
                                .build();
                binding.historyList.setLayoutManager(chipsLayoutManager);
                BaseQuickAdapter adapter = new SearchHistoryListAdapter(this,
                        R.layout.item_activity_search_history, data);
                binding.historyList.setAdapter(adapter);
                // Tapping a chip puts its text into the input and runs a new search with it.
                adapter.setOnItemClickListener((adapter1, view, position) -> {
                    binding.searchInput.setText(data.get(position));
                    searchUsers();
                });
            } else {
                binding.historyLayout.setVisibility(View.GONE);
            }

            HashMap<String, String> params = RequestParams.create();
            params.put("type", "22");
            params.put("page", page);
            mPresenter.loadNetData("/index/search_recommend", params, HomeListBean.class);
        }
    }

    /**
     * Stops the refresh spinner and shows the empty view before falling back to history and
     * recommendations.
     */
    @Override
    public <B> void onFailed(String tag, String message, B result) {
        super.onFailed(tag, message, result);
        binding.emptyView.setVisibility(View.VISIBLE);
        binding.resultList.finishRefresh();
        loadHistoryOrRecommend();
    }
}
