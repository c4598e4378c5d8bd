/*
 * Binds each VIP purchase option to a row that shows a "buy" label joined to the plan name, plus
 * the formatted price. A tap on a row hands that option to a listener that can be registered later
 * through setListener.
 */
package com.live.handsomecall.adapter.vip;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.VipBuyBean;

import java.util.ArrayList;

import accountauth.LoginUtils;

public final class VipBuyAdapter extends BaseQuickAdapter<VipBuyBean.VipBuyData, BaseViewHolder> {

    /**
     * Read at click time, so it may be set after rows are bound; while it is null, taps do
     * nothing.
     */
    private OnBuyClickListener listener;

    public interface OnBuyClickListener {
        void onBuyClick(VipBuyBean.VipBuyData item);
    }

    public VipBuyAdapter(int layoutResId, ArrayList<VipBuyBean.VipBuyData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipBuyBean.VipBuyData item) {
        baseViewHolder.setText(R.id.tvDay, mContext.getString(R.string.text_buy) + " " + item.getVip_name());
        baseViewHolder.setText(R.id.tvPrice, LoginUtils.formatAmount(item.getVip_price()));

        // The listener is attached to the whole row, not to a single button.
        baseViewHolder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onBuyClick(item);
        });
    }

    public final void setListener(OnBuyClickListener listener) {
        this.listener = listener;
    }
}
