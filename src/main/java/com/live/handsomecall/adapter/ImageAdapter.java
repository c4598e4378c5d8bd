/*
 * Shows a list of image paths, each with a close button that removes its path from the data and
 * refreshes the adapter.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;

import java.util.List;

import app.util.GlideImageLoader;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public ImageAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String path) {
        GlideImageLoader.loadCenterCropUrl(mContext, path, ((ImageView) helper.getView(R.id.pic)));

        helper.getView(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removal is by value, so if the same path appears twice the first matching entry
                // goes; notifyDataSetChanged then rebinds every row.
                mData.remove(path);
                notifyDataSetChanged();
            }
        });

    }
}
