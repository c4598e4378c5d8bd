/*
 * Lists timeline entries for a user in a three-column grid, paging through a URL given in the
 * Factory arguments. startLoad clears the list and resets the page. loadData requests currentPage
 * with the user id, and onSuccess appends new items and adopts the server's page for the next
 * load-more. onPause, onResume and startLoad share three flags so that returning to a filled list
 * keeps it. Tapping an entry opens TimeLineActivity for that entry's user and logs an analytics
 * event.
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
import com.live.handsomecall.activity.TimeLineActivity;
import com.live.handsomecall.base.BaseListFragment;
import com.live.handsomecall.bean.TimeLineBean;

import java.util.HashMap;
import java.util.Objects;

import app.log.DebugLog;
import app.util.ChatUtils;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.config.AppPrefs;
import app.binding.CallLogBinding2;

import androidx.viewbinding.ViewBinding;

public final class TimeLineFragment2 extends BaseListFragment<TimeLineBean.DataBean, CallLogBinding2> {
    public static final Factory factory = new Factory();

    /**
     * Set in onPause so the next onResume knows the fragment is coming back rather than showing
     * for the first time.
     */
    private boolean paused;
    /**
     * Makes exactly one startLoad keep the existing items; startLoad clears it.
     */
    private boolean skipNextLoad;
    /**
     * True while a request for linkUrl is pending; cleared by onSuccess or onFailed when the tag
     * matches.
     */
    private boolean loadingData;
    private final int spanCount = 3;

    /**
     * Page a reset starts from, and the page on which an empty response shows the empty view.
     */
    private String defaultPage = "0";
    private String currentPage = "0";
    /**
     * Page whose items were last appended; "" after every reset.
     */
    private String lastPage = "";
    private String userId = "";// target user id
    private String linkUrl = "";
    private Context context;

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_timeline_mini;
    }

    @Override protected ViewBinding getListViewBindingLayout() {
        return binding;
    }

    @Override
    protected void initData() {
        super.initData();

        final Context c = requireContext();
        context = c;

        // A missing argument becomes "" for the ids and the URL, and "0" for the default page.
        final String uId = requireArguments().getString("USER_ID");
        userId = uId == null ? "" : uId;

        final String url = requireArguments().getString("LINK_URL");
        linkUrl = url == null ? "" : url;

        final String defP = requireArguments().getString("PAGE_DEFAULT");
        defaultPage = defP == null ? "0" : defP;

        binding.recyclerView.setRefreshDisabled(true);

        ViewGroup.LayoutParams lp = binding.emptyView.getLayoutParams();
        // Replaces the empty view's params with FrameLayout params of the same size, at the top
        // centre with a 50 dp top margin.
        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(lp.width, lp.height);

        flp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        flp.setMargins(0, ChatUtils.dpToPx(50, context), 0, 0);
        binding.emptyView.setLayoutParams(flp);
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Load-more asks for currentPage, which onSuccess has already set to the page the server
        // returned.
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
        // With no URL nothing is sent: the spinner stops and the empty view appears.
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
        // Raised before sending so that onResume returns early instead of refreshing again
        // mid-request.
        loadingData = true;
        final HashMap<String, String> params = RequestParams.newParams();
        params.put("page", currentPage);
        params.put("user_id", userId);

        mPresenter.loadNetData(linkUrl, params, TimeLineBean.class);
    }

    @Override
    public <B> void onFailed(String tag, String message, B object) {
        super.onFailed(tag, message, object);
        // Failures for other tags leave loadingData and the spinner alone.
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
        DebugLog.log("onResume fm list timeline mList.size=" + mList.size() + " , isPausedFragment=" + paused + " , isLoadingData=" + loadingData);
        super.onResume();
        // Coming back from a pause keeps a non-empty list by setting skipNextLoad. An empty list,
        // or a first show with no request pending, leads to a full reload.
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

    @Override public <B> void onSuccess(String tag, B object) {
        // Only responses tagged with this URL update the list.
        if (Objects.equals(tag, linkUrl)) {
            loadingData = false;
            TimeLineBean dataBean = object instanceof TimeLineBean ? (TimeLineBean) object : null;
            if (dataBean != null) {
                final int dataSize = dataBean.getData().size();
                DebugLog.log("fm list timeline : dataSize=" + dataSize);

                if (dataSize > 0) {

                    // Appends only when the page differs from the last appended one. For example,
                    // a response for page "1" with lastPage "0" is added, but a second response
                    // for page "1" is not.
                    if (!TextUtils.equals(lastPage, currentPage)) {
                        lastPage = currentPage;
                        mList.addAll(dataBean.getData());
                        refreshAdapter();
                    }

                    binding.emptyView.setVisibility(View.GONE);
                } else {

                    // The empty view appears only if the default page itself came back empty; an
                    // empty later page keeps the items already shown.
                    if (TextUtils.equals(currentPage, defaultPage)) {
                        binding.emptyView.setVisibility(View.VISIBLE);
                    } else {
                        binding.emptyView.setVisibility(View.GONE);
                    }

                }
                DebugLog.log("dataBean.page=" + dataBean.getPage());
                // The page sent back by the server, as text, becomes the page of the next request.
                currentPage = String.valueOf(dataBean.getPage());
                currentPage = currentPage != null ? currentPage : defaultPage;
            }
            // Stops the loading indicator for every matching response, even one that is not a
            // TimeLineBean.
            binding.recyclerView.finishLoading();
        }

    }

    @Override protected void setLayoutManager() {
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), spanCount));
    }

    @Override protected void startLoad() {
        // Skipping only stops the indicator; the list and page fields stay as they were.
        if (skipNextLoad) {
            DebugLog.log("startLoad - no load");
            skipNextLoad = false;
            binding.recyclerView.finishLoading();
        } else {
            DebugLog.log("startLoad - start reset data to default");
            // A full reload empties the list and resets currentPage and lastPage so that the first
            // response is appended.
            mList.clear();
            refreshAdapter();
            currentPage = defaultPage;
            lastPage = "";
            loadData();
        }
    }

    @Override protected void bindItemData(BaseViewHolder helper, TimeLineBean.DataBean item) {
        if (helper != null && item != null) {
            TextView sign = helper.getView(R.id.sign);
            // The sign view is hidden for every entry.
            sign.setVisibility(View.GONE);

            ImageView icon = helper.getView(R.id.icon_time_line);
            // Each image load sits in its own try, so a failing image does not stop the other two.
            try {
                GlideImageLoader.loadFitCenterSimple(getContext(), item.getImg(), icon);
            } catch (Exception e) {
                DebugLog.log("can not load img");
            }

            ImageView iconAva = helper.getView(R.id.icon);
            try {
                GlideImageLoader.loadCircleAvatar180(getContext(), item.getUser_logo(), iconAva);
            } catch (Exception e) {
                DebugLog.log("can not load img");
            }

            ImageView imgVipRank = helper.getView(R.id.img_vip_rank);
            try {
                // The VIP badge path comes from AppPrefs, using the entry's rank and the "img"
                // argument.
                final String rank = AppPrefs.getRankImagePath(item.getVip_rank(), "img");
                GlideImageLoader.loadImage(this.getContext(), rank, imgVipRank);
            } catch (Exception e) {
                DebugLog.log("can not load img");
            }
        }
    }

    @Override public CallLogBinding2 getViewBinding() {
        return CallLogBinding2.inflate(getLayoutInflater());
    }

    @Override protected void onItemClick(View view, int position, TimeLineBean.DataBean item) {
        DebugLog.log("onItemClick position=" + position);
        // A null item opens nothing and logs no event.
        if (item != null) {
            final Intent intent = new Intent(getActivity(), TimeLineActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("OtherUid", item.getUser_id());
            intent.putExtra("position", position);
            startActivity(intent);
            ChatUtils.logAnalyticsEvent("Timeline", "View TimeLine");
        }
    }

    /**
     * Its constructor is private, so instances come only from the static factory field.
     */
    public static final class Factory {
        private Factory() {
        }

        /**
         * Writes the three values under the keys that initData reads back.
         */
        @NonNull public final TimeLineFragment2 newInstance(@NonNull String userId, @NonNull String linkUrl, @NonNull String pageDefault) {
            DebugLog.log("newInstance of fm list timeline");
            final Bundle bundle = new Bundle();
            bundle.putString("USER_ID", userId);
            bundle.putString("LINK_URL", linkUrl);
            bundle.putString("PAGE_DEFAULT", pageDefault);
            DebugLog.log("bundle : " + bundle);
            final TimeLineFragment2 fm = new TimeLineFragment2();
            fm.setArguments(bundle);
            return fm;
        }

    }
}
