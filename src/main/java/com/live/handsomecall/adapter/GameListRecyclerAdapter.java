/*
 * Binds game choices with name, cover image, a highlighted background for the selected game and an
 * icon for its play type.
 */
package com.live.handsomecall.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.GameListBean;

import app.util.GlideImageLoader;

public class GameListRecyclerAdapter extends BaseQuickAdapter<GameListBean.DataBean, BaseViewHolder> {


    @Override
    protected void convert(BaseViewHolder helper, GameListBean.DataBean bean) {
        View parent = helper.getView(R.id.parent);
        TextView tvTitle = helper.getView(R.id.nameGame);

        tvTitle.setText(bean.getName());
        // Clearing the background when unselected stops a recycled row from keeping an earlier
        // highlight.
        if(bean.getSelect()){
            parent.setBackgroundResource(R.drawable.bg_login_edit);
        }else {
            parent.setBackground(null);
        }


        ImageView icPlayMode = helper.getView(R.id.ic_player_mode);

        icPlayMode.setVisibility(View.VISIBLE);
        // Only a play type of exactly "1" gets ic_game_multi; every other value, including other
        // numbers, gets ic_game_single.
        if (bean.getPlay_type().equals("1")) {
            icPlayMode.setImageResource(R.mipmap.ic_game_multi);
        } else {
            icPlayMode.setImageResource(R.mipmap.ic_game_single);
        }

        GlideImageLoader.loadGifOrAdaptiveImage(mContext, bean.getImages(), ((ImageView) helper.getView(R.id.pic)));

    }

    protected GameListRecyclerAdapter() {
        super(0);
    }
}
