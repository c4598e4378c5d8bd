/*
 * Lists timeline notifications in a list screen supplied by BaseListActivity. startLoad clears the
 * list and requests a page from the server. onSuccess appends the returned items when the
 * response's isNull flag is "0". bindItemData fills each row with avatar, description, name, date,
 * VIP rank image and VIP icon.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseListActivity;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.NotificationAllBean;

import java.util.HashMap;

import androidx.viewbinding.ViewBinding;

import app.binding.BaseListActivityBinding;
import app.config.AppPrefs;
import app.log.DebugLog;
import app.log.FileLogger;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;
import org.greenrobot.eventbus.EventBus;

public class NotificationAllActivity extends BaseListActivity<NotificationAllBean.DataBean, BaseListActivityBinding> {

    /**
     * Set to "0" on each load, then to the page number the server returns.
     */
    private String page = "0";
    @Override
    protected int getItemLayoutById() {
        return R.layout.item_timeline_notification;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        DebugLog.log("a notification all");
        FileLogger.writeLogPair("a notification all", "");
        // Posts a TIMELINE event with action PERSON each time the screen starts.
        EventBus.getDefault().post(new MessageEvent(EventConstants.TIMELINE,EventConstants.PERSON));

        setTitle(getString(R.string.text_notifications));
        // Pull-to-refresh is switched off, and the list's state and animations are reset.
        binding.recyclerView.setRefreshEnabled(false);
        binding.recyclerView.reset();
        binding.recyclerView.clearAnimation();
    }

    @Override
    protected void startLoad() {
            page = "0";

            // Clearing before the request means a reload does not append to stale rows.
            mList.clear();
            mAdapter.notifyDataSetChanged();

            HashMap<String, String> mapParams = RequestParams.create();
            mapParams.put("page", page);

            this.mPresenter.loadNetData("/Userinfo/TimeLine_Notification", mapParams, NotificationAllBean.class, true);
    }
    @Override
    public <B> void onSuccess(String url, B u) {
            switch (url) {
                case "/Userinfo/TimeLine_Notification": {
                    NotificationAllBean notificationAllBean = (NotificationAllBean) u;

                    // Any isNull value other than "0" leaves the list and page untouched, but
                    // loadComplete still ends the list's loading state.
                    if (TextUtils.equals("0", notificationAllBean.getIsNull())) {
                        page = notificationAllBean.getPage() + "";
                        mList.addAll(notificationAllBean.getData());
                        mAdapter.notifyDataSetChanged();
                    }
                    binding.recyclerView.loadComplete();
                    break;
                }
            }

    }

    @Override
    protected void onItemClick(View view, int position, NotificationAllBean.DataBean bean) {

    }

    @Override
    protected void bindItemData(BaseViewHolder holder, NotificationAllBean.DataBean dataBean) {

        GlideImageLoader.loadAvatar(this, dataBean.getUser_logo(), holder.getView(R.id.img_default));
        holder.setText(R.id.mTvDes, dataBean.getDetail());
        holder.setText(R.id.mTvName, dataBean.getUser_name());
        holder.setText(R.id.mTvDate, dataBean.getDate());
        // The rank image path is built from the item's vip_rank with the "img" kind.
        GlideImageLoader.loadImage(NotificationAllActivity.this,AppPrefs.getRankImagePath(dataBean.getVip_rank(),"img"), (ImageView) holder.getView(R.id.img_vip_rank));
        ViewUtils.showVipIcon(holder.getView(R.id.img_vip), dataBean.getIs_vip());
    }

    @Override
    public BaseListActivityBinding getViewBinding() {
        return BaseListActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        return null;
    }
}
