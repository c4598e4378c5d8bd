/*
 * Lays out conversation items as chat bubbles in one row layout. An item whose select flag is true
 * appears on the own-message side with its avatar. Every other item appears on the opposite side.
 * Each bind switches between the two sides by visibility. Only the opposite-side avatar is
 * clickable, and it passes the item to the ChatItemClickListener.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ConversationBean;

import java.util.List;

import app.util.GlideImageLoader;

public class PmLiveMessageChatAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    private boolean selectable = false;
    private ChatItemClickListener listener;

    Activity activity;

    public PmLiveMessageChatAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ConversationBean item) {

        // Both side containers and both bubbles are fetched on each bind, because a recycled row
        // may last have shown the other side.
        LinearLayout linear_chat_1 = (LinearLayout) helper.getView(R.id.linear_chat_1);
        LinearLayout linear_chat_2 = (LinearLayout) helper.getView(R.id.linear_chat_2);
        FrameLayout fl_message_me = (FrameLayout) helper.getView(R.id.fl_message_me);
        FrameLayout fl_message = (FrameLayout) helper.getView(R.id.fl_message);
        TextView tv_message_me = (TextView) helper.getView(R.id.tv_message_me);
        TextView tv_message = (TextView) helper.getView(R.id.tv_message);


            // A selected item is shown as an own message
            if (item.getSelect()) {
                // The unused side is made invisible rather than gone, so it still takes up layout
                // space; the unused bubble is removed with gone.
                linear_chat_2.setVisibility(View.VISIBLE);
                linear_chat_1.setVisibility(View.INVISIBLE);
                tv_message_me.setText(item.getLastMessage());
                fl_message_me.setVisibility(View.VISIBLE);
                fl_message.setVisibility(View.GONE);
                ImageView iconView = (ImageView) helper.getView(R.id.img_icon_me);
                GlideImageLoader.loadCircleAvatar(mContext, item.getLogo(), iconView);
            } else {
                // Mirror of the selected branch with the opposite views shown and hidden.
                linear_chat_1.setVisibility(View.VISIBLE);
                linear_chat_2.setVisibility(View.INVISIBLE);
                tv_message.setText(item.getLastMessage());
                fl_message.setVisibility(View.VISIBLE);
                fl_message_me.setVisibility(View.GONE);

                ImageView iconView = (ImageView) helper.getView(R.id.img_icon);
                GlideImageLoader.loadCircleAvatar(mContext, item.getLogo(), iconView);
                iconView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is called directly, so setListener must run before avatars
                        // can be tapped.
                        listener.onItemClick(item);
                    }
                });
            }


    }


    public void setListener(ChatItemClickListener listener) {
        this.listener = listener;
    }



    /**
     * Single callback that receives the tapped item itself rather than its position.
     */
    public interface ChatItemClickListener {
        void onItemClick(ConversationBean item);
    }
}
