/*
 * Lists contact entries with a name and logo and forwards a tap on a row to an optional
 * OnContactClickListener. convert installs the click handler on each bind, so a recycled row
 * reports the item it currently shows. dispatchItemClick reads the listener only when the tap
 * happens.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.LoadUpdateBean;

import java.util.ArrayList;

import app.util.GlideImageLoader;

public final class FollowUsAdapter
        extends BaseQuickAdapter<LoadUpdateBean.DataContactUS, BaseViewHolder> {

    /**
     * Null until setOnContactClickListener is called; while it is null, taps are ignored.
     */
    private OnContactClickListener listener;

    public interface OnContactClickListener {
        void onContactClick(LoadUpdateBean.DataContactUS item);
    }

    public FollowUsAdapter(
            int layoutResId,
            ArrayList<LoadUpdateBean.DataContactUS> data
    ) {
        super(layoutResId, data);
    }

    /* ---------------- Click handling ---------------- */

    private static void dispatchItemClick(
            FollowUsAdapter adapter,
            LoadUpdateBean.DataContactUS item,
            View view
    ) {
        // Because the field is read at tap time, a listener set after rows were bound still
        // receives their taps.
        if (adapter.listener != null) {
            adapter.listener.onContactClick(item);
        }
    }

    @Override
    protected void convert(
            BaseViewHolder helper,
            LoadUpdateBean.DataContactUS item
    ) {

        helper.setText(R.id.tvName, item.getName());

        ImageView img = ((ImageView) helper.getView(R.id.image));
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, item.getLogo(), img);


        // itemView 클릭 리스너 설정
        helper.itemView.setOnClickListener(v ->
                dispatchItemClick(this, item, v)
        );
    }

    /* ---------------- External setter ---------------- */

    public final void setOnContactClickListener(OnContactClickListener listener) {
        this.listener = listener;
    }
}
