/*
 * Shows the announcement list from `/index/Announce_list` as a single page. Load-more is off, and
 * `pageIndex` is only ever `"0"`, so every refresh asks for page `0`. `startLoad` clears the list
 * first, so each reply replaces the rows instead of adding to them. Rows whose URL is non-empty
 * get a "more" label that opens the link in `OpenWebActivity`.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseListActivity;
import com.live.handsomecall.bean.AnnounceBean;

import java.util.HashMap;

import app.util.RequestParams;

import app.log.DebugLog;
import app.log.FileLogger;

import app.binding.BaseListActivityBinding;

public class AnnounceActivity extends BaseListActivity<AnnounceBean.DataBean, BaseListActivityBinding> {


    /**
     * Reset to `"0"` in `startLoad` and changed nowhere else in this class.
     */
    String pageIndex = "0";

    @Override
    public BaseListActivityBinding getViewBinding() {
        return BaseListActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        return null;
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_announce;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a announce");
        FileLogger.writeLogPair("a announce", "");
        super.initData(savedInstanceState);
        setTitle(getString(R.string.text_setting_notify));

        // Refresh starts as soon as the screen is set up; load-more is disabled, so only page `0`
        // is ever shown.
        binding.recyclerView.autoRefresh();
        binding.recyclerView.setLoadMoreEnabled(false);

    }

    @Override
    protected void loadData() {
        final HashMap<String, String> params = RequestParams.create();
        params.put("page", pageIndex);
        mPresenter.loadNetData("/index/Announce_list", params, AnnounceBean.class);

    }


    @Override
    public <B> void onFailed(String apiPath, String error, B errorData) {
        super.onFailed(apiPath, error, errorData);
        // Ends the refresh animation on any failed request, so the spinner does not hang.
        binding.recyclerView.finishRefresh();
    }

    @Override
    public <B> void onSuccess(String apiPath, B data) {
        switch (apiPath) {
            case "/index/Announce_list":
                AnnounceBean announceBean = (AnnounceBean) data;
                // Appends to `mList`; this replaces the old rows only because `startLoad` cleared
                // the list before requesting.
                mList.addAll(announceBean.getData());
                mAdapter.notifyDataSetChanged();

                binding.recyclerView.finishRefresh();

                // An empty reply shows the empty view with the no-more-data message.
                if (mList.size() > 0) {
                    binding.emptyLayout.emptyView.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyLayout.emptyMessage.setText(getResources().getString(R.string.text_no_more_data));
                }
                break;
            default:

                break;
        }
    }

    @Override
    protected void setLayoutManager() {
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, AnnounceBean.DataBean item) {
        helper.setText(R.id.tvMessage, item.getAnnounce_message())
                .setText(R.id.tvTime, item.getStart_date());

        TextView tvMore = helper.getView(R.id.tvMore);
        // An item with an empty URL gets an empty label. Setting text on both branches stops a
        // recycled row from keeping "more" from an earlier item. A null URL would throw here.
        if(!item.getUrl().equals("")){
            tvMore.setText(getString(R.string.text_more));
        } else {
            tvMore.setText("");
        }
        // Every row gets the listener; `openAnnounceLink` itself ignores items with an empty URL.
        tvMore.setOnClickListener(v -> openAnnounceLink(item, v));
    }

    private void openAnnounceLink(AnnounceBean.DataBean item, View v) {
        if(!item.getUrl().equals("")){
            Intent intent = new Intent(mContext, OpenWebActivity.class);
            // `CLEAR_TOP` brings back an existing `OpenWebActivity` in the task and drops the
            // activities above it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("link", item.getUrl());
            intent.putExtra("title", item.getAnnounce_message());
            startActivity(intent);

        }
    }



    @Override
    protected void onItemClick(View view, int position, AnnounceBean.DataBean mBeans) {

    }

    @Override
    protected void startLoad() {
        // A full reload: the page goes back to `"0"` and old rows are dropped before the request.
        pageIndex = "0";
        mList.clear();
        loadData();
    }
}
