/*
 * Lists search-history strings one per row, showing at most the first 20.
 */
package com.live.handsomecall.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;

import java.util.List;

public class SearchHistoryListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    Context context;


    public SearchHistoryListAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name,item);
    }

    @Override
    public int getItemCount() {
        // The count is capped at 20: 35 entries show 20 rows, 7 entries show 7.
        int count = super.getItemCount();
        return count > 20 ? 20 : count;
    }
}
