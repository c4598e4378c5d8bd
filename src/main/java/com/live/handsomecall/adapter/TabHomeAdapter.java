/*
 * Draws the home tab strip, styling each tab from its own selected and trend flags. The selected
 * tab shows an indicator, larger 20sp text and the app colour; every other tab uses 16sp text in
 * white on a trend tab or black otherwise.
 */
package com.live.handsomecall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.TabHomeBean;

import java.util.List;

public class TabHomeAdapter extends BaseQuickAdapter<TabHomeBean, BaseViewHolder> {
    Context context;

    public TabHomeAdapter(Context context, int layoutResId, List<TabHomeBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, TabHomeBean item) {
        TextView textView = helper.getView(R.id.tvName);
        View viewIndicator = helper.getView(R.id.viewIndicator);

        textView.setText(item.getTabName());

        // Every branch sets visibility, size and colour, so no styling carries over when a row is
        // recycled.
        if (item.getSelect()) {
            viewIndicator.setVisibility(View.VISIBLE);
            textView.setTextSize(20f);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.colorApp));
        } else {
            boolean colorState = item.isTabTrend();
            // INVISIBLE rather than GONE keeps the indicator's space, so tabs keep their height
            // when the selection moves.
            viewIndicator.setVisibility(View.INVISIBLE);
            textView.setTextSize(16f);
            // Trend tabs use white text and the others use black.
            textView.setTextColor(ContextCompat.getColor(mContext,colorState ? R.color.white : R.color.black));
        }
    }


}
