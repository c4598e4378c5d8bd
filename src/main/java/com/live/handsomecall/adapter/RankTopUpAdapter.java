/*
 * Fills one membership-rank card per record, taking the rank description, expiry and artwork from
 * the record and the shown name and avatar from the signed-in user's session. Each rank artwork
 * view is loaded from a path that AppPrefs.getRankImagePath builds from the record's rank id plus
 * a kind tag: "img" for the icon views, "bg" for the logo background and "eff" for the effect
 * layer. Each view is set again on every bind, so recycled rows keep nothing from the record shown
 * before.
 */
package com.live.handsomecall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.RankTopUpBean;

import java.util.ArrayList;
import java.util.Objects;

import app.config.AppPrefs;
import app.config.UserSession;
import app.util.GlideImageLoader;

/**
 * 展示会员个人排名的界面
 */
public final class RankTopUpAdapter extends BaseQuickAdapter<RankTopUpBean.RankData, BaseViewHolder> {

    public RankTopUpAdapter(int layoutResId, ArrayList<RankTopUpBean.RankData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankTopUpBean.RankData item) {
        helper.setText(R.id.tvNumberRank, item.getRank_description());
        helper.setText(R.id.tv_guardian, UserSession.getUserName());
        helper.setText(R.id.tv_welcome, " Welcome ~ ");
        // An empty expiry clears the text rather than skipping it, so a recycled row never keeps
        // the previous record's "expire" label.
        if (!Objects.equals(item.getVip_rank_expire(), ""))
            helper.setText(R.id.tvNumberExpire, mContext.getString(R.string.text_expire) + " " + item.getVip_rank_expire());
        else
            helper.setText(R.id.tvNumberExpire, "");

        ImageView imgGuard = helper.getView(R.id.img_guardian);
        ImageView imgGuardMini = helper.getView(R.id.img_guardian_mini);
        ImageView imgAvatar = helper.getView(R.id.img_logo);
        // The same "img" artwork for this rank id is loaded into both the full-size and the mini
        // guardian views.
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(item.getRank_id(), "img"), imgGuard);
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(item.getRank_id(), "img"), imgGuardMini);
        GlideImageLoader.loadCircleAvatar(mContext, UserSession.getIcon(), imgAvatar);

        ImageView imgGuardLogo = helper.getView(R.id.img_guardian_logo);
        // The "bg" and "eff" variants of the same rank id fill the logo and its effect overlay,
        // each through a different loader.
        GlideImageLoader.loadFitCenter600(mContext, AppPrefs.getRankImagePath(item.getRank_id(), "bg"), imgGuardLogo);
        ImageView imgGuardLogoEffect = helper.getView(R.id.img_guardian_logo_effect);
        GlideImageLoader.loadBannerImage(mContext, AppPrefs.getRankImagePath(item.getRank_id(), "eff"), imgGuardLogoEffect);
    }
}
