/*
 * Feeds the home list RecyclerView through a DiffUtil-backed ListAdapter, turning each DataBean
 * into one of four card kinds chosen by its ui_sub_type: a user call card, a live room card, a
 * full-width banner carousel or a small titled carousel. getItemViewType maps the sub type to an
 * int, onCreateViewHolder inflates the matching layout and holder class, and onBindViewHolder
 * fills the holder after checking its class. Taps go to static helpers that take the adapter so
 * they can reach its context and the optional BannerClickListener set through setClickListener.
 * Call card taps open the profile pager; live card taps and game banners are handed to that
 * listener.
 */
package app.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.config.AppPrefs;
import app.config.UserSession;
import app.dialog.LoginRequiredDialog;
import app.log.DebugLog;
import app.ui.HomeListFragment;
import app.ui.HomeListFragment.CallViewHolder;
import app.ui.HomeListFragment.LiveViewHolder;
import app.util.GlideImageLoader;
import app.util.ViewUtils;

import accountauth.LoginUtils;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.OpenWebActivity;
import com.live.handsomecall.activity.ProfileDetailPagerActivity;
import com.live.handsomecall.bean.HomeListBean;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.CircleIndicator;

import java.util.ArrayList;
import java.util.Objects;
import java.util.Random;

public final class HomeListAdapter extends ListAdapter<HomeListBean.DataBean, RecyclerView.ViewHolder> {
    /**
     * This context is used to load strings and images while binding and to start activities from
     * the click helpers.
     */
    private final Context context;

    private final int bannerViewType;
    private final int bannerSmallViewType;
    private final int liveViewType;
    /**
     * The constructor never assigns this field, so call cards use the int default 0, which stays
     * distinct from 1, 2 and 3.
     */
    private int callViewType;
    /**
     * This is optional. While it is null, live card taps and game banner taps do nothing.
     */
    private BannerClickListener clickListener;

    /**
     * onClick gets the tap-time adapter position of a live card. onGameClick gets the game_id of a
     * banner whose web_open_type is "2".
     */
    public interface BannerClickListener {
        void onClick(int position);
        void onGameClick(String id);
    }

    public HomeListAdapter(Context context){
        super(new DiffCallback());
        this.context = context;
        bannerViewType = 1;
        bannerSmallViewType = 3;
        liveViewType = 2;
    }

    public static final class DiffCallback extends DiffUtil.ItemCallback<HomeListBean.DataBean> {

        /**
         * Items that are judged the same and are equal under DataBean.equals are not redrawn by
         * the list diff.
         */
        @Override
        public boolean areContentsTheSame(HomeListBean.DataBean oldItem, HomeListBean.DataBean newItem) {
            return Objects.equals(oldItem, newItem);
        }

        /**
         * The identity key is chosen only by the new item's sub type: live rooms match on room_id,
         * call cards on user_id, and anything else, banners included, on order_number. For
         * example, two "live" items with room_id "12" count as one item even if other fields
         * changed.
         */
        @Override
        public boolean areItemsTheSame(HomeListBean.DataBean oldItem, HomeListBean.DataBean newItem) {

            String uiType =newItem.getUi_sub_type();

            if (Objects.equals(uiType, "live")) {
                return Objects.equals(oldItem.getRoom_id(), newItem.getRoom_id());
            } else if (Objects.equals(uiType, "call")) {
                return Objects.equals(oldItem.getUser_id(), newItem.getUser_id());
            }
            return Objects.equals(oldItem.getOrder_number(), newItem.getOrder_number());
        }
    }

    /**
     * A null or unrecognised sub type, "live" included, falls back to the live card. For example,
     * "banner_long" gives 1, "banner_small" gives 3 and "call" gives 0.
     */
    @Override
    public int getItemViewType(int position) {
        String uiType = this.getItem(position).getUi_sub_type();
        if (uiType != null) {
            switch (uiType) {
                case "banner_long":
                    return bannerViewType;
                case "banner_small":
                    return bannerSmallViewType;
                case "call":
                    return callViewType;
            }
        }

        return liveViewType;
    }

