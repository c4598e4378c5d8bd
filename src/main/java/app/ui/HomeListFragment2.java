/*
 * Shows a two-column grid of user and live-stream cards that is loaded page by page from the
 * endpoint described by an IndexHeadBean.DataBean argument. When the response carries banner
 * images, a banner header is shown above the grid. initData reads the arguments and the default
 * page, startLoad resets the list state, and loadData builds the request and hands it to the
 * presenter. onSuccess appends each page to mList, advances page and rebuilds liveList from the
 * LIVE entries. bindItemData and onItemClick then read mList and liveList. The fragment is also
 * registered on EventBus so that a FOLLOW refresh event reloads the list.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.activity.OpenWebActivity;
import com.live.handsomecall.activity.ProfileDetailPagerActivity;
import com.live.handsomecall.base.BaseListFragment;
import com.live.handsomecall.bean.BannerBean;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.bean.IndexHeadBean;
import com.live.handsomecall.bean.MessageEvent;
import com.live.handsomecall.bean.MoreLiveBean;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerImageAdapter;
import com.youth.banner.holder.BannerImageHolder;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;

import app.binding.HomeListBinding;
import app.config.AppPrefs;
import app.config.UserSession;
import app.dialog.LoginDialog;
import app.log.DebugLog;
import app.util.GlideImageLoader;
import app.util.RequestParams;
import app.util.ViewUtils;
import accountauth.LoginUtils;
import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.ThreadMode;

public class HomeListFragment2 extends BaseListFragment<HomeListBean.DataBean, HomeListBinding> {
    private Context context = null;
    /**
     * Request path with any query string removed, set by loadData. onSuccess compares the response
     * key with it to recognise list responses.
     */
    private String url = "";
    /**
     * Sent as the "page" request param. initData and startLoad reset it to the head data's default
     * page, and each successful list response replaces it with the page number it returns.
     */
    private String page = "0";
    private String showType = "0";
    private IndexHeadBean.DataBean headData;
    private List<String> pendingIds = new ArrayList<>();
    private List<String> selectedIds = new ArrayList<>();
    private List<String> recentIds = new ArrayList<>();
    /**
     * Number of LIVE entries counted while liveList is rebuilt. It is reset to zero before each
     * rebuild and in startLoad, so it ends equal to liveList.size().
     */
    int liveCount = 0;
    /**
     * Live entries from mList, in mList order, rebuilt after every successful page. The whole list
     * is passed to the live player as the "more" extra. It stays null until the first response
     * whose isNull flag is "0".
     */
    private ArrayList<MoreLiveBean.DataBean> liveList;
    private Banner banner;
    /**
     * Banner header inflated once in initData and reused, so removing and re-adding it in
     * onSuccess keeps a single header.
     */
    private View headerView;

    @Override
    protected int getItemLayoutById() {
        return R.layout.item_fragment_home_ui;
    }

    /**
     * Stores the head bean as a serializable under "EXTRA_URL" and the type under "extra_show".
     * initData reads both back with the same keys.
     */
    public static HomeListFragment2 newInstance(IndexHeadBean.DataBean url, String type) {
        HomeListFragment2 fragment = new HomeListFragment2();
        Bundle bundle = new Bundle();
        bundle.putSerializable("EXTRA_URL", url);
        bundle.putString("extra_show", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected androidx.viewbinding.ViewBinding getListViewBindingLayout() {
        return HomeListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData() {
        super.initData();
        context = requireContext();
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        // The "EXTRA_URL" argument is required, because headData is dereferenced right after to
        // get the default page.
        if (getArguments() != null) {
            headData = (IndexHeadBean.DataBean) getArguments().getSerializable("EXTRA_URL");
        }
        if (getArguments().getString("extra_show") != null) {
            showType = getArguments().getString("extra_show");
        }
        page = headData.getDefault_page();

        // Only a logged-in session starts the first refresh from here.
        if (isLogin()) {
            binding.recyclerView.refresh();
        }
        // Inflated without a parent so that onSuccess can attach it as a list header.
        headerView = View.inflate(getActivity(), R.layout.header_banner, null);
        binding.layoutEmpty.tvEmpty.setText(getResources().getString(R.string.text_no_more_data));
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void loadData() {
        // Starts from the shared base params, adds the query pairs of the head url, the filter
        // pair and the page, then asks the presenter to fetch. The result comes back through
        // onSuccess or onFailed.
        HashMap<String, String> map = RequestParams.getBaseParams();

        url = headData.getUrl();
        // Example: "/list/hot?sort=new&lang=en" gives url "/list/hot" plus params sort=new and
        // lang=en. A pair with no value, such as "flag", throws on urlNew[1]; the exception is
        // printed and the remaining pairs are still added.
        if (!TextUtils.equals("", headData.getUrl())) {
            if (headData.getUrl().contains("?")) {
                // split the query string off the url and send its pairs as request params
                String[] urlParts = headData.getUrl().split("\\?");
                url = urlParts[0];
                String[] queryPairs = urlParts[1].split("&");
                for (int i = 0; i < queryPairs.length; i++) {
                    String[] urlNew = queryPairs[i].split("=");
                    try {
                        map.put(urlNew[0], urlNew[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // The filter name becomes a param key and the selected filter value becomes its value.
        if (headData.getFilter() != null) {
            map.put(headData.getFilter(), headData.getFilter_select());
        }
        // Put last, so it replaces any "page" pair that came from the url's query string.
        map.put("page", page);
        mPresenter.loadNetDataAll(url, map, HomeListBean.class, false);
    }

    /**
     * Sticky main-thread subscription: EventBus also delivers the last posted MessageEvent when
     * the fragment registers. A FOLLOW refresh reloads the list only while a user uid is set.
     */
    @org.greenrobot.eventbus.Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        if (event.getType() == EventConstants.PERSON && event.getAction() == EventConstants.REFRESH) {
            if (TextUtils.isEmpty(UserSession.getUserUid())) {
            }
        } else if (event.getType() == EventConstants.FOLLOW && event.getAction() == EventConstants.REFRESH) {
            if (!TextUtils.isEmpty(UserSession.getUserUid())) {
                binding.recyclerView.refresh();
            }
        }
    }

    @Override
    public <B> void onFailed(String s1, String s2, B s3) {
        binding.recyclerView.refreshComplete();
    }

    @Override
    public <B> void onSuccess(String s, B result) {
        // List responses are identified by the request path stored in url; "/index/banner"
        // responses are handled in the second branch.
        if (url.equals(s)) {
            HomeListBean response = (HomeListBean) result;
            // The header is removed before it is added, so repeated pages keep one banner header.
            // The start slide is random in [0, size); with three banners it is 0, 1 or 2.
            if (response.getData_banner() != null && response.getData_banner().size() > 0) {
                removeHeaderView(headerView);
                addHeaderView(headerView);
                banner = headerView.findViewById(R.id.banner);
                banner.setIndicator(new CircleIndicator(getActivity()));
                banner.setIndicatorGravity(0b01);
                Random random = new Random();
                int x = random.nextInt(response.getData_banner().size());
                banner.setStartPosition(x);
                banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(response.getData_banner()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                        Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
                    }
                });

                // The click position indexes this response's banner list. An empty link is
                // ignored; any other link opens the web page with the banner name as its title and
                // type "banner".
                banner.setOnBannerListener((data, position) -> {
                    if (!TextUtils.equals("", response.getData_banner().get(position).getLink())) {
                        Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        intent.putExtra("link", response.getData_banner().get(position).getLink());
                        intent.putExtra("title", response.getData_banner().get(position).getName());
                        intent.putExtra("type", "banner");
                        startActivity(intent);
                    }
                });
            }
            // Items are appended and the page advanced only when isNull is "0". For example, a
            // response with page 2 makes the next loadData send page "2".
            if (TextUtils.equals(response.getIsNull(), "0")) {
                liveCount = 0;
                mList.addAll(response.getData());
                page = response.getPage() + "";

                mAdapter.notifyDataSetChanged();

                // Rebuilt from all of mList, not just the new page, so it covers the LIVE entries
                // of every page loaded so far.
                liveList = new ArrayList<>();
                for (int i = 0; i < mList.size(); i++) {
                    if (TextUtils.equals("LIVE", mList.get(i).getType())) {
                        MoreLiveBean.DataBean liveBean = new MoreLiveBean.DataBean();
                        liveBean.setRtmp(mList.get(i).getRtmp());
                        liveBean.setRoom_id(mList.get(i).getRoom_id());
                        liveBean.setSmallpic(mList.get(i).getUser_logo());
                        liveBean.setIdx(mList.get(i).getUser_id());
                        liveBean.setRoom_type(mList.get(i).getRoom_type());
                        liveBean.setType_lock(mList.get(i).getType_lock());
                        liveBean.setUrl_api_live(mList.get(i).getUrl_api_live());
                        liveList.add(liveBean);
                        liveCount++;
                    }
                }
                DebugLog.log("size_follow = " + liveList.size());
            }

            // The empty view is shown only when no item has been loaded at all, on this page or
            // any earlier one.
            if (mList.size() > 0) {
                binding.layoutEmpty.llEmpty.setVisibility(View.GONE);
            } else {
                binding.layoutEmpty.llEmpty.setVisibility(View.VISIBLE);
            }
            mAdapter.notifyDataSetChanged();
            binding.recyclerView.refreshComplete();

        } else if ("/index/banner".equals(s)) {

            BannerBean response = (BannerBean) result;
            DebugLog.log("getIsBannerNull = " + response.isBannerNull());
            // A banner-null flag of "0" builds a fresh banner header from getData(). Unlike the
            // list branch, no random start position is set here.
            if (TextUtils.equals("0", response.isBannerNull())) {
                View bannerHeaderView = View.inflate(getActivity(), R.layout.header_banner, null);
                removeHeaderView(bannerHeaderView);
                addHeaderView(bannerHeaderView);
                banner = bannerHeaderView.findViewById(R.id.banner);
                banner.setIndicator(new CircleIndicator(getActivity()));
                banner.setIndicatorGravity(0b01);
                banner.setAdapter(new BannerImageAdapter<BannerBean.DataBean>(response.getData()) {
                    @Override
                    public void onBindView(BannerImageHolder holder, BannerBean.DataBean data, int position, int size) {
                        Glide.with(holder.imageView).load(data.getImg()).into(holder.imageView);
                    }
                });

                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(Object data, int position) {
                        if (!TextUtils.equals("", response.getData().get(position).getLink())) {
                            Intent intent = new Intent(getActivity(), OpenWebActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            intent.putExtra("link", response.getData().get(position).getLink());
                            intent.putExtra("title", response.getData().get(position).getName());
                            intent.putExtra("type", "banner");
                            startActivity(intent);
                        }
                    }
                });
            }
        }
    }

    @Override
    protected void setLayoutManager() {
        // Two cards per row.
        binding.recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
    }

    @Override
    protected void startLoad() {
        DebugLog.log("startLoad");
        page = headData.getDefault_page();
        mList.clear();
        liveCount = 0;
        loadData();
    }

    @Override
    protected void bindItemData(BaseViewHolder helper, HomeListBean.DataBean item) {
        ImageView imgStatus = helper.getView(R.id.imgStatus);
        ImageView img_vip = helper.getView(R.id.img_vip);
        ViewUtils.setVipIcon(img_vip, item.getIs_vip());
        String desc = ViewUtils.defaultIfNull(item.getUser_describe(), "");

        helper.setText(R.id.name, item.getUser_name())
                .setText(R.id.sign, desc);
        GlideImageLoader.loadCenterCropUrl(getContext(), item.getUser_logo(), helper.getView(R.id.icon));

        ImageView rating_star = helper.getView(R.id.rating_star);
        FrameLayout flStatus = helper.getView(R.id.flStatus);
        GlideImageLoader.loadFitCenterUrlOrFile(getActivity(), AppPrefs.getRatingStarImage(item.getRating_star()), rating_star);

        // The country code is lowercased and mapped to a flag drawable. Any exception, such as
        // from a null country, leaves the flag image unchanged.
        try {
            String getUserCountry = item.getUser_country().toLowerCase();
            int flagImgId = LoginUtils.getCountryConstant(getUserCountry);
            helper.setImageResource(R.id.flag, flagImgId);
        } catch (Exception e) {

        }

        ImageView img_vip_rank = helper.getView(R.id.img_vip_rank);
        // The rank badge is shown only for a non-empty vip_rank; its image path comes from
        // AppPrefs.
        if (!TextUtils.equals("", item.getVip_rank())) {
            img_vip_rank.setVisibility(View.VISIBLE);
            String rankImgPath = AppPrefs.getRankImagePath(item.getVip_rank(), "img");
            GlideImageLoader.loadFitCenterUrlOrFile(getActivity(), rankImgPath, img_vip_rank);
        } else {
            img_vip_rank.setVisibility(View.GONE);
        }

        // The rating star is visible only when is_vj is "2".
        if (TextUtils.equals("2", item.getIs_vj()))
            rating_star.setVisibility(View.VISIBLE);
        else
            rating_star.setVisibility(View.GONE);


        FrameLayout flCallCost = helper.getView(R.id.flCallCost);
        // The cost slot is hidden when the system call hint is 2 or user_gold is empty; the LIVE
        // branch below forces it visible again.
        if (AppPrefs.getSystemCallHint() == 2 || TextUtils.equals("", item.getUser_gold()))
            flCallCost.setVisibility(View.GONE);
        else
            flCallCost.setVisibility(View.VISIBLE);

        ImageView img_speak_en = helper.getView(R.id.img_speak_en);
        if (item.getSpeak_language().equals("1")) {
            img_speak_en.setVisibility(View.VISIBLE);
        } else {
            img_speak_en.setVisibility(View.GONE);
        }

        // The price text is chosen in priority order: both user call flags "1" gives voice gold,
        // else the video flag gives user_gold, else the voice flag gives voice gold, else the text
        // is empty and the icon is cleared. Example: user voice "1", user video "0" and video "1"
        // gives user_gold + "/" + the minute label.
        String resultFinal = "";

        ImageView imgView = helper.getView(R.id.img_coupon_dense);
        DebugLog.log("testDataBoo : " + item.getUserIsUserCallVdo().equals("1") + " " + item.getUserIsUserCallVdo().equals("1"));
        if (item.getUserIsUserCallVoice().equals("1") && item.getUserIsUserCallVdo().equals("1")) {
            resultFinal = item.getUser_voice_gold() + "/" + getString(R.string.text_minute);
            imgView.setImageResource(R.mipmap.ic_live_call_1_1);

        } else if (item.getUserIsCallVdo().equals("1")) {
            resultFinal = item.getUser_gold() + "/" + getString(R.string.text_minute);
            imgView.setImageResource(R.mipmap.ic_vdo_new_white);
        } else if (item.getUserIsCallVoice().equals("1")) {
            resultFinal = item.getUser_voice_gold() + "/" + getString(R.string.text_minute);
            imgView.setImageResource(R.mipmap.ic_live_call_1_1);
        } else {
            imgView.setImageResource(0);
        }


        DebugLog.log("testDataBoo resultFinal : " + resultFinal);
        String status = ViewUtils.getStatusText(getContext(), item.getState());
        helper.setText(R.id.tvStatus, item.getUser_name())
                .setText(R.id.tvStatus, status)
                .setText(R.id.tvCallCost, resultFinal);
        FrameLayout layout_lock_room = helper.getView(R.id.layout_lock_room);
        ImageView img_pk = helper.getView(R.id.img_pk);
        // LIVE cards show the live label in the status slot and getCcuid_now in the cost slot,
        // force the cost slot visible and hide the call icon.
        if (TextUtils.equals("LIVE", item.getType())) {
            helper.setText(R.id.tvStatus, item.getUser_name())
                    .setText(R.id.tvStatus, getString(R.string.text_Live))
                    .setText(R.id.tvCallCost, item.getCcuid_now());

            GlideImageLoader.loadCenterCropUrl(getContext(), item.getUser_logo(), helper.getView(R.id.icon));
            imgStatus.setImageResource(R.drawable.ic_status_live);

            // Room type "1" shows the lock overlay. type_lock values "4" to "7" pick the ticket
            // lock image, and any other value or null picks the plain lock.
            if (TextUtils.equals("1", item.getRoom_type())) {
                layout_lock_room.setVisibility(View.VISIBLE);
                ImageView img_lock_room = helper.getView(R.id.img_lock_room);
                img_lock_room.setImageResource(item.getType_lock() != null && (item.getType_lock().equals("4") || item.getType_lock().equals("5") || item.getType_lock().equals("6") || item.getType_lock().equals("7")) ? R.mipmap.bg_lock_show_list_ticket : R.mipmap.ic_lock_show_list);
            } else {
                layout_lock_room.setVisibility(View.GONE);
            }
            flCallCost.setVisibility(View.VISIBLE);
            helper.getView(R.id.img_coupon_dense).setVisibility(View.GONE);
            if (item.getIs_pk_live() != null && item.getIs_pk_live().equals("1")) {
                img_pk.setVisibility(View.VISIBLE);
            } else {
                img_pk.setVisibility(View.GONE);
            }
        } else {
            // States "1" to "4" pick a status icon. Any other state returns before imgStatus is
            // set, so it keeps the image it already had in this recycled holder.
            img_pk.setVisibility(View.GONE);
            layout_lock_room.setVisibility(View.GONE);
            int res;
            switch (item.getState()) {
                case "1":
                    res = R.drawable.ic_status_online;
                    break;
                case "2":
                    res = R.drawable.ic_status_inline;
                    break;
                case "3":
                    res = R.drawable.ic_status_busy;
                    break;
                case "4":
                    res = R.drawable.ic_status_offline;
                    break;
                default:
                    return;
            }
            imgStatus.setImageResource(res);
        }
    }

    @Override
    public HomeListBinding getViewBinding() {
        return HomeListBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void onItemClick(View view, int position, HomeListBean.DataBean item) {
        Intent intent = null;
        if (TextUtils.equals("LIVE", item.getType())) {
            if (!isLogin()) {
                LoginDialog loginDialog = new LoginDialog(getActivity());
                loginDialog.show();
                return;
            }
            // Live extras are read from liveList at the clicked position, and the whole liveList
            // goes along as "more" together with that position.
            intent = new Intent(getActivity(), LiveStreamPlaySlideActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("url_api_live", liveList.get(position).getUrl_api_live());
            intent.putExtra("room_id", liveList.get(position).getRoom_id());
            intent.putExtra("rtmp", liveList.get(position).getRtmp());
            intent.putExtra("smallpic", liveList.get(position).getSmallpic());
            intent.putExtra("room_type", liveList.get(position).getRoom_type());
            intent.putExtra("user_id", liveList.get(position).getIdx());
            intent.putExtra("position", position);
            intent.putExtra("more", liveList);

        } else {
            if (!isLogin()) {
                LoginDialog loginDialog = new LoginDialog(context);
                loginDialog.show();
                return;
            }
            // Profile pages get the uid, all loaded items as "more" and the clicked position.
            intent = new Intent(getActivity(), ProfileDetailPagerActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("uid", item.getUser_id());
            intent.putExtra("more", mList);
            intent.putExtra("position", position);
        }
        startActivity(intent);
    }
}
