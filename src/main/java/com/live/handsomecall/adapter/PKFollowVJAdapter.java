/*
 * Shows the followed VJ entries for PK as rows with a circular avatar and the user name, taken
 * straight from each VjListData item. It has no listeners or state of its own beyond the data
 * list.
 */
package com.live.handsomecall.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.PKLiveBean;

import java.util.ArrayList;
import java.util.List;

import app.util.GlideImageLoader;

public final class PKFollowVJAdapter extends BaseQuickAdapter<PKLiveBean.VjListData, BaseViewHolder> {
    public PKFollowVJAdapter(int layoutResId, List<PKLiveBean.VjListData> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PKLiveBean.VjListData item) {
        // The avatar and name are rebound on every bind, so recycled rows always show the current
        // item.
        ImageView imageView = helper.getView(R.id.icon);
        GlideImageLoader.loadCircleAvatar180(mContext, item.getUser_logo(), imageView);
        String userName = item.getUser_name();
        helper.setText(R.id.tvName, userName);
    }
}