    /**
     * Call and live cards inflate the same layout but get different holder classes, so the bind
     * step can tell them apart with instanceof. The final else throws for any other id;
     * getItemViewType only returns the four stored values.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        if (viewType == callViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_home_ui, parent, false);
            viewHolder = new HomeListFragment.CallViewHolder(view);
        } else if (viewType == liveViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_fragment_home_ui, parent, false);
            viewHolder = new HomeListFragment.LiveViewHolder(view);
        } else if (viewType == bannerViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false);
            viewHolder = new HomeListFragment.BannerViewHolder(view);
        } else if (viewType == bannerSmallViewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner_small, parent, false);
            viewHolder = new HomeListFragment.BannerTitleViewHolder(view);
        } else {
            throw new IllegalArgumentException("No type");
        }

        return viewHolder;
    }


    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        HomeListBean.DataBean item = this.getItem(position);
        // The call card click lambda below captures this bind-time position.
        DebugLog.log("homeListBean adapter item  " + getItemViewType(position));

        // Holders are recycled, so each view that depends on the item needs to be set both ways.
        // Views this branch leaves untouched keep the previous row's content.
        if (holder instanceof HomeListFragment.CallViewHolder) {
            ViewUtils.setVipIcon(((HomeListFragment.CallViewHolder) holder).getImgVip(), item.getIs_vip());
            ((HomeListFragment.CallViewHolder) holder).getName().setText(item.getUser_name());
            // A null description becomes an empty string, so a recycled sign view is cleared
            // rather than left with old text.
            String desc = ViewUtils.valueOrDefault(item.getUser_describe(), "");
            ((HomeListFragment.CallViewHolder) holder).getSign().setText(desc);
            GlideImageLoader.loadCenterCropUrl(context, item.getUser_logo(), ((HomeListFragment.CallViewHolder) holder).getIcon());


            //is_vj=2 代表vj用户显示评星,
            if (TextUtils.equals("2", item.getIs_vj())) {
                // The star artwork path comes from AppPrefs for the item's rating_star value and
                // may be a URL or a file, hence the UrlOrFile loader.
                String URL = AppPrefs.getRatingStarImage(item.getRating_star());
                GlideImageLoader.loadFitCenterUrlOrFile(context, URL, ((HomeListFragment.CallViewHolder) holder).getRatingStar());
                ((HomeListFragment.CallViewHolder) holder).getRatingStar().setVisibility(View.VISIBLE);
            } else {
                ((HomeListFragment.CallViewHolder) holder).getRatingStar().setVisibility( View.GONE);
            }
            //国籍
            DebugLog.log("country : " + item.getUser_country());
            // A null country makes toLowerCase throw. That exception, or any thrown by the lookup,
            // is swallowed, and the flag keeps whatever image it already had.
            try {
                ImageView imageView = ((HomeListFragment.CallViewHolder) holder).getFlag();
                String userCountry = item.getUser_country();
                String lowerCountry = userCountry.toLowerCase();
                imageView.setImageResource(LoginUtils.getCountryConstant(lowerCountry));
            } catch (Exception  ignored) {
            }


            String status = ViewUtils.getStateText(context, item.getState());
            ((CallViewHolder) holder).getTvStatus().setText(status);
            // The price text stays empty when the user offers neither voice nor video calls.
            String minute = "";

            //get billing in minutes
            if (Objects.equals(item.getUserIsUserCallVoice(), "1") &&
                    Objects.equals(item.getUserIsUserCallVdo(), "1")) {
                StringBuilder builder = new StringBuilder();
                LoginUtils loginUtils = LoginUtils.instance;
                String voiceGold = item.getUser_voice_gold();
                builder = builder.append(loginUtils.formatWholeNumber(voiceGold)).append('/');
                minute = builder.append(context.getResources().getString(R.string.text_minute)).toString();
                ((CallViewHolder) holder).getImgCouponDense().setImageResource(R.mipmap.ic_live_call_1_1);
            } else if (Objects.equals(item.getUserIsUserCallVdo(), "1")) {
                LoginUtils loginUtils = LoginUtils.instance;
                String videoGold = item.getUser_gold();
                String formattedGold = loginUtils.formatWholeNumber(videoGold);
                minute = formattedGold + "/" + context.getResources().getString(R.string.text_minute);
                ((CallViewHolder) holder).getImgCouponDense().setImageResource(R.mipmap.ic_call_new_white);
            } else if (Objects.equals(item.getUserIsUserCallVoice(), "1")) {
                StringBuilder builder = new StringBuilder();
                LoginUtils loginUtils = LoginUtils.instance;
                String voiceGold = item.getUser_voice_gold();
                builder = builder.append(loginUtils.formatWholeNumber(voiceGold)).append('/');
                minute = builder.append(context.getResources().getString(R.string.text_minute)).toString();
                ((CallViewHolder) holder).getImgCouponDense().setImageResource(R.mipmap.ic_live_call_1_1);
            } else {
                ((CallViewHolder) holder).getImgCouponDense().setImageResource(0);
            }

            ((CallViewHolder) holder).getTvCallCost().setText(minute.toString());
            // System call hint 2 or prefFlag hides the price. Otherwise it is shown unless voice
            // gold is exactly "" (user gold for video-only users), so a null price still shows it.
            if(AppPrefs.getSystemCallHint() == 2 ){
                (( (CallViewHolder) holder).getFlCallCost()).setVisibility(View.GONE);
            } else {
                // prefFlag is a static field read on each bind, so a change reaches a row only
                // when it is rebound.
                if (AppPrefs.prefFlag) {
                    (( (CallViewHolder) holder).getFlCallCost()).setVisibility(View.GONE);

                } else if (!TextUtils.equals("", Objects.equals(item.getUserIsUserCallVoice(), "1") || !Objects.equals(item.getUserIsUserCallVdo(), "1") ? item.getUser_voice_gold() : item.getUser_gold())) {
                    (( (CallViewHolder) holder).getFlCallCost()).setVisibility(View.VISIBLE);

                } else {
                    (( (CallViewHolder) holder).getFlCallCost()).setVisibility(View.GONE);

                }
            }

            // States "1" to "4" pick the status icon. A null or any other value leaves the
            // recycled icon unchanged.
            String state = item.getState();
            if (state != null) {
                switch (state) {
                    case "1":
                        (( (CallViewHolder) holder).getImgStatus()).setImageResource(R.drawable.ic_status_online);
                        break;
                    case "2":
                        (( (CallViewHolder) holder).getImgStatus()).setImageResource(R.drawable.ic_status_inline);
                        break;
                    case "3":
                        (( (CallViewHolder) holder).getImgStatus()).setImageResource(R.drawable.ic_status_busy);
                        break;
                    case "4":
                        (( (CallViewHolder) holder).getImgStatus()).setImageResource(R.drawable.ic_status_offline);
                        break;
                }
            }
            // Only an exactly empty rank hides the badge. A null rank does not equal "", so it
            // still shows the view and asks AppPrefs for an image path.
            if (TextUtils.equals("", item.getVip_rank())) {
                (( (CallViewHolder) holder).getImgVipRank()).setVisibility(View.GONE);
            } else {
                (( (CallViewHolder) holder).getImgVipRank()).setVisibility(View.VISIBLE);
                String URL = AppPrefs.getRankImagePath(item.getVip_rank(), "img");
                GlideImageLoader.loadFitCenterUrlOrFile(context, URL, ( (CallViewHolder) holder).getImgVipRank());

            }
            // Only speak_language "1" shows the English badge; null and every other value hide it.
            boolean isSpeakEnglish = Objects.equals(item.getSpeak_language(), "1");
            if(isSpeakEnglish){
                (( (CallViewHolder) holder).getImgSpeakEn()).setVisibility(View.VISIBLE);
            }else{
                (( (CallViewHolder) holder).getImgSpeakEn()).setVisibility(View.GONE);
            }
            // onItemClick receives the bound item itself, so the uid sent to the profile pager is
            // always this row's user.
            HomeListAdapter adapter = this;
            holder.itemView.setOnClickListener(view -> onItemClick( adapter,item, position,view));

        } else if (holder instanceof HomeListFragment.LiveViewHolder) {
            LiveViewHolder  liveViewHolder = (LiveViewHolder)holder;
            ViewUtils.setVipIcon(( (HomeListFragment.LiveViewHolder) holder).getImgVip(), item.getIs_vip());
            String desc = ViewUtils.valueOrDefault(item.getUser_describe(), "");
            ( (HomeListFragment.LiveViewHolder) holder).getName().setText(item.getUser_name());
            ( (HomeListFragment.LiveViewHolder) holder).getSign().setText(desc);



            // This branch fills the same kind of card as the call branch, but it shows room
            // information instead of call pricing.
            ImageView ratingStar = ((HomeListFragment.LiveViewHolder) holder).getRatingStar();
            DebugLog.log("imgStar "+item.getRating_star());
            //is_vj=2 代表vj用户显示评星,
            if (TextUtils.equals("2", item.getIs_vj())) {
                ratingStar.setVisibility(View.VISIBLE);
                String URL =AppPrefs.getRatingStarImage(item.getRating_star());
                GlideImageLoader.loadFitCenterUrlOrFile(context, URL, ratingStar);

            } else {
                ratingStar.setVisibility(View.GONE);
            }


            //Lock Room
            FrameLayout flCallCost2 = liveViewHolder.getLayoutLockRoom();

            // The lock overlay shows only for room_type "1". There, type_lock "4" to "7" picks the
            // ticket artwork and any other value the plain lock. type_lock must not be null here,
            // because equals is called on it directly.
            if (TextUtils.equals("1", item.getRoom_type())) {
                flCallCost2.setVisibility(View.VISIBLE);
                if (item.getType_lock().equals("4") || item.getType_lock().equals("5") || item.getType_lock().equals("6") || item.getType_lock().equals("7")) {
                    liveViewHolder.getImgLockRoom().setImageResource(R.mipmap.bg_lock_show_list_ticket);
                } else {
                    liveViewHolder.getImgLockRoom().setImageResource(R.mipmap.ic_lock_show_list);

                }
            }else{
                flCallCost2.setVisibility(View.GONE);

            }
            FrameLayout flCallCost = liveViewHolder.getFlCallCost();
            //国籍
            try {
                ( (HomeListFragment.LiveViewHolder) holder).getFlag().setImageResource(LoginUtils.getCountryConstant(item.getUser_country().toLowerCase()));
            } catch (Exception ignored) {
            }

            ImageView imgVipRank = liveViewHolder.getImgVipRank();
            if (TextUtils.equals("", item.getVip_rank())) {
                imgVipRank.setVisibility(View.GONE);
            } else {
                imgVipRank.setVisibility(View.VISIBLE);
                String URL = AppPrefs.getRankImagePath(item.getVip_rank(),"img");
                GlideImageLoader.loadFitCenterUrlOrFile(context, URL, imgVipRank);

            }
            // user_logo takes priority over smallpic. When both are null, nothing is loaded and
            // the recycled icon stays.
            if (item.getUser_logo() != null) {
                GlideImageLoader.loadCenterCropUrl(context, item.getUser_logo(), liveViewHolder.getIcon());
            } else if (item.getSmallpic() != null) {
                GlideImageLoader.loadCenterCropUrl(context, item.getSmallpic(), liveViewHolder.getIcon());
            }
            liveViewHolder.getTvStatus().setText(item.getUser_name());

            // This second setText replaces the user name just set, so a live card's status line
            // reads the Live label.
            liveViewHolder.getTvStatus().setText(context.getResources().getString(R.string.text_Live));
            String cccuid_now = item.getCcuid_now();

            // With prefFlag set, the viewer count field is blanked. Otherwise it shows ccuid_now
            // as received.
            if (AppPrefs.prefFlag){

                liveViewHolder.getTvCallCost().setText("");
            }else {
                liveViewHolder.getTvCallCost().setText(cccuid_now);
            }
            ImageView tvCallStatus = liveViewHolder.getImgStatus();
            tvCallStatus.setImageResource(R.drawable.ic_status_live);
            // Unlike on call cards, the cost frame is always visible on live cards and the coupon
            // icon always hidden.
            flCallCost.setVisibility(View.VISIBLE);

            liveViewHolder.getImgCouponDense().setVisibility(View.GONE);

            ImageView isPk = liveViewHolder.getImgPk();
            if (item.getIs_pk_live() != null && Objects.equals(item.getIs_pk_live(), "1")) {
                isPk.setVisibility(View.VISIBLE);
            } else {
                isPk.setVisibility(View.GONE);
            }

            boolean isLiveSpeakEnglish = Objects.equals(item.getSpeak_language(), "1");
            if(isLiveSpeakEnglish){
                liveViewHolder.getImgSpeakEn().setVisibility(View.VISIBLE);
            }else{
                liveViewHolder.getImgSpeakEn().setVisibility(View.GONE);
            }

            // For example, live_order_num 0 or -1 shows the doll icon, while 3 hides it.
            if (item.getLive_order_num() <= 0) {
                //没有购物

                liveViewHolder.getImgMdoll().setVisibility(View.VISIBLE);
            } else {
                liveViewHolder.getImgMdoll().setVisibility(View.GONE);
            }

            HomeListAdapter adapter = this;
            holder.itemView.setOnClickListener(view -> {
                // The position is read at tap time, so the listener gets the row's current index.
                // NO_POSITION, seen while the holder is detached or awaiting layout, drops the
                // tap.
                int currentPosition = holder.getAdapterPosition();
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onLiveItemClick(adapter, currentPosition, view);
                }
            });

        } else if(holder instanceof HomeListFragment.BannerViewHolder) {

            (((HomeListFragment.BannerViewHolder) holder).getBanner()).setIndicator(new CircleIndicator(context));
            ((HomeListFragment.BannerViewHolder) holder).getBanner().setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            // For example, five banners give a start page from 0 to 4. An empty data list makes
            // nextInt throw IllegalArgumentException. Every element is cast to DataBanner when it
            // is used.
            Random rand = new Random();
            int n = item.getData().size();
            // 产生0-(n-1)的随机数,
            int m = rand.nextInt(n);

            ((HomeListFragment.BannerViewHolder) holder).getBanner().setStartPosition(m);
            ((HomeListFragment.BannerViewHolder) holder).getBanner().setAdapter(new HomeBannerAdapter(item.getData()));

            // The carousel reports the tapped page index, which onBannerLongClick uses to read
            // item's data list again.
            HomeListAdapter adapter = this;
            // banner tap event
            ((HomeListFragment.BannerViewHolder) holder).getBanner().setOnBannerListener(
                    (data, bannerPosition) -> onBannerLongClick(item, adapter, data, bannerPosition));

        } else if(holder instanceof HomeListFragment.BannerTitleViewHolder) {
            (((HomeListFragment.BannerTitleViewHolder) holder).getBanner()).setIndicator(new CircleIndicator(context));
            (((HomeListFragment.BannerTitleViewHolder) holder).getBanner()).setIndicatorGravity(IndicatorConfig.Direction.CENTER);
            (((HomeListFragment.BannerTitleViewHolder) holder).getBanner()).setStartPosition(1);
            (((HomeListFragment.BannerTitleViewHolder) holder).getTvName()).setText( ((HomeListBean.DataBanner) item.getData().get(0)).getName());

            (((HomeListFragment.BannerTitleViewHolder) holder).getBanner()).setAdapter(new SmallBannerAdapter(item.getData()));

            (((HomeListFragment.BannerTitleViewHolder) holder).getBanner()).addOnPageChangeListener(new BannerPageListener(holder,item));

            // The title, primed from element 0 above, is then kept in sync by BannerPageListener,
            // so the data list must not be empty. Taps go to onBannerClick with the carousel
            // index.
            HomeListAdapter adapter = this;
            // banner tap event
            (((HomeListFragment.BannerTitleViewHolder) holder).getBanner()).setOnBannerListener(
                    (data, bannerPosition) -> onBannerClick(item, adapter, data, bannerPosition));
        }

    }

    /**
     * Factory's firstLoad flag acts as a one-second tap guard. While it is true, taps are ignored.
     * It is set before the profile pager starts and cleared by resetClickGuard 1000 ms later on a
     * Handler bound to the calling thread's looper. Without a logged-in uid, the login dialog is
     * shown instead and the guard stays unset.
     */
    private static final void onItemClick(HomeListAdapter adapter, HomeListBean.DataBean u, int position, View it) {

        HomeListFragment.Factory factory = HomeListFragment.Factory;
        boolean isRecentlyClicked = factory.isFirstLoad();

        if (!isRecentlyClicked) {
            if (TextUtils.isEmpty(UserSession.getUserUid())) {
                LoginRequiredDialog loginRequiredDialog = new LoginRequiredDialog(adapter.context);
                loginRequiredDialog.show();
            } else {
                factory.setFirstLoad(true);
                Intent i = new Intent(adapter.context, ProfileDetailPagerActivity.class);
                ArrayList moreList = new ArrayList();

                // This walks the adapter's current list and keeps only entries with a non-empty
                // user_id, so the pager receives only user entries.
                Iterable<HomeListBean.DataBean> currentList = adapter.getCurrentList();
                for (HomeListBean.DataBean bean : currentList) {
                    CharSequence userId = bean.getUser_id();
                    boolean isEmptyId = userId == null || userId.length() == 0;

                    if (!isEmptyId) {
                        moreList.add(bean);
                    }
                }


                i.addFlags(67108864);
                i.putExtra("uid", u.getUser_id());
                i.putExtra("more", moreList);
                // The position is the bind-time index in the full current list, not an index into
                // moreList.
                i.putExtra("position", position);
                adapter.context.startActivity(i);
                new Handler().postDelayed(() -> resetClickGuard(), 1000);
            }
        }
    }

