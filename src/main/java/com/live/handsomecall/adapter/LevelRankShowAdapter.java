/*
 * Shows one level badge per rank entry, rendering each from the entry's minimum value and spacing
 * the rows apart.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.LoadUpdateBean;

import java.util.ArrayList;

import app.util.LevelRankUtils;

public class LevelRankShowAdapter extends BaseQuickAdapter<LoadUpdateBean.DataLevelRank.Data, BaseViewHolder> {

    public LevelRankShowAdapter(int layoutResId, ArrayList<LoadUpdateBean.DataLevelRank.Data> data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LoadUpdateBean.DataLevelRank.Data item) {
        View layoutUserLevel = helper.getView(R.id.layout_user_level);

        // The minimum is turned into text first, so a min of 10 is passed as "10". The margins
        // below are in pixels, so 10 on each side leaves 20 px between neighbouring badges, and a
        // new LayoutParams is built on every bind.
        LevelRankUtils.renderLevelBadge(mContext, (item.getMin() + ""), layoutUserLevel);
        // 设置每个等级之间的间距，通过设置 LayoutParams 来实现
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );

        // 设置每个等级之间的间距
        params.setMargins(10, 10, 10, 10); // 左，上，右，下间距

        // 设置 LayoutParams 到每一项的布局
        helper.itemView.setLayoutParams(params);
    }
}
