/*
 * Renders conversation rows with a truncated name, last message, time, avatar, VIP icon, optional
 * VIP rank image and an unread badge. setSelectable turns on a selection mode that shows a
 * checkbox per row. Tapping the checkbox flips the select flag stored in the item and calls the
 * SelectChangeListener, so the selection lives in the data rather than in the views. The call
 * center conversation gets an invisible checkbox while selection mode is on.
 */
package com.live.handsomecall.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ConversationBean;

import java.util.List;

import app.log.DateFormats;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

public class MessageAdapter extends BaseQuickAdapter<ConversationBean, BaseViewHolder> {
    /**
     * Whether rows show their checkbox; changed only through setSelectable, which rebinds every
     * row.
     */
    private boolean selectable = false;
    private SelectChangeListener listener;

    /**
     * Used in convert to read the call center id string resource.
     */
    Activity activity;

    public MessageAdapter(Activity activity, int layoutResId, List<ConversationBean> data) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, ConversationBean item) {
        // The name is cut to 10 characters by DateFormats.truncate before display.
        helper.setText(R.id.name,  DateFormats.truncate(item.getName(),10))
                .setText(R.id.last_message,item.getLastMessage())
                .setText(R.id.time, item.getTime());
        GlideImageLoader.loadCircleAvatar(mContext, item.getLogo(), (ImageView) helper.getView(R.id.icon));
        ViewUtils.showVipIcon((ImageView) helper.getView(R.id.img_vip), item.getIs_vip());

        bindUnreadNumber(helper, item);
        CheckBox checkBox = helper.getView(R.id.checkbox);
        // The checked state is reset from the item on each bind, because a recycled view keeps the
        // previous row's state.
        checkBox.setChecked(item.getSelect());
        if (selectable)
            checkBox.setVisibility(View.VISIBLE);
        else checkBox.setVisibility(View.GONE);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                item.setSelect(!item.getSelect());
                // The listener is called directly, so setListener must have run before any
                // checkbox can be tapped.
                listener.onSelectChanged();
            }
        });



        ImageView vipRankView = (ImageView) helper.getView(R.id.img_vip_rank);
        // A null or empty rank image hides the view, so a recycled row does not keep an old image.
        if (item.getVip_rank_image() != null && !item.getVip_rank_image().equals("")) {
            vipRankView.setVisibility(View.VISIBLE);
            GlideImageLoader.loadFitCenterUrlOrFile(mContext, item.getVip_rank_image(), vipRankView);
        } else {
            vipRankView.setVisibility(View.GONE);
        }



        // The call center conversation cannot be selected
        if (TextUtils.equals(item.getUid(),activity.getString(R.string.id_call_center))&&selectable)
            checkBox.setVisibility(View.INVISIBLE);
    }

    public void setListener(SelectChangeListener listener) {
        this.listener = listener;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
        // Rebinds all rows so checkboxes appear or disappear together.
        notifyDataSetChanged();
    }

    public void bindUnreadNumber(BaseViewHolder helper, ConversationBean item) {
        // A null, empty or "0" unread count hides the badge; any other string, such as "3", is
        // shown as it is.
        if (TextUtils.isEmpty(item.getUnReadNumber()) || TextUtils.equals(item.getUnReadNumber(), "0")) {
            helper.setVisible(R.id.unread_number, false);
        } else {
            helper.setVisible(R.id.unread_number, true);
            helper.setText(R.id.unread_number, item.getUnReadNumber());
        }
    }

    public interface SelectChangeListener {
        void onSelectChanged();
    }
}
