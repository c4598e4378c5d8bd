/*
 * Shows a ranking list of users (avatar, name, formatted amount, VIP badge, rank icon and position
 * number), capped at a row count fixed when the adapter is built. The constructor works out that
 * cap from an optional limit string and the initial list size, and getItemCount returns it.
 * Positions 1 to 3 get a pink number on a yellow circle, and later positions get white text on a
 * transparent background.
 */
package com.live.handsomecall.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.RankSpecialBean;

import java.util.ArrayList;

import accountauth.LoginUtils;
import app.config.AppPrefs;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class RankingSpecialAdapter extends BaseQuickAdapter<RankSpecialBean.RankData, BaseViewHolder> {

    /**
     * Number of rows shown; 10 unless the constructor changes it, and only the constructor writes
     * it.
     */
    int realCount = 10;

    public RankingSpecialAdapter(int layoutResId, ArrayList<RankSpecialBean.RankData> data, String limit) {
        super(layoutResId, data);
        // A limit that is null, empty or not a number leaves the cap at 10; for example "abc"
        // gives 10 and "5" gives 5.
        try {
            if (limit != null && !limit.equals("")) {
                realCount = Integer.parseInt(limit);
            }
        }catch (NumberFormatException e){}
        // The cap never exceeds the initial list size: limit "5" with 8 items gives 5 rows, and an
        // empty limit with 3 items gives 3 rows.
        if (data != null && data.size() < realCount){
            realCount = data.size();
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RankSpecialBean.RankData item) {

        ImageView img = helper.getView(R.id.icon);
        GlideImageLoader.loadCircleAvatar(mContext, item.getUser_logo(), img);

        helper.setText(R.id.mTvName, item.getUser_name())
                .setText(R.id.mTvMoney, LoginUtils.formatAmount(item.getMoney()) + " " + mContext.getString(R.string.text_coupon));

        ImageView imgVip = helper.getView(R.id.img_vip);
        ViewUtils.showVipIcon(imgVip, item.getIs_vip());

        ImageView imgRank = helper.getView(R.id.img_vip_rank);
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(item.getVip_rank(), "img"), imgRank);

        TextView mTvNumber = helper.getView(R.id.mTvNumber);
        mTvNumber.setText("" + item.getNumber());
        int resId = 0;
        // Background and text colour are set in both branches, so a recycled row from the top
        // three never keeps its highlight.
        if (item.getNumber() > 3) {
            mTvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.white));
            resId = R.color.transparent;
        } else {
            mTvNumber.setTextColor(ContextCompat.getColor(mContext, R.color.pink));
            resId = R.drawable.bg_cicle_yellow;
        }
        mTvNumber.setBackgroundResource(resId);
    }

    /**
     * The count is fixed at construction, so items added to or removed from the data later do not
     * change how many rows show.
     */
    @Override
    public int getItemCount() {
        return realCount;
    }
}
