/*
 * Lists blocked users page by page from `/Userinfo/blacklist`, showing each user's avatar, name,
 * ID and VIP badges. The delete button first removes the user from the `RongIMClient` blacklist.
 * Only when that succeeds does it call `/Userinfo/cancelBlack`, and that reply removes the row
 * held in `selectedUser`. `pageNo` carries the page number the server returned into the next
 * request, and `startLoad` resets it to `"0"` and clears the list.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.base.BaseListActivity;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.BlackListBean;

import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;

import app.config.AppPrefs;

import app.binding.BaseListActivityBinding;

public class BlackListActivity extends BaseListActivity<BlackListBean.DataBean, BaseListActivityBinding> {


    /**
     * Set from `getPage()` of each reply that has data, and sent as `page` by both `loadData` and
     * `startLoad`.
     */
    private String pageNo = "0";
    /**
     * The most recently tapped row. When `/Userinfo/cancelBlack` succeeds, whichever row it holds
     * at that moment is removed.
     */
    private BlackListBean.DataBean selectedUser;

    @Override
    public BaseListActivityBinding getViewBinding() {
        return BaseListActivityBinding.inflate(getLayoutInflater());
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        return null;
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_activity_black;
    }

    @Override
    protected void onItemClick(View view, int position, BlackListBean.DataBean mBeans) {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.text_blacklist));
        // Load-more is on here, so later pages are fetched with the `pageNo` stored from the
        // previous reply.
        binding.recyclerView.setLoadMoreEnabled(true);
        binding.recyclerView.autoRefresh();
    }

    @Override
    protected void loadData() {
        final HashMap<String, String> params = RequestParams.create();
        params.put("page", pageNo);
        mPresenter.loadNetData("/Userinfo/blacklist", params, BlackListBean.class, true);
        super.loadData();
    }

    @Override
    public <B> void onFailed(String apiPath, String error, B errorData) {
        super.onFailed(apiPath, error, errorData);

    }

    @Override
    protected void bindItemData(BaseViewHolder helper, BlackListBean.DataBean cacheItem) {

        GlideImageLoader.loadCircleAvatar(this, cacheItem.getUser_logo(), ((ImageView) helper.getView(R.id.icon)));
        helper.setText(R.id.name, cacheItem.getUser_name());
        helper.setText(R.id.uid, "ID \uff1a" + cacheItem.getUser_id());

        ViewUtils.setVipVisibility((ImageView) helper.getView(R.id.img_vip), cacheItem.getIs_vip());
        GlideImageLoader.loadFitCenterUrlOrFile(mContext, AppPrefs.getRankImagePath(cacheItem.getVip_rank(), "img"), (ImageView) helper.getView(R.id.img_vip_rank));

        helper.getView(R.id.delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                selectedUser = cacheItem;
                // The chat-side unblock runs first. The server request is sent only from its
                // success callback, so a chat-side error leaves the row and the server list
                // unchanged.
                RongIMClient.getInstance().removeFromBlacklist(cacheItem.getUser_id(), new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {
                        final HashMap<String, String> params = RequestParams.create();
                        params.put("user_id", cacheItem.getUser_id());
                        mPresenter.loadNetData("/Userinfo/cancelBlack", params, BaseBean.class, false);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        });

        helper.getView(R.id.parent).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void startLoad() {
        // Clears the list and tells the adapter right away, so old rows disappear before the first
        // page arrives.
        pageNo = "0";
        mList.clear();
        mAdapter.notifyDataSetChanged();

        final HashMap<String, String> params = RequestParams.create();
        params.put("page", pageNo);
        mPresenter.loadNetData("/Userinfo/blacklist", params, BlackListBean.class, true);
    }

    @Override
    public <B> void onSuccess(String apiPath, B data) {
        switch (apiPath) {
            case "/Userinfo/cancelBlack":
                // Shows the reply's code as the toast text, then drops the remembered row.
                toastShow(((BaseBean) data).getCode());
                mList.remove(selectedUser);
                mAdapter.notifyDataSetChanged();
                break;
            case "/Userinfo/blacklist":
                BlackListBean blackListBean = (BlackListBean) data;
                // Rows are appended and the page advanced only when `isNull` is `"0"`. Any other
                // value keeps the current list and page, but the empty view and refresh end still
                // update.
                if (TextUtils.equals("0", blackListBean.getIsNull())) {
                    pageNo = "" + blackListBean.getPage();
                    mList.addAll(blackListBean.getData());
                    mAdapter.notifyDataSetChanged();
                }
                if (mList.size() > 0) {
                    binding.emptyLayout.emptyView.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.emptyView.setVisibility(View.VISIBLE);
                    binding.emptyLayout.emptyMessage.setText(getResources().getString(R.string.text_no_more_data));
                }
                binding.recyclerView.finishRefresh();
                break;
            default:
                break;
        }
    }
}
