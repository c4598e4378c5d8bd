/*
 * Shows the locally stored hidden chats and lets the user unhide them. startLoad reads every
 * record from HideChatDao, replaces mList with them, toggles the empty view and refreshes the
 * adapter. It runs once from initData and again after each delete. Each row's delete button goes
 * through onDeleteClick to the OnDeleteListener built in initData. That listener removes the
 * record by uid, sets the chat-tab refresh preference and reloads the list. No network request is
 * made here, so onSuccess and item clicks do nothing.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseListActivity;

import java.util.List;

import app.binding.BaseListActivityBinding;
import app.config.AppPrefs;
import app.hidechat.HideChatDao;
import app.hidechat.HideChatRecord;
import app.log.DebugLog;
import app.log.FileLogger;
import app.util.GlideImageLoader;

public final class HideMsgListActivity extends BaseListActivity<HideChatRecord, BaseListActivityBinding> {

    private final String logTag = "a hide msg";
    /**
     * Set in initData; a delete click while this is still null is dropped by the check in
     * onDeleteClick.
     */
    private OnDeleteListener deleteListener;

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_activity_black;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        binding.titleBar.settitle(getString(R.string.text_hided_chat_room));
        // Created before the first startLoad, so rows are never bound while the listener field is
        // unset.
        deleteListener = createDeleteListener();
        binding.emptyLayout.emptyView.setText(getString(R.string.text_no_more_data));
        FileLogger.writeLog("watch : " + logTag);
        startLoad();
    }

    /**
     * Static helper that takes the activity explicitly; a null item or a missing listener makes
     * the click do nothing.
     */
    private static final void onDeleteClick(HideChatRecord item, HideMsgListActivity this$0, View view) {
        if (item != null) {
            OnDeleteListener listener = this$0.deleteListener;
            if (listener != null) {
                listener.onDelete(item.getUid());
            }
        }
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, HideChatRecord item) {
        ImageView icon = helper != null ? (ImageView) helper.getView(R.id.icon) : null;
        TextView name = helper != null ? (TextView) helper.getView(R.id.name) : null;
        TextView uid = helper != null ? (TextView) helper.getView(R.id.uid) : null;
        TextView delete = helper != null ? (TextView) helper.getView(R.id.delete) : null;

        // Each lookup passes null through when the holder or item is null; with a null item the
        // text views get null text.
        GlideImageLoader.loadCircleAvatar(mContext, item != null ? item.getAvatarUrl() : null, icon);
        if (name != null) name.setText(item != null ? item.getName() : null);
        if (uid != null) uid.setText(item != null ? item.getUid() : null);
        // The lambda captures this row's item, so a recycled holder gets a listener for the record
        // it currently shows on every bind.
        if (delete != null) delete.setOnClickListener(v -> onDeleteClick(item, this, v));
    }

    @Override
    public <B> void onSuccess(String action, B response) {
    }

    @Override
    protected void onItemClick(View view, int position, HideChatRecord item) {
    }

    @Override
    public BaseListActivityBinding getViewBinding() {
        BaseListActivityBinding inflate = BaseListActivityBinding.inflate(getLayoutInflater());
        return inflate;
    }

    @Override
    protected androidx.viewbinding.ViewBinding getListViewBindingLayout() {
        // Returns the same binding that getViewBinding inflated, so the list views come from this
        // activity's own layout.
        androidx.viewbinding.ViewBinding viewbinding = binding;
        return viewbinding;
    }

    @Override
    protected void startLoad() {
        List<HideChatRecord> result = HideChatDao.INSTANCE.getAllHideChats(mContext);
        // Cleared before the size check, so a store that became empty, for example after deleting
        // the last record, leaves no stale rows.
        mList.clear();
        int size = result.size();
        FileLogger.writeLog(logTag + " : hide msg size=" + size);
        if (size > 0) {
            binding.emptyLayout.emptyLayout.setVisibility(View.GONE);
            mList.addAll(result);
        } else {
            binding.emptyLayout.emptyLayout.setVisibility(View.VISIBLE);
        }
        // Runs in both branches, so the adapter redraws even when the list goes from some rows to
        // none.
        refreshAdapter();
        mSuperRecycler.completeLoad();
    }

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    private OnDeleteListener createDeleteListener() {
        return new OnDeleteListener() {
            @Override
            public void onDelete(String uid) {
                DebugLog.log("onClickDelete uid=" + uid);
                DebugLog.log("delete result=" + HideChatDao.INSTANCE.deleteHideChat(mContext, uid));

                // Set whatever delete result was logged above, so the flag is raised after every
                // delete tap.
                AppPrefs.setRefreshDataOnChatTab(Boolean.TRUE);

                FileLogger.writeLog(logTag + " : remove " + uid);

                // Reloads from the store instead of removing the row from mList, so the list
                // always matches what the store holds after the delete.
                startLoad();
            }
        };
    }

    public interface OnDeleteListener {
        void onDelete(String uid);
    }

}
