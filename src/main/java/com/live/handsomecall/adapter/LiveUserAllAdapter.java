/*
 * Binds live user items into list rows, showing a VIP icon, a circular avatar and a rank image
 * whose path AppPrefs builds from the item's VIP rank. Avatar taps go to an optional
 * ItemClickListener. The number of rows is capped by a caller-set itemCount when it is below 50;
 * at 50 or more, all items are shown.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.LiveUserViewBean;

import java.util.ArrayList;

import app.config.AppPrefs;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class LiveUserAllAdapter extends BaseQuickAdapter<LiveUserViewBean.DataBean, BaseViewHolder> {

    private ItemClickListener listener;
    /**
     * Display cap read by getItemCount; values of 50 or more turn the cap off.
     */
    private int itemCount;

    public LiveUserAllAdapter(int layoutResId, ArrayList<LiveUserViewBean.DataBean> data, int itemCount) {
        super(layoutResId, data);
        this.itemCount = itemCount;
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveUserViewBean.DataBean item) {
        ViewUtils.showVipIcon((ImageView) helper.getView(R.id.img_vip), item.getIs_vip());
        GlideImageLoader.loadCircleAvatar180(mContext, item.getUser_logo(), (ImageView) helper.getView(R.id.icon));

        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(item.getVip_rank(),"img"), (ImageView) helper.getView(R.id.img_vip_rank));

        helper.getView(R.id.icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps on the avatar are ignored.
                if (listener != null)
                    listener.onItemClick(v, item);
            }
        });
    }

    /**
     * Only stores the value and does not notify the adapter, so the new cap shows after the next
     * refresh.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    // Below 50 the configured count limits the shown items
    @Override
    public int getItemCount() {
        // Example: itemCount 10 with 25 items shows 10 rows, itemCount 10 with 4 items shows 4,
        // and itemCount 60 with 25 items shows all 25.
        if (itemCount < 50)
            return Math.min(itemCount, super.getItemCount());
        else
            return super.getItemCount();
    }


    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    public interface ItemClickListener {

        void onItemClick(View view, LiveUserViewBean.DataBean bean);
    }
}
