/*
 * Shows sound effects as a name and an icon per row, with the icon loaded as a GIF or as a still
 * image by GlideImageLoader.loadGifOrAdaptiveImage.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.SoundEffectBean;

import java.util.List;

import app.util.GlideImageLoader;

public class SoundEffectRecyclerAdapter extends BaseQuickAdapter<SoundEffectBean.MoreBean, BaseViewHolder> {
    Context context;

    /**
     * The context must be an Activity: the cast below throws ClassCastException for any other
     * context, such as an application context.
     */
    public SoundEffectRecyclerAdapter(Context context, int layoutResId, List<SoundEffectBean.MoreBean> data) {
        super(layoutResId, data);
        this.context = context;
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
    }

    @Override
    protected void convert(BaseViewHolder helper, SoundEffectBean.MoreBean item) {
        helper.getView(R.id.parent);
        ImageView imgImg = helper.getView(R.id.pic);

        helper.setText(R.id.name, item.getName());
        // Loads through mContext, the adapter's own context, not the context field saved in the
        // constructor.
        GlideImageLoader.loadGifOrAdaptiveImage(mContext, item.getIcon(), imgImg);

    }

}