    private static final void resetClickGuard() {
        HomeListFragment.Factory.setFirstLoad(false);
    }

    /**
     * Forwards the tapped live card position. Nothing happens when no listener is set.
     */
    private static final void onLiveItemClick(HomeListAdapter adapter, int position, View it) {
        HomeListAdapter.BannerClickListener listener = adapter.clickListener;
        if (listener != null) {
            listener.onClick(position);
        }
    }

    /**
     * Reads the tapped entry from item's data list by index. Open type "1" starts OpenWebActivity
     * with the link, the name as title and type "banner". It skips only an exactly empty link, so
     * a null link still launches. Open type "2" forwards game_id to the listener, and any other
     * value does nothing.
     */
    private static final void onBannerLongClick(HomeListBean.DataBean item, HomeListAdapter adapter, Object data, int position) {

        HomeListBean.DataBanner bannerData = (HomeListBean.DataBanner) item.getData().get(position);
        DebugLog.log("bannerDataLong " + bannerData.getWeb_open_type());
        if (Objects.equals(bannerData.getWeb_open_type(), "1")) {
            //web page
            if (TextUtils.equals("", bannerData.getLink())) {
                return;
            }

            DebugLog.log("onGameClick=> Web");
            Intent intent = new Intent( adapter.context, OpenWebActivity.class);
            intent.putExtra("link", bannerData.getLink());
            intent.putExtra("title", bannerData.getName());
            intent.putExtra("type", "banner");
            intent.addFlags(67108864);
            adapter.context.startActivity(intent);
        } else if (Objects.equals(bannerData.getWeb_open_type(), "2")) {
            //Game
            DebugLog.log("onGameClick=> Game " + bannerData.getGame_id());

            BannerClickListener listener = adapter.clickListener;
            if (listener != null) {
                String gameId = bannerData.getGame_id();
                listener.onGameClick(gameId);
            }
        }

    }

