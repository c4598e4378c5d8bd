/*
 * Shows photo thumbnails center-cropped from each PhotoModel's image, with a "more" overlay on
 * items whose more flag is set. A tap anywhere on any row calls the optional MoreClickListener,
 * which receives neither the item nor its position.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.PhotoModel;

import java.util.List;

import app.util.GlideImageLoader;

public class PhotoAdapter extends BaseQuickAdapter<PhotoModel, BaseViewHolder> {
    private MoreClickListener listener;

    public PhotoAdapter(int layoutResId, List<PhotoModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoModel item) {
        ImageView photo = helper.getView(R.id.photo);
        ImageView photoMore = helper.getView(R.id.photoMore);
        // Visibility is set both ways on every bind, so a recycled row does not keep the overlay.
        photoMore.setVisibility(item.getMore() ? View.VISIBLE : View.GONE);

        GlideImageLoader.loadCenterCropUrl(mContext, item.getImage(), photo);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null)
                    listener.onMoreClick();
            }
        });
    }

    public void setListener(MoreClickListener listener) {
        this.listener = listener;
    }

    public interface MoreClickListener {
        void onMoreClick();
    }
}
