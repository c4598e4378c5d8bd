/*
 * Lays out beauty options as square cells a quarter of the screen wide, each with icon, title and
 * current value, and tints the icon to mark the selected option.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.PorterDuff;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.BeautyBean;

import java.util.List;

public class BeautyRecyclerAdapter extends BaseQuickAdapter<BeautyBean, BaseViewHolder> {
    Context context;
    FrameLayout.LayoutParams layoutParams;

    /**
     * context must be an Activity, since the constructor casts it to read the display metrics.
     */
    public BeautyRecyclerAdapter(Context context, int layoutResId, List<BeautyBean> data) {
        super(layoutResId, data);
        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        // On a screen 1080 px wide each cell is 270 by 270 px, and this one LayoutParams object is
        // then shared by every row.
        int width = outMetrics.widthPixels / 4;
        layoutParams = new FrameLayout.LayoutParams(width, width);

    }

    @Override
    protected void convert(BaseViewHolder helper, BeautyBean bean) {

        helper.getView(R.id.parent).setLayoutParams(layoutParams);
        ImageView pic = helper.getView(R.id.pic);
        helper.setText(R.id.name, bean.getTitle());
        helper.setText(R.id.tvSeek, bean.getSeek() + "");
        pic.setImageResource(bean.getImage());

        if (bean.isSelect()) {
            // SRC_IN recolours every opaque pixel of the icon with the given colour, so the image
            // contributes only its shape.
            pic.setColorFilter(ContextCompat.getColor(context, R.color.AC51E9), PorterDuff.Mode.SRC_IN);
        } else {
            pic.setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
        }
    }
}
