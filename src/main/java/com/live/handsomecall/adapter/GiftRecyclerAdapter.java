/*
 * Binds gift items with a price followed by a point label, a name split one word per line, a
 * fitted icon, and a mipmap background when selected.
 */
package com.live.handsomecall.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftBean;

import app.log.DebugLog;

public class GiftRecyclerAdapter extends BaseQuickAdapter<GiftBean.DataBean, BaseViewHolder> {
    Context context;


    @Override
    protected void convert(BaseViewHolder helper, GiftBean.DataBean bean) {


        View parent = helper.getView(R.id.parent);

        if (bean.getSelect()) {
            parent.setBackgroundResource(R.mipmap.geren_liwu_yes);
        } else {
            parent.setBackground(null);
        }
        DebugLog.log("icon " + bean.getIcon());
        // Each space in the name becomes a line break, so "Red Rose" shows as Red above Rose.
        helper.setText(R.id.money, bean.getGold() + " " + context.getString(R.string.text_point_c))
                .setText(R.id.total, bean.getName().replace(" ", "\n"));

        ImageView pic = helper.getView(R.id.pic);


        // Loading into the same view again replaces any request left from the row's earlier item.
        Glide.with(pic).load(bean.getIcon()).fitCenter().into(pic);

    }

    protected GiftRecyclerAdapter() {
        super(0);
    }
}
