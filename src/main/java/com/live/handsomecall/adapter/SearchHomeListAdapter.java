/*
 * Binds one user per row in the home search results: name, signature, cover photo, VIP badge,
 * country flag, online state, per-minute call price and rank icon. Some views are filled from the
 * item's string codes: is_vj "2" shows the rating star, state "1" to "4" picks the status icon and
 * background, and the voice and video flags equal to "1" choose which price shows. Rating stars
 * and rank icons come from image paths that AppPrefs builds, and the whole price box is hidden by
 * a global AppPrefs setting or an empty video price.
 */
package com.live.handsomecall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.HomeListBean;

import java.util.List;

import accountauth.LoginUtils;
import app.config.AppPrefs;
import app.log.DebugLog;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class SearchHomeListAdapter extends BaseQuickAdapter<HomeListBean.DataBean, BaseViewHolder> {

    Context context;

    public SearchHomeListAdapter(Context context, int layoutResId, List<HomeListBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeListBean.DataBean item) {
        ImageView img = helper.getView(R.id.imgStatus);
        ImageView imgYinbi = helper.getView(R.id.img_coupon_dense);
        TextView tvCallCost = helper.getView(R.id.tvCallCost);

        ImageView imageVip = helper.getView(R.id.img_vip);
        ViewUtils.showVipIcon(imageVip, item.getIs_vip());

        // A missing description becomes an empty signature through valueOrDefault.
        String tempSign = ViewUtils.valueOrDefault(item.getUser_describe(), "");

        helper.setText(R.id.name, item.getUser_name())
                .setText(R.id.sign, tempSign);

        ImageView userImg = helper.getView(R.id.icon);
        String logo = item.getUser_logo();
        GlideImageLoader.loadCenterCropUrl(context, logo, userImg);

        ImageView vjRatingStar = helper.getView(R.id.rating_star);
        // Only users whose is_vj is "2" show a rating-star image; all others hide the star view.
        if (TextUtils.equals("2", item.getIs_vj())) {
            GlideImageLoader.loadFitCenterUrlOrFile(context, AppPrefs.getRatingStarImage(item.getRating_star()), vjRatingStar);
            vjRatingStar.setVisibility(View.VISIBLE);
        } else {
            vjRatingStar.setVisibility(View.GONE);
        }

        DebugLog.log("country : " + item.getUser_country());
        // The flag lookup lowercases the country code, and any exception here, such as from a null
        // country, leaves the flag view unchanged.
        try {
            helper.setImageResource(R.id.flag, LoginUtils.getCountryConstant(item.getUser_country().toLowerCase()));

        } catch (Exception e) {
        }

        FrameLayout flStatus = helper.getView(R.id.flStatus);
        String status = item.getState();
        // The label comes from ViewUtils.getStatusText, and the same state string picks the icon
        // and background in the switch below.
        String statusTxt = ViewUtils.getStatusText(context, status);

        helper.setText(R.id.tvStatus, item.getUser_name())
                .setText(R.id.tvStatus, statusTxt);

        String voice = item.getUserIsUserCallVoice();
        String vdo = item.getUserIsUserCallVdo();
        // Voice price and call icon win when both voice and video are enabled; video only shows
        // user_gold with the video icon; voice only shows the voice price; neither clears the icon
        // and the text.
        if (TextUtils.equals("1", voice) && TextUtils.equals("1", vdo)) {
            tvCallCost.setText(LoginUtils.formatAmount(item.getUser_voice_gold()) + "/" + context.getString(R.string.text_minute));
            imgYinbi.setImageResource(R.mipmap.ic_call_new_white);
        } else if (TextUtils.equals("1", vdo)) {
            tvCallCost.setText(LoginUtils.formatAmount(item.getUser_gold()) + "/" + context.getString(R.string.text_minute));
            imgYinbi.setImageResource(R.mipmap.ic_vdo_new_white);
        } else if (TextUtils.equals("1", voice)) {
            tvCallCost.setText(LoginUtils.formatAmount(item.getUser_voice_gold()) + "/" + context.getString(R.string.text_minute));
            imgYinbi.setImageResource(R.mipmap.ic_call_new_white);
        } else {
            imgYinbi.setImageResource(0);
            tvCallCost.setText("");
        }
        FrameLayout mFLCallCost = helper.getView(R.id.flCallCost);
        // The price box is hidden when the global call hint setting equals 2 or the video price is
        // empty, even if a voice price was set above.
        if (AppPrefs.getSystemCallHint() == 2 || TextUtils.equals("", item.getUser_gold()))
            mFLCallCost.setVisibility(View.GONE);
        else mFLCallCost.setVisibility(View.VISIBLE);

        // A state outside "1" to "4" matches no case and leaves the icon and background from
        // whatever the recycled row showed before.
        switch (status) {
            case "1":
                img.setImageResource(R.drawable.ic_status_online);
                flStatus.setBackgroundResource(R.drawable.bg_status_online);
                break;
            case "2":
                img.setImageResource(R.drawable.ic_status_inline);
                flStatus.setBackgroundResource(R.drawable.bg_status_inline);
                break;
            case "3":
                img.setImageResource(R.drawable.ic_status_busy);
                flStatus.setBackgroundResource(R.drawable.bg_status_busy);
                break;
            case "4":
                img.setImageResource(R.drawable.ic_status_offline);
                flStatus.setBackgroundResource(R.drawable.bg_status_offline);
                break;
        }

        ImageView imgVipRank = helper.getView(R.id.img_vip_rank);
        String vipRank = item.getVip_rank();
        // An empty rank string hides the rank icon; otherwise its image path is built from the
        // rank with the "img" tag.
        if (!TextUtils.equals("", vipRank)) {
            imgVipRank.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(item.getVip_rank(), "img"), imgVipRank);
        } else {
            imgVipRank.setVisibility(View.GONE);
        }
    }


}
