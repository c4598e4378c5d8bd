/*
 * Renders conversation rows in white text, with avatar, VIP icon, optional rank image and unread
 * badge. VJ rows replace the time and checkbox with an action icon: follow when getIsVJFollow is
 * "0", and chat otherwise. Other rows show the time and, in selection mode, a checkbox that flips
 * the item's select flag. Avatar, follow and chat taps go to a MessageActionListener. A follow tap
 * also marks the item as followed, which shows on the next bind.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ConversationBean;

import java.util.List;

import app.log.DateFormats;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class PmLiveMessageAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    /**
     * Selection mode affects only non-VJ rows; VJ rows hide the checkbox either way.
     */
    private boolean selectable = false;
    private MessageActionListener listener;

    Activity activity;

    public PmLiveMessageAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }


    @Override
    protected void convert(BaseViewHolder helper, final ConversationBean item) {

        TextView name = (TextView) helper.getView(R.id.name);
        TextView last_message = (TextView) helper.getView(R.id.last_message);
        TextView time = (TextView) helper.getView(R.id.time);
        // The colors are set on every bind and override whatever the layout defines.
        name.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        last_message.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        time.setTextColor(ContextCompat.getColor(mContext,R.color.white));
        // The name is cut to 10 characters before display.
        name.setText(DateFormats.truncate(item.getName(),10));
        last_message.setText(item.getLastMessage());
        time.setText(item.getTime());

        ImageView iconView = (ImageView) helper.getView(R.id.icon);
        GlideImageLoader.loadCircleAvatar(mContext, item.getLogo(),iconView);
        ViewUtils.showVipIcon((ImageView) helper.getView(R.id.img_vip), item.getIs_vip());

        // handleAvatarClick calls the listener directly, so setListener must run before avatars
        // can be tapped.
        iconView.setOnClickListener(v -> handleAvatarClick(item, v));

        bindUnreadNumber(helper, item);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The checked state is restored from the item on each bind. toggleSelect tells no
        // listener, so hosts read getSelect from the data.
        checkBox.setChecked(item.getSelect());
        checkBox.setOnClickListener(v -> toggleSelect(item, v));

        ImageView vipRankView = (ImageView) helper.getView(R.id.img_vip_rank);
        // A null or empty rank image hides the view, so a recycled row does not keep an old image.
        if (item.getVip_rank_image() != null && !item.getVip_rank_image().equals("")) {
            vipRankView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterUrlOrFile(mContext, item.getVip_rank_image(), vipRankView);
        } else {
            vipRankView.setVisibility(View.GONE);
        }

        ImageView chatImageView = (ImageView) helper.getView(R.id.img_chat);
        if (item.isVJ()) {
            // The value is compared to "0" directly, so getIsVJFollow must be non-null for VJ
            // items.
            if (item.getIsVJFollow().equals("0"))
            {
                chatImageView.setImageResource(R.mipmap.ic_live_follow_new);
                chatImageView.setOnClickListener(v -> handleFollowClick(item, v));
            }
            else
            {
                chatImageView.setImageResource(R.mipmap.ic_live_chat_new);
                chatImageView.setOnClickListener(v -> handleChatClick(helper, v));
            }
                // VJ rows make the time invisible, keeping its space, and remove the checkbox even
                // in selection mode.
                chatImageView.setVisibility(View.VISIBLE);
                time.setVisibility(View.INVISIBLE);
                checkBox.setVisibility(View.GONE);

        } else {
            // Non-VJ rows set the chat icon and time visibility again, because the recycled view
            // may have last shown a VJ row.
            chatImageView.setVisibility(View.GONE);
            time.setVisibility(View.VISIBLE);
            if (selectable) {
                checkBox.setVisibility(View.VISIBLE);
            } else {
                checkBox.setVisibility(View.GONE);
            }

        }


    }


    public void setListener(MessageActionListener listener) {
        this.listener = listener;
    }


    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds all rows so checkboxes show or hide together.
        notifyDataSetChanged();
    }

    public void bindUnreadNumber(BaseViewHolder helper, ConversationBean item) {
        // A null, empty or "0" unread count hides the badge; any other value is shown as it is.
        if (TextUtils.isEmpty(item.getUnReadNumber()) || TextUtils.equals(item.getUnReadNumber(), "0")) {
            helper.setVisible(R.id.unread_number, false);
        } else {
            helper.setVisible(R.id.unread_number, true);
            helper.setText(R.id.unread_number, item.getUnReadNumber());
        }
    }


    /**
     * onChatClick receives the row position, while the avatar and follow callbacks receive the
     * item itself.
     */
    public interface MessageActionListener {
        void onChatClick(int position);

        void onAvatarClick(ConversationBean item);

        void onFollowClick(ConversationBean bean);
    }
    private void handleAvatarClick(ConversationBean item, View v) { listener.onAvatarClick(item);}

    /**
     * Only the data flag changes here; the checkbox has already switched its own checked state on
     * click.
     */
    private static void toggleSelect(ConversationBean item, View v) { item.setSelect(!item.getSelect());}

    private void handleFollowClick(ConversationBean bean, View v) {
        if (listener != null){
            listener.onFollowClick(bean);
            // The item is marked followed only after the listener is told, and only when a
            // listener exists. No refresh happens here, so the icon changes to chat on the next
            // bind.
            bean.setIsVJFollow("1");
        }
    }

    private void handleChatClick(BaseViewHolder helper, View v) {
        // getLayoutPosition gives the row's position when it is clicked, not the position it had
        // when bound.
        if (listener != null) listener.onChatClick(helper.getLayoutPosition());
    }
}
