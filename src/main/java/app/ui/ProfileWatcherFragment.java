/*
 * Shows a paged list of profile viewers fetched from /Userinfo/look_profile_list, where each
 * request sends the current page value. startLoad clears the list, resets page to firstPage and
 * requests it. Load-more requests the same page field again. On success, onSuccess stores the
 * newest view time (first page only), appends the rows, and only then replaces page with the page
 * value from the response. Returning from a pause sets needsRefresh and starts the refresh
 * indicator, and the next startLoad then ends the refresh without clearing the list. Each row is
 * bound through itemBinding, which holds a value only while bindItemData runs.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.ProfileDetailActivity;
import com.live.handsomecall.base.BaseListFragment;
import com.live.handsomecall.bean.ProfileWatcherBean;
import com.live.handsomecall.rong.RongIMUtils;

import app.binding.CallLogBinding2;
import app.binding.ItemUserBinding;
import app.config.AppPrefs;
import app.log.DebugLog;
import app.util.ChatUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Objects;

/** Lists the users who viewed the current user's profile. */
public final class ProfileWatcherFragment
        extends BaseListFragment<ProfileWatcherBean.DataBean, CallLogBinding2> {

    // Item views of the row currently being bound; only valid inside bindItemData.
    private ItemUserBinding itemBinding;
    /**
     * Set by onPause. onResume turns it into needsRefresh, and startLoad consumes that flag once.
     */
    private boolean wasPaused;
    private boolean needsRefresh;

    private Context context;
    /**
     * Pages are strings because page is sent as-is as a request parameter.
     */
    private String firstPage = "0";
    private String page = "0";
    /**
     * Holds the page whose rows were last appended, so a second response for the same page is not
     * added twice. It is reset to empty on each full reload so the first page always appends.
     */
    private String lastLoadedPage = "";

    public static final class Factory {
        private Factory() {}

        public ProfileWatcherFragment newInstance() {
            DebugLog.log("newInstance of fm list profile watcher");
            return new ProfileWatcherFragment();
        }
    }

    public static final Factory factory = new Factory();

    public ProfileWatcherFragment() {}

    @Override
    public CallLogBinding2 getViewBinding() {
        return CallLogBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_supporter;
    }

    @Override
    protected androidx.viewbinding.ViewBinding getListViewBindingLayout() {
        return (androidx.viewbinding.ViewBinding) binding;
    }

    @Override
    protected void initData() {
        super.initData();
        context = requireContext();
        // Opening this list clears the new-supporter status flag in AppPrefs.
        AppPrefs.setNewSupporterStatus(false);
        binding.refreshLayout.setLoadMoreEnabled(true);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        binding.refreshLayout.setOnLoadMoreListerner(refreshLayout -> loadData());
    }

    @Override
    protected void loadData() {
        HashMap<String, String> params = RequestParams.createParams();
        params.put("page", page);
        // The reply arrives later in onSuccess or onFailed, which recognise it by this same path
        // string.
        mPresenter.loadNetData("/Userinfo/look_profile_list", params, ProfileWatcherBean.class);
    }

    @Override
    public <B> void onFailed(String uri, String msg, B datas) {
        // Only this request's failure ends the refresh. Every path is still passed on to super.
        if (Objects.equals(uri, "/Userinfo/look_profile_list")) {
            binding.refreshLayout.finishRefresh();
        }
        super.onFailed(uri, msg, datas);
    }

    @Override
    public void onPause() {
        super.onPause();
        wasPaused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (wasPaused) {
            wasPaused = false;
            needsRefresh = true;
            // Starting the refresh here pairs with needsRefresh, which startLoad checks to keep
            // the existing rows.
            binding.refreshLayout.startRefresh();
        }
    }

    @Override
    public <B> void onSuccess(String uri, B datas) {
        if (Objects.equals(uri, "/Userinfo/look_profile_list")) {
            // A result of any other type is ignored except that the refresh is ended.
            ProfileWatcherBean bean = datas instanceof ProfileWatcherBean ? (ProfileWatcherBean) datas : null;
            if (bean != null) {
                // Both helpers compare against page before it is overwritten on the next line. For
                // example, the first reply on page "0" saves the view time and appends, and then
                // page takes the server's value.
                saveLastWatchedTime(bean);
                appendWatchers(bean);
                page = String.valueOf(bean.getPage());
            }
            binding.refreshLayout.finishRefresh();
        }
    }

    @Override
    protected void startLoad() {
        // A refresh triggered by returning to the screen keeps the current list.
        if (needsRefresh) {
            needsRefresh = false;
            binding.refreshLayout.finishRefresh();
        } else {
            // A full reload empties the rows and redraws before the first page is requested, so
            // stale rows never mix with new ones.
            mList.clear();
            refreshAdapter();
            page = firstPage;
            lastLoadedPage = "";
            loadData();
        }
    }

    @Override
    protected void onItemClick(View view, int position, ProfileWatcherBean.DataBean item) {}

    @Override
    protected void bindItemData(BaseViewHolder holder, ProfileWatcherBean.DataBean item) {
        // A binding is made only if the holder has an icon view. Otherwise itemBinding stays null
        // and each helper skips every view.
        View root = holder != null ? holder.getView(R.id.icon) : null;
        itemBinding = root != null ? ItemUserBinding.bind(holder.itemView) : null;
        if (item != null) {
            bindProfileViews(item);
            bindClickListeners(item);
        }
        // Cleared so the field never points at a row outside bindItemData.
        itemBinding = null;
    }

    private void bindProfileViews(ProfileWatcherBean.DataBean item) {
        GlideImageLoader.loadCircleAvatar(context, item.getUser_logo(),
                itemBinding != null ? itemBinding.icon : null);
        if (itemBinding != null && itemBinding.userNameText != null) {
            itemBinding.userNameText.setText(item.getUser_name());
        }
        if (itemBinding != null && itemBinding.descriptionText != null) {
            itemBinding.descriptionText.setText(item.getUser_describe());
        }

        String timeLabel = formatTime(item.getLasttime_notify());
        if (itemBinding != null && itemBinding.dateText != null) {
            itemBinding.dateText.setText(timeLabel);
        }
        if (itemBinding != null && itemBinding.itemLayout != null) {
            itemBinding.itemLayout.setBackgroundResource(R.color.transparent);
        }
        if (itemBinding != null && itemBinding.userNameText != null) {
            itemBinding.userNameText.setTextColor(getResources().getColor(R.color.black));
        }
        if (itemBinding != null && itemBinding.descriptionText != null) {
            itemBinding.descriptionText.setTextColor(getResources().getColor(R.color.a79eaa));
        }
        // Every row shows the message button and hides the heart button.
        updateActionButtons();
    }

    private void updateActionButtons() {
        if (itemBinding != null && itemBinding.msgBtn != null) {
            itemBinding.msgBtn.setVisibility(View.VISIBLE);
        }
        if (itemBinding != null && itemBinding.miniHeartBtn != null) {
            itemBinding.miniHeartBtn.setVisibility(View.GONE);
        }
    }

    private void bindClickListeners(ProfileWatcherBean.DataBean item) {
        if (itemBinding != null && itemBinding.icon != null) {
            itemBinding.icon.setOnClickListener(view -> openUserProfile(item.getUser_id()));
        }
        if (itemBinding != null && itemBinding.miniHeartBtn != null) {
            itemBinding.miniHeartBtn.setOnClickListener(view -> openPrivateChat(item.getUser_id(), item.getUser_name()));
        }
        if (itemBinding != null && itemBinding.msgBtn != null) {
            itemBinding.msgBtn.setOnClickListener(view -> openPrivateChat(item.getUser_id(), item.getUser_name()));
        }
    }

    private void openPrivateChat(String userId, String userName) {
        // The chat opens only when a RongIM instance exists; otherwise the tap does nothing.
        if (RongIM.getInstance() != null) {
            RongIMUtils.startPrivateChat(context, userId, userName);
        }
    }

    private void openUserProfile(String userId) {
        DebugLog.log("openUserProfile uid=" + userId);
        Intent intent = new Intent(context, ProfileDetailActivity.class);
        // CLEAR_TOP drops activities above an existing profile screen in the task instead of
        // stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("uid", userId);
        startActivity(intent);
    }

    private String formatTime(String source) {
        String displayTime = source;
        // An empty string is returned unchanged. A non-numeric value such as "abc" makes parseLong
        // throw and yields an empty label. A numeric value is formatted twice through ChatUtils.
        if (!TextUtils.equals(source, "")) {
            try {
                long tsFromServer = Long.parseLong(source);
                displayTime = ChatUtils.INSTANCE.formatDisplayTime(ChatUtils.INSTANCE.formatTimestamp(tsFromServer));
            } catch (Exception e) {
                DebugLog.log("error on convert long time to date time");
                DebugLog.log("error=" + e);
                displayTime = "";
            }
        }
        return displayTime;
    }

    private void saveLastWatchedTime(ProfileWatcherBean bean) {
        // This runs only while page still equals firstPage, so only the first page updates the
        // saved time. An empty data list makes get(0) throw, which leaves the value empty and
        // saves nothing.
        if (TextUtils.equals(firstPage, page)) {
            String newProfileWatchedOn = "";
            try {
                newProfileWatchedOn = bean.getData().get(0).getLasttime_notify();
            } catch (Exception e) {
                DebugLog.log("error on get data[0] for lastTimeGift");
            }
            long longProfileWatchedOn = 0L;
            if (!TextUtils.equals(newProfileWatchedOn, "")) {
                try {
                    longProfileWatchedOn = Long.parseLong(newProfileWatchedOn);
                } catch (Exception e) {
                    DebugLog.log("can not convert string to long");
                    DebugLog.log("error=" + e);
                    longProfileWatchedOn = 0L;
                }
            }
            // Only a positive parsed value is stored; "0", "-5" or unparsable text is skipped.
            if (longProfileWatchedOn > 0L) {
                DebugLog.log("setLastNewProfileWatchedOnDateTime=" + newProfileWatchedOn);
                AppPrefs.setLastNewProfileWatcherDateTime(newProfileWatchedOn);
            }
        }
    }

    private void appendWatchers(ProfileWatcherBean bean) {
        int dataSize = bean.getData().size();
        DebugLog.log("fm list profile watcher dataSize=" + dataSize);
        // A non-empty page that was already appended returns early and leaves the empty view as it
        // is. An empty first page shows the empty view. An empty later page falls through and
        // hides it.
        if (dataSize > 0) {
            if (TextUtils.equals(lastLoadedPage, page)) {
                return;
            }
            lastLoadedPage = page;
            mList.addAll(bean.getData());
            refreshAdapter();
        } else if (TextUtils.equals(page, firstPage)) {
            binding.emptyView.setVisibility(View.VISIBLE);
            return;
        }
        binding.emptyView.setVisibility(View.GONE);
    }

    private void refreshAdapter() {
        // The whole list is redrawn, since both the clear and the append go through here.
        mAdapter.notifyDataSetChanged();
    }
}
