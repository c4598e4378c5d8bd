/*
 * Binds one user per search-result row with a status label, name, "ID: " plus user id, round
 * avatar, VIP badge and rank icon. The status text and its style both come from the item's state
 * through ViewUtils.
 */
package com.live.handsomecall.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.SearchListBean;

import java.util.List;

import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class SearchListAdapter extends BaseQuickAdapter<SearchListBean.DataBean, BaseViewHolder> {
    Context context;

    public SearchListAdapter(Context context, int layoutResId, List<SearchListBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean.DataBean item) {

        TextView status = helper.getView(R.id.status);
        helper
                .setText(R.id.status, ViewUtils.getStatusText(context, item.getState()))
                .setText(R.id.name, item.getUser_name())
                .setText(R.id.uid, "ID: " + item.getUser_id());
        ImageView img = helper.getView(R.id.icon);
        GlideImageLoader.loadCircleAvatar(mContext, item.getUser_logo(), img);
        // Styles the same TextView that setText filled above, so the label and its look always
        // come from one state value.
        ViewUtils.setStatusStyle(item.getState(), status);
        ImageView imgVip = helper.getView(R.id.img_vip);

        ViewUtils.showVipIcon(imgVip, item.getIs_vip());

        ImageView imgVipRank = helper.getView(R.id.img_vip_rank);
        // The rank icon loads from the item's own image URL, not from the rank-id path the other
        // adapters build.
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, item.getVip_rank_image(), imgVipRank);
    }

}
