/*
 * Binds gift tiles. Selection decides the border, the icon padding and whether the name and count
 * show. The action type decides whether a gold price with coin icon or no price is shown.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.GiftLiveBean;

import java.util.List;

import app.util.GlideImageLoader;

public class GiftLiveRecyclerAdapter extends BaseQuickAdapter<GiftLiveBean.MoreGiftBean, BaseViewHolder> {
    Context context;


    /**
     * context must be an Activity because of the cast used to read display metrics.
     */
    public GiftLiveRecyclerAdapter(Context context, int layoutResId, List<GiftLiveBean.MoreGiftBean> data) {
        super(layoutResId, data);
        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    protected void convert(BaseViewHolder helper, GiftLiveBean.MoreGiftBean bean) {

        View parent = helper.getView(R.id.parent);
        TextView total = helper.getView(R.id.total);
        TextView tvNumber = helper.getView(R.id.tvNumber);

        FrameLayout bgSelectGift = helper.getView(R.id.bg_select_gift);
        ImageView pic = helper.getView(R.id.pic);
        total.setText(bean.getName());
        if (bean.getSelect()) {

            bgSelectGift.setBackgroundResource(R.drawable.dotted_line);
            total.setVisibility(View.VISIBLE);
            tvNumber.setVisibility(View.VISIBLE);
            // Padding is in pixels: a selected icon is inset by 1 px and an unselected one by 15
            // px, so selection enlarges the image inside its frame.
            pic.setPadding(1, 1, 1, 1);
            // A count of 3 shows "x3"; a count of zero or less hides the count view that was just
            // made visible.
            if (bean.getNumber() > 0) {

                tvNumber.setText("x" + bean.getNumber());
                tvNumber.setVisibility(View.VISIBLE);


            } else {
                tvNumber.setVisibility(View.GONE);

            }

        } else {

            pic.setPadding(15, 15, 15, 15);
            bgSelectGift.setBackground(null);

            tvNumber.setVisibility(View.GONE);
            // TextUtils.equals treats null as unequal to "4", so a null action type hides the name
            // of an unselected gift.
            if (TextUtils.equals("4", bean.getAction_type())) {

                total.setVisibility(View.VISIBLE);
            } else {
                total.setVisibility(View.GONE);


            }

        }


        ImageView imgCoin = helper.getView(R.id.img_coupon);

        // For action type "4" the price text is cleared and the coin icon hidden; any other type
        // shows the gold value beside the coin.
        if (TextUtils.equals("4", bean.getAction_type())) {
            helper.setText(R.id.money, "");


            imgCoin.setVisibility(View.GONE);


        } else {
            helper.setText(R.id.money, bean.getGold());

            imgCoin.setVisibility(View.VISIBLE);
        }


        GlideImageLoader.loadGifOrAdaptiveImage(mContext, bean.getIcon(), pic);


    }


}
