/*
 * Fills a list of VIP benefit rows, each with a description text and an image that is loaded from
 * the item's images value into img_des with fit-center scaling.
 */
package com.live.handsomecall.adapter.vip;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.VipBuyBean;

import java.util.ArrayList;

import app.util.GlideImageLoader;

public final class VipDescriptionAdapter extends BaseQuickAdapter<VipBuyBean.VipDesData, BaseViewHolder> {

    public VipDescriptionAdapter(int layoutResId, ArrayList<VipBuyBean.VipDesData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, VipBuyBean.VipDesData vipDesData) {
        baseViewHolder.setText(R.id.tv_des, vipDesData.getDes_name());
        ImageView imageView = baseViewHolder.getView(R.id.img_des);
        // The image load runs each time convert binds a row, including when a recycled row is
        // reused while scrolling.
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, vipDesData.getImages(), imageView);
    }
}
