/*
 * Binds user cards whose fields depend on the string viewType. The values "5", "6" and "7" each
 * pick a fixed set of fields, and any other value uses the fullest layout with a status taken from
 * the user's state. Every branch sets the rating star image from ViewUtils.getRatingStarRes and
 * the VIP badge through ViewUtils.setVipBadge. Every branch also loads a circular avatar with the
 * dp_2 dimension, though the source field differs by branch.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.HomeBean;

import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class ItemHomeAdapter extends BaseQuickAdapter<HomeBean.DataBean.UserBean, BaseViewHolder> {
    /**
     * Compared by value; only the exact strings "5", "6" and "7" select their branches.
     */
    String viewType;


    @Override
    protected void convert(BaseViewHolder helper, HomeBean.DataBean.UserBean bean) {

        // For "5" the card keeps only the avatar, VIP badge and rating: the status, name and sign
        // views are hidden, and the avatar comes from getImage.
        if (viewType.equals("5")) {
            ((ImageView) helper.getView(R.id.status)).setVisibility(View.GONE);
            // getDimensionPixelSize converts the dp_2 dimension to whole pixels for the current
            // screen before it reaches the loader.
            GlideImageLoader.loadCircleAvatarIndexed(
                    mContext,
                    bean.getImage(),
                    ((ImageView) helper.getView(R.id.icon)),
                    mContext.getResources()
                            .getDimensionPixelSize(R.dimen.dp_2)
            );

            ViewUtils.setVipBadge(((ImageView) helper.getView(R.id.img_vip)), bean.getIs_vip());


            ((TextView) helper.getView(R.id.name)).setVisibility(View.GONE);
            ((TextView) helper.getView(R.id.sign)).setVisibility(View.GONE);
            ((ImageView) helper.getView(R.id.rating_star)).setImageResource(
                    ViewUtils.getRatingStarRes(bean.getRating_star())
            );

        } else if (viewType.equals("6")) {

            // For "6" the name shows the nickname rather than the user name, the sign is hidden,
            // and the status label is always the text_live string.
            ViewUtils.setVipBadge(((ImageView) helper.getView(R.id.img_vip)), bean.getIs_vip());

            // 显示头像
            GlideImageLoader.loadCircleAvatarIndexed(
                    mContext,
                    bean.getSmallpic(),
                    ((ImageView) helper.getView(R.id.icon)),
                    mContext.getResources()
                            .getDimensionPixelSize(R.dimen.dp_2)
            );


            ((TextView) helper.getView(R.id.name)).setText(bean.getNickname());

            ((TextView) helper.getView(R.id.sign)).setVisibility(View.GONE);

            ((ImageView) helper.getView(R.id.rating_star)).setImageResource(
                    ViewUtils.getRatingStarRes(bean.getRating_star())
            );

            FrameLayout flStatus = helper.getView(R.id.flStatus);

            ((TextView) helper.getView(R.id.tvStatus)).setText(mContext.getString(R.string.text_live));


        } else if (viewType.equals("7")) {
            // 显示vip
            ViewUtils.setVipBadge(((ImageView) helper.getView(R.id.img_vip)), bean.getIs_vip());

            // 显示头像
            GlideImageLoader.loadCircleAvatarIndexed(
                    mContext,
                    bean.getSmallpic(),
                    ((ImageView) helper.getView(R.id.icon)),
                    mContext.getResources()
                            .getDimensionPixelSize(R.dimen.dp_2)
            );

            ((ImageView) helper.getView(R.id.rating_star)).setImageResource(
                    ViewUtils.getRatingStarRes(bean.getRating_star())
            );

            // For "7" both name and sign show, with the description passed through
            // ViewUtils.orDefault with an empty default, and the status label is fixed to
            // text_live as in "6".
            String describe = ViewUtils.orDefault(bean.getUser_describe(), "");

            helper.setText(R.id.name, bean.getUser_name()).setText(R.id.sign, describe);

            FrameLayout flStatus = helper.getView(R.id.flStatus);

            ((TextView) helper.getView(R.id.tvStatus)).setText(mContext.getString(R.string.text_live));
        } else {

            ((ImageView) helper.getView(R.id.rating_star)).setImageResource(
                    ViewUtils.getRatingStarRes(bean.getRating_star())
            );

            // The default branch is the only one whose status text comes from the bean, with
            // ViewUtils.getStatusText turning getState into a label.
            String describe = ViewUtils.orDefault(bean.getUser_describe(), "");

            helper.setText(R.id.name, bean.getUser_name())
                    .setText(R.id.sign, describe);

            ViewUtils.setVipBadge(((ImageView) helper.getView(R.id.img_vip)), bean.getIs_vip());


            FrameLayout flStatus = helper.getView(R.id.flStatus);

            String stringStatus = ViewUtils.getStatusText(mContext, bean.getState());

            helper.setText(R.id.tvStatus, bean.getUser_name())
                    .setText(R.id.tvStatus, stringStatus);

            // Here the avatar comes from getUser_logo, while "6" and "7" use getSmallpic and "5"
            // uses getImage.
            GlideImageLoader.loadCircleAvatarIndexed(
                    mContext,
                    bean.getUser_logo(),
                    ((ImageView) helper.getView(R.id.icon)),
                    mContext.getResources()
                            .getDimensionPixelSize(R.dimen.dp_2)
            );


        }


    }

    protected ItemHomeAdapter() {
        super(0);
    }
}
