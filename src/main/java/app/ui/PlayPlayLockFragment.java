/*
 * Shows the items of a PlayPlayBean response in a three-column grid, fetched page by page from a
 * URL passed in through Factory arguments. initData reads the arguments, startLoad resets the list
 * and page cursor, and loadData posts a request tagged by that URL. onSuccess appends the returned
 * items and moves currentPage to the page the server sent. The lifecycle callbacks share
 * loadingData, paused and skipNextLoad, so returning to a filled list does not refetch it. Tapping
 * an item opens PlayPlayMainActivity with the whole loaded list.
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

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.PlayPlayMainActivity;
import com.live.handsomecall.base.BaseListFragment;
import com.live.handsomecall.bean.PlayPlayBean;

import java.util.HashMap;
import java.util.Objects;

import app.log.DebugLog;
import app.util.ChatUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;
import app.config.UserSession;
import app.binding.CallLogBinding2;

import androidx.viewbinding.ViewBinding;

public final class PlayPlayLockFragment extends BaseListFragment<PlayPlayBean.DataPlayPlay, CallLogBinding2> {
    public static final Factory factory = new Factory();

    /**
     * Set in onPause and read by the next onResume to tell a return from the background apart from
     * a first show.
     */
    private boolean paused;
    /**
     * One-shot flag: when true, the next startLoad keeps the current list instead of clearing and
     * refetching it, and then clears the flag.
     */
    private boolean skipNextLoad;
    /**
     * True from the moment loadData sends a request until onSuccess or onFailed sees a response
     * tagged with linkUrl.
     */
    private boolean loadingData;
    private final int spanCount = 3;

    /**
     * Page that startLoad restarts from, and the only page on which an empty response shows the
     * empty view.
     */
    private String defaultPage = "0";
    private String currentPage = "0";
    /**
     * Page whose items were last appended; "" means nothing has been appended since the last
     * reset.
     */
    private String lastPage = "";
    private String userId = "";// target user id
    private String linkUrl = "";
    /**
     * Sent as is_buy and also decides the lock icon on each item: "0" hides it and "1" shows it.
     */
    private String isBuy = "1";
    private Context context;

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_play_play_lock_mini;
    }

    @Override
    protected ViewBinding getListViewBindingLayout() {
        return binding;
    }

    @Override
    protected void initData() {
        super.initData();

        final Context c = requireContext();
        context = c;

        // Missing arguments fall back to "" for the ids and the URL, "1" for isBuy and "0" for the
        // default page. An empty URL later makes loadData show the empty view.
        final String uId = requireArguments().getString("USER_ID");
        userId = uId == null ? "" : uId;

        final String url = requireArguments().getString("LINK_URL");
        linkUrl = url == null ? "" : url;

        final String isB = requireArguments().getString("IS_BUY");
        isBuy = isB == null ? "1" : isB;

        final String defP = requireArguments().getString("PAGE_DEFAULT");
        defaultPage = defP == null ? "0" : defP;

        binding.recyclerView.setRefreshDisabled(true);

        ViewGroup.LayoutParams lp = binding.emptyView.getLayoutParams();
        // The empty view gets new FrameLayout params of the same size, pinned to the top centre
        // with a 50 dp top margin.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(lp.width, lp.height);

        flp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        flp.setMargins(0, ChatUtils.dpToPx(50, context), 0, 0);
        binding.emptyView.setLayoutParams(flp);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Each load-more event requests currentPage, which onSuccess has already moved to the page
        // returned by the server.
        binding.recyclerView.setOnLoadMoreListerner(e -> loadData());
    }

    private void showEmpty() {
        binding.recyclerView.finishLoading();
        binding.emptyView.setVisibility(View.VISIBLE);
    }

    private void refreshAdapter() {
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected void loadData() {
        DebugLog.log("loadData");
        // Neither check sends a request; both stop the loading indicator and show the empty view,
        // and loadingData stays unchanged.
        if (linkUrl == null) {
            showEmpty();
            DebugLog.log("rejected, Because linkUrl is null");
            return;
        }
        if (linkUrl.length() == 0) {
            DebugLog.log("rejected, Because linkUrl is empty");
            showEmpty();
            return;
        }
        // Set before the request so that onResume does not start another refresh while this one is
        // in flight.
        loadingData = true;
        final HashMap<String, String> params = RequestParams.newParams();
        params.put("page", currentPage);
        params.put("ref_account", UserSession.getHscRefAcc());
        params.put("is_buy", isBuy);
        params.put("other_user_id", userId);

        mPresenter.loadNetData(linkUrl, params, PlayPlayBean.class);
    }

    @Override
    public <B> void onFailed(String tag, String message, B object) {
        super.onFailed(tag, message, object);
        // Only failures tagged with this fragment's URL clear loadingData and stop the spinner;
        // all others get just the base class handling above.
        if (Objects.equals(tag, linkUrl)) {
            loadingData = false;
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
        DebugLog.log("onResume fm list play play lock mList.size=" + mList.size() + " , isPausedFragment=" + paused + " , isLoadingData=" + loadingData);
        super.onResume();
        // After a pause, a non-empty list sets skipNextLoad so that startLoad keeps the items,
        // while an empty list is loaded again. Without a pause, a running request ends onResume
        // early; otherwise startLoad does a full reload.
        if (paused) {
            paused = false;
            skipNextLoad = mList.size() > 0;
        } else if (loadingData) {
            return;
        } else {
            skipNextLoad = false;
        }
        binding.recyclerView.startRefresh();
    }

    @Override
    public <B> void onSuccess(String tag, B object) {
        // Responses are matched to this list by their tag, so a response for any other URL leaves
        // all state untouched.
        if (Objects.equals(tag, linkUrl)) {
            loadingData = false;
            PlayPlayBean dataBean = object instanceof PlayPlayBean ? (PlayPlayBean) object : null;
            if (dataBean != null) {
                final int dataSize = dataBean.getData().size();
                DebugLog.log("fm list play play lock : dataSize=" + dataSize);

                if (dataSize > 0) {

                    // Example: the first response for page "0", with lastPage "", is appended and
                    // sets lastPage to "0". If the server answers page "0" again, the next
                    // response matches lastPage and its items are skipped.
                    if (!TextUtils.equals(lastPage, currentPage)) {
                        lastPage = currentPage;
                        mList.addAll(dataBean.getData());
                        refreshAdapter();
                    }

                    binding.emptyView.setVisibility(View.GONE);
                } else {

                    // An empty response shows the empty view only on the default page; an empty
                    // later page keeps the items already shown.
                    if (TextUtils.equals(currentPage, defaultPage)) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }

                }
                DebugLog.log("dataBean.page=" + dataBean.getPage());
                // The page returned by the server becomes the next request's page. A missing page
                // value keeps the current page, so a repeated response is not appended.
                currentPage = dataBean.getPage() != null ? dataBean.getPage() : currentPage;
            }
            // Runs for every response with the matching tag, including one that is not a
            // PlayPlayBean.
            binding.recyclerView.finishLoading();
        }

    }

    @Override
    protected void setLayoutManager() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    @Override
    protected void startLoad() {
        // Clearing the flag here means that only one startLoad is skipped per resume.
        if (skipNextLoad) {
            DebugLog.log("startLoad - no load");
            skipNextLoad = false;
            binding.recyclerView.finishLoading();
        } else {
            DebugLog.log("startLoad - start reset data to default");
            // A full reload clears the items and resets both page fields; lastPage "" makes sure
            // the first response is appended.
            mList.clear();
            refreshAdapter();
            currentPage = defaultPage;
            lastPage = "";
            loadData();
        }
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, PlayPlayBean.DataPlayPlay item) {
        if (helper != null && item != null) {

            ImageView imageViewMain = helper.getView(R.id.imageViewMain);
            try {
                // Each view update has its own try, so a failure in one still lets the others run.
                GlideImageLoader.loadFitCenterUrlOrFile(getContext(), item.getPath_cover_img_mobile(), imageViewMain);
            } catch (Exception e) {
                DebugLog.log("can not load img for imageViewMain");
            }

            ImageView ivPin = helper.getView(R.id.ivPin);
            try {
                ivPin.setVisibility(View.GONE);
            } catch (Exception e) {
                DebugLog.log("can not set visibility for ivPin");
            }

            ImageView ivLock = helper.getView(R.id.ivLock);
            try {
                // Values other than "0" and "1" leave ivLock as the recycled view had it.
                if (TextUtils.equals(isBuy, "0")) {
                    ivLock.setVisibility(View.GONE);
                } else if (TextUtils.equals(isBuy, "1")) {
                    ivLock.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                DebugLog.log("can not set visibility for ivPin");
            }

            TextView tvNumberOfViewer = helper.getView(R.id.tvNumberOfViewer);

            try {
                // A null count makes requireNonNull throw, which the outer catch absorbs, leaving
                // the text unchanged. Counts already abbreviated are shown as given. Others are
                // parsed as a long and formatted, with the raw text as the fallback when parsing
                // fails.
                if (!ChatUtils.INSTANCE.isAbbreviatedCount(Objects.requireNonNull(item.getCnt_view_num()))) {
                    try {
                        tvNumberOfViewer.setText(ViewUtils.formatCount(Long.parseLong(item.getCnt_view_num())));
                    } catch (Exception e) {
                        DebugLog.log("can not convert string to long for number of viewer");
                        tvNumberOfViewer.setText(item.getCnt_view_num());
                    }
                } else {
                    tvNumberOfViewer.setText(item.getCnt_view_num());
                }
            } catch (Exception e) {
                DebugLog.log("can not set text for tvNumberOfViewer");
            }

        }
    }

    @Override
    public CallLogBinding2 getViewBinding() {
        return CallLogBinding2.inflate(getLayoutInflater());
    }

    @Override
    protected void onItemClick(View view, int position, PlayPlayBean.DataPlayPlay item) {
        DebugLog.log("onItemClick position=" + position);

        final Intent intent = new Intent(getActivity(), PlayPlayMainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("position", position);
        // Hands over the loaded list, the URL, the current page and the request parameters, so the
        // activity receives the same paging state.
        intent.putParcelableArrayListExtra("vdo", mList);
        intent.putExtra("url", linkUrl);
        intent.putExtra("page", currentPage);
        intent.putExtra("is_buy", isBuy);
        intent.putExtra("other_user_id", userId);
        intent.putExtra("from", "fromProfile");
        startActivity(intent);
    }

    /**
     * Only reachable through the static factory field, because its constructor is private.
     */
    public static final class Factory {
        private Factory() {
        }

        @NonNull
        public final PlayPlayLockFragment newInstance(@NonNull String userId, @NonNull String linkUrl, @NonNull String isBuy, @NonNull String pageDefault) {
            DebugLog.log("newInstance of fm list play play lock");
            final Bundle bundle = new Bundle();
            bundle.putString("USER_ID", userId);
            bundle.putString("LINK_URL", linkUrl);
            bundle.putString("IS_BUY", isBuy);
            bundle.putString("PAGE_DEFAULT", pageDefault);
            DebugLog.log("bundle : " + bundle);
            final PlayPlayLockFragment fm = new PlayPlayLockFragment();
            fm.setArguments(bundle);
            return fm;
        }

    }
}
