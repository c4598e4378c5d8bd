/*
 * Shows album photos in center-crop, each with a close button that sends the row position and
 * photo id to a PhotoDeleteListener. The adapter removes nothing itself; the listener has to
 * change the data and refresh the list.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.AuthDetailBean;

import java.util.List;

import app.util.GlideImageLoader;

public class SetPhotoAdapter extends BaseQuickAdapter<AuthDetailBean.DataBean.AlbumListBean, BaseViewHolder> {

    private PhotoDeleteListener listener;
    public SetPhotoAdapter(int layoutResId, List<AuthDetailBean.DataBean.AlbumListBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AuthDetailBean.DataBean.AlbumListBean item) {
        ImageView img = helper.getView(R.id.pic);
        GlideImageLoader.loadCenterCropUrl(mContext, item.getImg(), img);
        ((ImageView) helper.getView(R.id.close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The position is taken when the tap happens, so it matches the row's place in
                    // the list at that moment.
                    listener.onPhotoDeleted(helper.getPosition(),item.getId());
                }
            }
        });
    }

    public void setListener(PhotoDeleteListener listener) {
        this.listener = listener;
    }

    public interface PhotoDeleteListener{
        void onPhotoDeleted(int position, String photoId);
    }
}
