/*
 * Binds AR sticker tiles. Each row shows a name, an icon and a status overlay chosen from the
 * bean's lock, download and downloading flags, plus a dotted border when selected.
 */
package com.live.handsomecall.adapter;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ArStickerBean;

import java.util.List;

import app.util.GlideImageLoader;

public class ArRecyclerAdapter extends BaseQuickAdapter<ArStickerBean.MoreBean, BaseViewHolder> {
    Context context;

    public ArRecyclerAdapter(Context context, int layoutResId, List<ArStickerBean.MoreBean> data) {
        super(layoutResId, data);
        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();
    }

    @Override
    protected void convert(BaseViewHolder helper, ArStickerBean.MoreBean bean) {

        View parent = helper.getView(R.id.parent);
        ImageView pic = helper.getView(R.id.pic);
        ImageView imgDownload = helper.getView(R.id.imgDownload);
        ImageView imgLock = helper.getView(R.id.imgLock);
        ProgressBar progressBar = helper.getView(R.id.progressBar);
        helper.setText(R.id.name, bean.getName());


        // An icon value of "0" shows the ic_face_none drawable instead of a loaded image, with the
        // download and progress indicators hidden.
        if (bean.getIcon().equals("0")) {
            pic.setImageResource(R.mipmap.ic_face_none);
            progressBar.setVisibility(View.GONE);
            imgDownload.setVisibility(View.INVISIBLE);
        } else {
            GlideImageLoader.loadGifOrAdaptiveImage(mContext, bean.getIcon(), pic);

            // A lock value of 1 takes precedence: only the lock icon shows, whatever the download
            // flags say.
            if (bean.is_lock() == 1) {
                progressBar.setVisibility(View.GONE);
                imgDownload.setVisibility(View.INVISIBLE);
                imgLock.setVisibility(View.VISIBLE);
            } else {

                imgLock.setVisibility(View.GONE);


                // The download and downloading flags apply independently, so a sticker that is
                // neither downloaded nor downloading shows the download icon with no progress bar.
                // INVISIBLE keeps the icon's space in the layout, unlike GONE.
                if (bean.getDownload()) {
                    imgDownload.setVisibility(View.INVISIBLE);
                } else {
                    imgDownload.setVisibility(View.VISIBLE);
                }
                if (bean.getDownloading()) {
                    progressBar.setVisibility(View.VISIBLE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }
            }
        }


        if (bean.getSelect()) {
            parent.setBackgroundResource(R.drawable.dotted_line);
        } else {
            // Resource id 0 clears the background, so a recycled row loses the dotted border from
            // an earlier selection.
            parent.setBackgroundResource(0);
        }

    }

}
