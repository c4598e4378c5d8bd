/*
 * Shows a paged list of chat notifications from "/Userinfo/chat_notify_list". Each row shows a
 * user's avatar, name, text and time, styled by status, with buttons that open a profile or a
 * private chat. startLoad clears the list and resets the page, and loadData posts currentPage.
 * onSuccess stores the first item's time on the first page, appends the rows, then sets
 * currentPage to the page the server returns. The refresh layout's load is finished on success or
 * failure. Resuming after a pause sets refreshOnResume and calls autoRefresh; startLoad consumes
 * that flag by only finishing the load, so the rows are kept. Row binding goes through the shared
 * itemBinding field, which is set only while bindItemData runs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.ProfileDetailActivity;
import com.live.handsomecall.base.BaseListFragment;
import com.live.handsomecall.bean.ChatNotifyBean;
import com.live.handsomecall.rong.RongIMUtils;

import io.rong.imkit.RongIM;

import java.util.HashMap;

import app.util.ChatUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.log.DebugLog;
import app.config.AppPrefs;
import app.binding.CallLogBinding2;
import app.binding.ItemUserBinding;

import refresh.RefreshEvent;

public final class SupporterListFragment extends BaseListFragment<ChatNotifyBean.DataBean, CallLogBinding2> {

    private Context context;

    /**
     * currentPage is sent with every request and replaced by the server's page value after each
     * success. loadedPage holds the last page appended, so a second response for the same page is
     * dropped; "" means nothing has been appended since the last reset.
     */
    private String firstPage = "0";
    private String currentPage = "0";
    private String loadedPage = "";

    /**
     * resumeReload is set in onPause and read in onResume. refreshOnResume tells the next
     * startLoad to skip clearing and reloading.
     */
    private boolean refreshOnResume = false;
    private boolean resumeReload = false;

    /**
     * Compared with each item's status. "0" and "1" get the same highlighted style; any other
     * value, null included, gets the plain style.
     */
    private final String statusNew = "0";
    private final String statusRead = "1";
    private final String statusOther = "2";

    public static final Factory FACTORY = new Factory();

    // Binding of the item currently being bound; only set during bindItemData
    private ItemUserBinding itemBinding;

    public final static class Factory {
        private Factory() {
        }

        public final SupporterListFragment newInstance() {
            DebugLog.log("newInstance of fm list new supporter");
            return new SupporterListFragment();
        }

    }

    @Override
    public CallLogBinding2 getViewBinding() {
        return CallLogBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_supporter;
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        ViewBinding binding = this.binding;
        return binding;
    }

    @Override
    protected void initData() {
        super.initData();
        Context requireContext = this.requireContext();
        this.context = requireContext;

        // Opening this list clears the stored new-supporter flag.
        AppPrefs.setNewSupporterStatus(Boolean.FALSE);

        ((CallLogBinding2) this.binding).refreshLayout.setLoadMoreEnabled(true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        ((CallLogBinding2) this.binding).refreshLayout.setOnLoadMoreListerner((event) -> {
            // Each load-more pull requests currentPage, which the previous success has already
            // advanced.
            onLoadMore(SupporterListFragment.this, event);
        });

    }

    private static final void onLoadMore(SupporterListFragment this$0, com.scwang.smart.refresh.layout.api.RefreshLayout it) {
        this$0.loadData();
    }

    @Override
    protected void loadData() {
        final HashMap<String, String> params = RequestParams.createParams();
        params.put("page", this.currentPage);

        // The reply comes back through onSuccess or onFailed, matched on this same path string.
        this.mPresenter.loadNetData("/Userinfo/chat_notify_list", params, ChatNotifyBean.class);
    }

    private final void refreshAdapter() {
        this.mAdapter.notifyDataSetChanged();
    }

    private final void saveLastWatchedTime(ChatNotifyBean bean) {
        // Runs before onSuccess updates currentPage, so it is true only for a reply to a
        // first-page request. An empty or null list throws inside the try and is only logged,
        // leaving dateTime at 0.
        boolean isFirstPage = TextUtils.equals(this.firstPage, this.currentPage);
        if (isFirstPage) {
            long dateTime = 0;
            String strGiftTime = "";

            try {
                strGiftTime = bean.getData().get(0).getLasttime_notify();
            } catch (Exception e) {
                DebugLog.log("error on get data[0] for lastTimeGift");
            }

            if (!TextUtils.equals(strGiftTime, "")) {
                try {
                    dateTime = Long.parseLong(strGiftTime);
                } catch (Exception e) {
                    DebugLog.log("can not convert string to long");
                    DebugLog.log("error=" + e);
                }
            }

            // Only a positive parsed time is stored, and it is stored as the original string.
            // "12345" is saved; "abc", "0" or "-5" are not.
            if (dateTime > 0) {
                // save last time watch notify
                DebugLog.log("setLastNewSupporterWatchedOnDateTime=" + strGiftTime);

                AppPrefs.setLastNewSupporterWatcherDateTime(strGiftTime);
            }
        }
    }

    private final void appendData(ChatNotifyBean bean) {
        int dataSize = bean.getData().size();

        DebugLog.log("fm list new supporter dataSize=" + dataSize);

        if (dataSize > 0) {
            // A repeated reply for a page already appended returns here without touching the list
            // or the empty view.
            if (TextUtils.equals(this.loadedPage, this.currentPage)) {
                return;
            }

            this.loadedPage = this.currentPage;

            mList.addAll(bean.getData());

            this.refreshAdapter();
        } else {
            // An empty reply to a first-page request shows the empty view. An empty reply to a
            // later page falls through, hides it and keeps the existing rows.
            boolean isNextPageReached = TextUtils.equals(this.currentPage, this.firstPage);
            if (isNextPageReached) {
                ((CallLogBinding2) this.binding).emptyView.setVisibility(View.VISIBLE);

                return;
            }
        }

        ((CallLogBinding2) this.binding).emptyView.setVisibility(View.GONE);
    }

    @Override
    protected void onItemClick(View view, int position, ChatNotifyBean.DataBean data) {

    }

    @Override
    public void onPause() {
        super.onPause();
        this.resumeReload = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // True only after a pause, so the first resume loads nothing extra.
        if (this.resumeReload) {
            this.resumeReload = false;

            this.refreshOnResume = true;
            ((CallLogBinding2) this.binding).refreshLayout.autoRefresh();
        }
    }

    private final void openPrivateChat(String userId, String userName) {
        // Without a RongIM instance the click does nothing.
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(this.context, userId, userName);
        }
    }

    private final void openUserProfile(String uid) {

        DebugLog.log("openUserProfile uid=" + uid);


        final Intent intent = new Intent(this.context, ProfileDetailActivity.class);


        // If a ProfileDetailActivity is already in the task, the activities above it are closed
        // and that one receives the new uid.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("uid", uid);

        this.startActivity(intent);
    }

    private final void bindItemViews(ChatNotifyBean.DataBean item) {
        GlideImageLoader.loadCircleAvatar(this.context, item.getUser_logo(), itemBinding != null ? itemBinding.icon : null);

        if (itemBinding != null) {
            itemBinding.userNameText.setText(item.getUser_name());
            itemBinding.descriptionText.setText(item.getType_notity_text());
        }

        // Yields "" when the time is missing or unparseable, so the date text is cleared instead
        // of keeping a recycled row's value.
        String timeNotice = formatTime(item.getLasttime_notify());

        if (itemBinding != null) {
            itemBinding.dateText.setText(timeNotice);
        }

        String heartStatus = item.getStatus();

        // Both the new and read statuses get the blue shade and fall through to showPrimaryAction.
        // Any other status gets a transparent background and grey description, shows the message
        // button, and returns early so showPrimaryAction does not undo that.
        if (TextUtils.equals(heartStatus, this.statusNew)) {
            if (itemBinding != null) {
                itemBinding.itemLayout.setBackgroundResource(R.drawable.bg_shade_blue_to_white_hor);
            }

            if (itemBinding != null) {
                itemBinding.userNameText.setTextColor(getResources().getColor(R.color.colorApp));
            }

            if (itemBinding != null) {
                itemBinding.descriptionText.setTextColor(getResources().getColor(R.color.black));
            }
        } else if (TextUtils.equals(heartStatus, this.statusRead)) {
            if (itemBinding != null) {
                itemBinding.itemLayout.setBackgroundResource(R.drawable.bg_shade_blue_to_white_hor);
            }

            if (itemBinding != null) {
                itemBinding.userNameText.setTextColor(getResources().getColor(R.color.colorApp));
            }

            if (itemBinding != null) {
                itemBinding.descriptionText.setTextColor(getResources().getColor(R.color.black));
            }
        } else {
            if (itemBinding != null) {
                itemBinding.itemLayout.setBackgroundResource(R.color.transparent);
            }

            if (itemBinding != null) {
                itemBinding.userNameText.setTextColor(getResources().getColor(R.color.black));
            }

            if (itemBinding != null) {
                itemBinding.descriptionText.setTextColor(getResources().getColor(R.color.a79eaa));
            }

            showSecondaryAction();

            return;
        }

        showPrimaryAction();
    }

    private final void bindItemClicks(ChatNotifyBean.DataBean item) {
        // Listeners are reattached on every bind, so a recycled row always acts on its current
        // item.
        if (itemBinding != null) {
            itemBinding.icon.setOnClickListener((e) -> {
                SupporterListFragment.this.openUserProfile(item.getUser_id());

            });
        }
        if (itemBinding != null) {
            itemBinding.miniHeartBtn.setOnClickListener((e) -> {
                SupporterListFragment.this.openPrivateChat(item.getUser_id(), item.getUser_name());
            });
        }
        if (itemBinding != null) {
            itemBinding.msgBtn.setOnClickListener((e) -> {
                SupporterListFragment.this.openPrivateChat(item.getUser_id(), item.getUser_name());
            });
        }
    }

    /**
     * Heart button visible and message button hidden; showSecondaryAction does the reverse, so
     * each row shows exactly one of them.
     */
    private final void showPrimaryAction() {
        if (itemBinding != null) {
            itemBinding.miniHeartBtn.setVisibility(View.VISIBLE);
        }

        if (itemBinding != null) {
            itemBinding.msgBtn.setVisibility(View.GONE);
        }
    }

    private final void showSecondaryAction() {
        if (itemBinding != null) {
            itemBinding.msgBtn.setVisibility(View.VISIBLE);
        }

        if (itemBinding != null) {
            itemBinding.miniHeartBtn.setVisibility(View.GONE);
        }
    }

    private final String formatTime(String longTimeText) {
        String timeNotice = "";
        // A null input passes this check, but Long.parseLong(null) throws and is caught, so the
        // result is still "".
        if (!TextUtils.equals(longTimeText, "")) {

            try {
                timeNotice = ChatUtils.INSTANCE.formatDisplayTime(ChatUtils.INSTANCE.formatTimestamp(Long.parseLong(longTimeText)));
            } catch (Exception e) {
                DebugLog.log("error on convert long time to date time");
                DebugLog.log("error=" + e);
            }
        }
        return timeNotice;
    }

    @Override
    protected void bindItemData(BaseViewHolder holder, ChatNotifyBean.DataBean data) {
        // If the holder is null or has no icon view, itemBinding stays null and every guarded
        // write in the helpers is skipped.
        ImageView iconView = holder != null ? (ImageView) holder.getView(R.id.icon) : null;
        itemBinding = iconView != null ? ItemUserBinding.bind(holder.itemView) : null;

        if (data != null) {
            bindItemViews(data);
            bindItemClicks(data);
        }
        // Cleared afterwards so a later helper call cannot write into the row that was bound last.
        itemBinding = null;

    }


    @Override
    protected void startLoad() {
        // The flag is consumed once, so only the refresh started from onResume is skipped.
        if (refreshOnResume) {
            refreshOnResume = false;
            ((CallLogBinding2) this.binding).refreshLayout.finishLoad();
        } else {
            this.mList.clear();
            this.refreshAdapter();

            // A fresh load restarts at the first page. Clearing loadedPage lets the first page's
            // reply be appended again.
            currentPage = this.firstPage;
            loadedPage = "";

            this.loadData();
        }
    }

    @Override
    public <B> void onSuccess(String url, B results) {
        if (TextUtils.equals(url, "/Userinfo/chat_notify_list")) {
            // A result that is not a ChatNotifyBean skips data handling, but the load is still
            // finished.
            ChatNotifyBean bean = results instanceof ChatNotifyBean ? (ChatNotifyBean) results : null;

            if (bean != null) {
                this.saveLastWatchedTime(bean);
                this.appendData(bean);

                // Must run after appendData, which compares loadedPage and firstPage against the
                // page that was just requested.
                this.currentPage = String.valueOf(bean.getPage());
            }
            ((CallLogBinding2) this.binding).refreshLayout.finishLoad();
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B results) {
        if (TextUtils.equals(url, "/Userinfo/chat_notify_list")) {
            ((CallLogBinding2) this.binding).refreshLayout.finishLoad();
        }

        // The base handler runs for every failed URL, not only this list's.
        super.onFailed(url, msg, results);
    }


}