    /**
     * This uses the same routing as onBannerLongClick and is wired to the small titled carousel.
     */
    private static final void onBannerClick(HomeListBean.DataBean item, HomeListAdapter adapter, Object data, int position) {


            HomeListBean.DataBanner bannerData = (HomeListBean.DataBanner) item.getData().get(position);
            DebugLog.log("bannerData= " + bannerData.getWeb_open_type());
            String openType = bannerData.getWeb_open_type();
            if (Objects.equals(openType, "1")) {
                //web page
                if (TextUtils.equals("", bannerData.getLink())) {
                    return;
                }

                DebugLog.log("onGameClick=> Web");
                Intent intent = new Intent(adapter.context, OpenWebActivity.class);
                intent.putExtra("link", bannerData.getLink());
                intent.putExtra("title", bannerData.getName());
                intent.putExtra("type", "banner");
                intent.addFlags(67108864);
                adapter.context.startActivity(intent);

            } else if (Objects.equals(openType, "2")) {
                //Game
                DebugLog.log("onGameClick=> Game " + bannerData.getGame_id());
                BannerClickListener listener = adapter.clickListener;
                if (listener != null) {
                    String gameId = bannerData.getGame_id();
                    listener.onGameClick(gameId);
                }

            }

    }


    /**
     * Exposes the view type ids so outside code can compare them with getItemViewType results.
     */
    public final int getBannerViewType() {
        return this.bannerViewType;
    }

    /**
     * Returns 0, because callViewType is never assigned.
     */
    public final int getCallViewType() {
        return this.callViewType;
    }

    public final int getLiveViewType() {
        return this.liveViewType;
    }

    public final int getBannerSmallViewType() {
        return this.bannerSmallViewType;
    }

    /**
     * Replaces any earlier listener. Passing null turns off live card and game banner callbacks.
     */
    public final void setClickListener(HomeListAdapter.BannerClickListener listener) {
        this.clickListener = listener;
    }
}
