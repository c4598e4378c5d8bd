/*
 * Binds live-game tiles with name, cover image and an ic_game_multi or ic_game_single icon chosen
 * by play type.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.GameLiveBean;

import java.util.List;

import app.util.GlideImageLoader;

public class GameLiveRecyclerAdapter extends BaseQuickAdapter<GameLiveBean.DataBean, BaseViewHolder> {
    Context context;

    /**
     * context must be an Activity; the constructor casts it to read the display metrics.
     */
    public GameLiveRecyclerAdapter(Context context, int layoutResId, List<GameLiveBean.DataBean> data) {
        super(layoutResId, data);
        this.context = context;
        DisplayMetrics outMetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
    }

    @Override
    protected void convert(BaseViewHolder helper, GameLiveBean.DataBean bean) {
        TextView nameGame = helper.getView(R.id.nameGame);
        ImageView pic = helper.getView(R.id.pic);
        // Any exception while setting the name or loading the image is caught and dropped, so the
        // play-type icon below is still set for that row.
        try {

            nameGame.setText(bean.getName());

            GlideImageLoader.loadGifOrAdaptiveImage(mContext, bean.getImages(), pic);


        } catch (Exception ignored) {
        }

        ImageView icPlayMode = helper.getView(R.id.ic_player_mode);

        icPlayMode.setVisibility(View.VISIBLE);
        // Play type "1" selects ic_game_multi and any other value ic_game_single; this step sits
        // outside the try block, so its exceptions reach the caller.
        if (bean.getPlay_type().equals("1")) {
            icPlayMode.setImageResource(R.mipmap.ic_game_multi);
        } else {
            icPlayMode.setImageResource(R.mipmap.ic_game_single);
        }


    }
}
