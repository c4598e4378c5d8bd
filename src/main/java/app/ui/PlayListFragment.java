/*
 * Shows a three-column grid of play items that are loaded page by page from a URL passed in the
 * arguments, using the presenter, adapter and list hooks of BaseListFragment. initData reads the
 * user id, URL, purchase flag and default page from the arguments. startLoad resets the list to
 * the default page and calls loadData, which sends the page and the filters to linkUrl. onSuccess
 * adds each page's items only once and moves page to the value returned by the server, and the
 * load-more listener then requests that page. The paused, loading and skipLoad flags coordinate
 * onResume with startLoad, so returning from a pause with items already loaded keeps the list
 * instead of reloading it. Tapping an item opens the player activity with the whole list and the
 * current paging state.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewbinding.ViewBinding;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.PlayPlayMainActivity;
import com.live.handsomecall.base.BaseListFragment;
import com.live.handsomecall.bean.PlayPlayBean;

import java.util.HashMap;
import java.util.Objects;

import app.binding.CallLogBinding2;
import app.config.UserSession;
import app.log.DebugLog;
import app.util.ChatUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;

public final class PlayListFragment extends BaseListFragment<PlayPlayBean.DataPlayPlay, CallLogBinding2> {

    private final int spanCount = 3;
    private Context context;

    private boolean paused;
    private boolean loading;
    private boolean skipLoad;

    /**
     * The first page that is requested; it is replaced by the PAGE_DEFAULT argument and is also
     * used to decide whether an empty result shows the empty view.
     */
    private String defaultPage = "0";
    /**
     * The page value sent by the next request; after each successful response it is set to the
     * page value returned by the server.
     */
    private String page = defaultPage;
    /**
     * The last page whose items were added to the list; it prevents a repeated response for the
     * same page from adding items twice.
     */
    private String lastPage = "";

    private String otherUserId = "";
    private String linkUrl = "";
    /**
     * "0" hides the lock icon on each item and "1" shows it; any other value leaves the icon's
     * visibility unchanged.
     */
    private String isBuy = "0";

    public static final Factory FACTORY = new Factory();

    public static final class Factory {
        private Factory() {
        }

        /**
         * All four values are stored as strings under fixed keys that initData reads back.
         */
        public final PlayListFragment create(String userId, String linkUrl, String isBuy, String pageDefault) {
            DebugLog.log("newInstance of fm list play play");

            Bundle bundle = new Bundle();
            bundle.putString("USER_ID", userId);
            bundle.putString("LINK_URL", linkUrl);
            bundle.putString("IS_BUY", isBuy);
            bundle.putString("PAGE_DEFAULT", pageDefault);
            DebugLog.log("bundle : " + bundle);

            PlayListFragment fragment = new PlayListFragment();
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    public PlayListFragment() {
    }

    @Override
    public CallLogBinding2 getViewBinding() {
        CallLogBinding2 viewBinding = CallLogBinding2.inflate(getLayoutInflater());
        return viewBinding;
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        ViewBinding mBinding = binding;
        return mBinding;
    }

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_play_play_mini;
    }

    @Override
    protected void setLayoutManager() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    @Override
    protected void initData() {
        super.initData();
        Context requiredContext = requireContext();
        context = requiredContext;

        // A missing argument becomes "" for the id and the URL and "0" for the purchase flag and
        // the default page, so later code never gets null from these fields.
        String userIdArg = requireArguments().getString("USER_ID");
        if (userIdArg == null) {
            userIdArg = "";
        }
        otherUserId = userIdArg;

        String linkUrlArg = requireArguments().getString("LINK_URL");
        if (linkUrlArg == null) {
            linkUrlArg = "";
        }
        linkUrl = linkUrlArg;

        String isBuyArg = requireArguments().getString("IS_BUY");
        if (isBuyArg == null) {
            isBuyArg = "0";
        }
        isBuy = isBuyArg;

        String pageDefaultArg = requireArguments().getString("PAGE_DEFAULT");
        if (pageDefaultArg == null) {
            pageDefaultArg = "0";
        }
        defaultPage = pageDefaultArg;

        binding.recyclerView.setLoadMoreEnabled(true);

        // The empty view gets new FrameLayout params with the same width and height, placed at the
        // top center with a top margin of 50 dp converted to pixels.
        ViewGroup.LayoutParams layoutParams = binding.emptyView.getLayoutParams();

        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(layoutParams.width, layoutParams.height);
        params.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;

        Context context1 = context;
        int dp = 50;
        int pixels = ChatUtils.dpToPx(dp, context1);
        params.setMargins(0, pixels, 0, 0);
        binding.emptyView.setLayoutParams(params);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each load-more request calls loadData with the page value saved by the previous
        // response.
        binding.recyclerView.setOnLoadMoreListerner(refreshLayout -> loadData());
    }

    @Override
    protected void bindItemData(BaseViewHolder holder, PlayPlayBean.DataPlayPlay model) {
        // When the holder or the model is null, the row is left unbound.
        if (holder != null && model != null) {

            ImageView imageViewMain = holder.getView(R.id.imageViewMain);
            try {
                GlideImageLoader.loadFitCenterGrayPlaceholder(getContext(), model.getPath_cover_img_mobile(), imageViewMain);
            } catch (Exception e) {
                DebugLog.log("can not load img for imageViewMain");
            }

            ImageView ivPin = holder.getView(R.id.ivPin);
            try {
                ivPin.setVisibility(View.GONE);
            } catch (Exception e) {
                DebugLog.log("can not set visibility for ivPin");
            }

            ImageView ivLock = holder.getView(R.id.ivLock);
            try {
                // Rows are recycled, so with an isBuy value other than "0" or "1" the lock keeps
                // whatever state the reused view had.
                if (TextUtils.equals(isBuy, "0")) {
                    ivLock.setVisibility(View.GONE);
                } else if (TextUtils.equals(isBuy, "1")) {
                    ivLock.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                DebugLog.log("can not set visibility for ivPin");
            }

            TextView tvNumberOfViewer = holder.getView(R.id.tvNumberOfViewer);
            try {
                String viewCount = model.getCnt_view_num();
                ChatUtils chatUtils = ChatUtils.INSTANCE;
                // Plain numbers are formatted, anything else is shown as received
                if (!chatUtils.isAbbreviatedCount(viewCount)) {
                    try {
                        String countText = model.getCnt_view_num();
                        // For example, "1234" is parsed to 1234 and formatted by
                        // ViewUtils.formatCount. If parsing fails, the code falls through and
                        // shows the raw text.
                        long count = Long.parseLong(countText);
                        String formatted = ViewUtils.formatCount(count);
                        tvNumberOfViewer.setText(formatted);
                        // Returning here skips the raw setText below, which is used only for
                        // abbreviated or unparsable counts.
                        return;
                    } catch (Exception e) {
                        DebugLog.log("can not convert string to long for number of viewer");
                    }
                }
                tvNumberOfViewer.setText(model.getCnt_view_num());
            } catch (Exception e) {
                DebugLog.log("can not set text for tvNumberOfViewer");

            }
        }
    }

    @Override
    protected void onItemClick(View view, int position, PlayPlayBean.DataPlayPlay model) {
        DebugLog.log("onItemClick position=" + position);
        Intent intent = new Intent(getActivity(), PlayPlayMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", position);
        // The whole loaded list and the tapped index are passed together, and page holds the value
        // that the next request here would send.
        intent.putParcelableArrayListExtra("vdo", mList);
        intent.putExtra("url", linkUrl);
        intent.putExtra("page", page);
        intent.putExtra("is_buy", isBuy);
        intent.putExtra("other_user_id", otherUserId);
        intent.putExtra("from", "fromProfile");
        startActivity(intent);
    }
    private void showEmptyView() {
        this.binding.recyclerView.finishLoading();
        this.binding.emptyView.setVisibility(View.VISIBLE);
    }
    @Override
    protected void loadData() {
        DebugLog.log("loadData");

        // When there is no URL, no request is sent and loading stays unchanged; the loader is
        // stopped and the empty view is shown instead.
        String s = linkUrl;
        if (s == null) {
            this.showEmptyView();
            DebugLog.log("rejected, Because linkUrl is null");
            return;
        } else {
            CharSequence charSequence = s;
            boolean isEmpty = charSequence.length() == 0;
            if (isEmpty) {
                DebugLog.log("rejected, Because linkUrl is empty");
                this.showEmptyView();
                return;
            }
        }
        // Cleared by onSuccess or onFailed only when the response URL matches linkUrl; while it is
        // set, onResume skips its refresh.
        loading = true;
        HashMap<String, String> params = RequestParams.create();
        params.put("page", page);
        params.put("ref_account", UserSession.getHscRefAcc());
        params.put("is_buy", isBuy);
        params.put("other_user_id", otherUserId);
        mPresenter.loadNetData(linkUrl, params, PlayPlayBean.class);
    }

    @Override
    protected void startLoad() {
        // skipLoad is used once: it skips a single reload and is then cleared, so the next
        // startLoad reloads from the default page.
        if (skipLoad) {
            DebugLog.log("startLoad - no load");
            skipLoad = false;
            binding.recyclerView.finishLoading();
        } else {
            DebugLog.log("startLoad - start reset data to default");
            mList.clear();
            refreshAdapter();
            // Resetting lastPage as well lets the default page be added again after the list was
            // cleared.
            page = defaultPage;
            lastPage = "";
            loadData();
        }
    }

    @Override
    public <B> void onSuccess(String url, B data) {
        // Responses for any other URL are ignored and leave the loader and the flags unchanged.
        if (Objects.equals(url, linkUrl)) {
            loading = false;
            PlayPlayBean dataBean = data instanceof PlayPlayBean ? (PlayPlayBean) data : null;
            if (dataBean != null) {
                int n = dataBean.getData().size();
                DebugLog.log("fm list play play : dataSize=" + n);
                if (n > 0) {
                    // Append only once per page
                    if (!TextUtils.equals(lastPage, page)) {
                        lastPage = page;
                        mList.addAll(dataBean.getData());
                        refreshAdapter();
                    }
                    binding.emptyView.setVisibility(View.GONE);
                } else if (TextUtils.equals(page, defaultPage)) {
                    binding.emptyView.setVisibility(View.VISIBLE);
                } else {
                    binding.emptyView.setVisibility(View.GONE);
                }

                StringBuilder pageText = new StringBuilder();
                pageText.append("dataBean.page=").append(dataBean.getPage() == null ? "null" : dataBean.getPage());

                DebugLog.log(pageText.toString());

                String nextPage = dataBean.getPage();
                // A missing page value keeps the current page, so a repeated response is not appended.
                if (nextPage == null) {
                    nextPage = page;
                }
                page = nextPage;
            }
            // The loader is stopped for every matching response, including one whose data is not a
            // PlayPlayBean.
            binding.recyclerView.finishLoading();
        }
    }

    @Override
    public <B> void onFailed(String url, String msg, B data) {
        super.onFailed(url, msg, data);
        // The base handling runs first; the loader and the loading flag are reset only for this
        // fragment's URL.
        if (Objects.equals(url, linkUrl)) {
            loading = false;
            binding.recyclerView.finishLoading();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        DebugLog.log("onResume fm list play play mList.size=" + mList.size()
                        + " , isPausedFragment=" + paused + " , isLoadingData=" + loading);
        super.onResume();
        // Returning from pause with data already loaded skips the next reload
        if (paused) {
            paused = false;
            skipLoad = mList.size() > 0;
        } else if (loading) {
            return;
        } else {
            skipLoad = false;
        }
        // The refresh runs in both other cases; whether data is reloaded depends on skipLoad,
        // which startLoad reads.
        binding.recyclerView.autoRefresh();
    }

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }
}
