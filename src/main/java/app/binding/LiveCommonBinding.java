/*
 * Wraps the view tree of the fragment_live_common layout and exposes each required descendant as a
 * typed public field, so callers do not repeat findViewById lookups. Callers enter through
 * inflate, which inflates the layout and hands its root to bind, or call bind directly on a tree
 * that is already inflated. bind finds every child by resource id in a fixed order, throws an
 * exception naming the first id it cannot find, and calls the private constructor only when all
 * lookups succeed. Three children are found as plain views and wrapped in their own nested binding
 * types instead of being cast. No listener, adapter, text or visibility is set here; the object
 * only holds references to views that belong to the live tree.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.gridlayout.widget.GridLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.RewardLayout;
import com.makeramen.roundedimageview.RoundedImageView;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;

import ru.rambler.libs.swipe_layout.SwipeLayout;

/**
 * Every field is final and the constructor is private, so bind and inflate are the only ways to
 * get an instance. An instance that bind returns has every field non-null, because each lookup is
 * checked before the constructor runs. Implementing ViewBinding lets this object be passed
 * wherever the androidx binding contract is expected, with getRoot as the entry point.
 */
public final class LiveCommonBinding implements ViewBinding {

    /**
     * Holds the view that bind received, cast to RelativeLayout, and is returned by getRoot. bind
     * passes the same object again for the public relativeLayout field, so the two references
     * always point at one instance.
     */
    private final RelativeLayout rootLayout;

    /**
     * The public view fields are assigned once in the constructor and never reassigned. They refer
     * directly into the inflated tree, so any code that keeps this binding also keeps every
     * referenced view reachable.
     */
    public final LinearLayout liMenuBottom;
    public final LinearLayout liMenuCenter;
    public final LinearLayout liMenuTop;
    public final LinearLayout liMenuUserGift;
    public final Banner bannerLive;
    public final Button btnSettingPk;
    public final CardView cardNewMessage;
    public final FrameLayout fragmentAnnounce;
    public final FrameLayout fragmentPublish;
    public final FrameLayout frameLayout3;
    /**
     * The cast in bind is the only thing that enforces this declared type. If the widget under
     * R.id.frame_view changes class in the XML, bind fails with ClassCastException, not with the
     * missing-view NullPointerException.
     */
    public final ImageView frameView;
    public final FrameLayout frameViewGift;
    public final FrameLayout frameViewGuardian;
    public final FrameLayout frameViewJackpotCoupon;
    public final FrameLayout frameWelcome;
    public final GridLayout grLayout;
    public final ImageView imgAnimation;
    public final ImageView imgArSticker;
    public final ImageView imgBeauty;
    public final ImageView imgBlackListChat;
    public final ImageView imgCallStatus;
    public final ImageView imgChatMsg;
    public final ImageView imgComment;
    public final ImageView imgGame;
    public final ImageView imgGamePk;
    public final ImageView imgGift;
    /**
     * bind fills this field from R.id.imgHD, which differs in letter case from the field name.
     * Searching the layout XML for the field name will not find the widget.
     */
    public final ImageView imgHd;
    public final ImageView imgHeart;
    public final ImageView imgLock;
    public final ImageView imgLockRoom;
    public final ImageView imgLockTicket;
    public final ImageView imgMirror;
    public final ImageView imgMore;
    public final ImageView imgMute;
    /**
     * bind fills this field from R.id.imgPK, which differs in letter case from the field name.
     */
    public final ImageView imgPk;
    public final ImageView imgPkExit;
    public final ImageView imgRefreshPk;
    public final ImageView imgSoundEffect;
    public final ImageView imgSwCam;
    public final ImageView imgVip;
    public final ImageView imgVipRank;
    /**
     * bind fills this field from R.id.imgVjLive. The cast requires the XML to declare a
     * RoundedImageView there, not a plain ImageView.
     */
    public final RoundedImageView vjLiveImage;

    /**
     * This field is a nested binding, not a view. bind finds the view with id
     * include_gift_list_time and passes it to CouponGiftBinding.bind, so that view's inner
     * children are reached through the fields of the returned object.
     */
    public final CouponGiftBinding includeGiftListTime;
    /**
     * bind fills this field from R.id.indicator, not from an id that matches the field name.
     */
    public final CircleIndicator pageIndicator;
    /**
     * This field is a nested binding built from the view with id itemPinLiveMessage. Only the
     * existence of that view is checked here; its inner children are reached through
     * PinLiveMessageBinding.
     */
    public final PinLiveMessageBinding itemPinLiveMessage;

    public final LinearLayout layoutAnimation;
    public final LinearLayout layoutArSticker;
    public final LinearLayout layoutBeauty;
    public final LinearLayout layoutBlackListChat;
    public final LinearLayout layoutCallStatus;
    /**
     * layoutChatMsg and layoutChatPinMessage are declared as FrameLayout, while most other layout
     * fields are LinearLayout. The declared type must match the widget in the XML, or the cast in
     * bind throws.
     */
    public final FrameLayout layoutChatMsg;
    public final FrameLayout layoutChatPinMessage;
    public final LinearLayout layoutExitPk;
    public final LinearLayout layoutGamePk;
    public final LinearLayout layoutHd;
    public final LinearLayout layoutLiveCommon;
    public final LinearLayout layoutLockRoom;
    public final LinearLayout layoutMirror;
    public final LinearLayout layoutMore;
    public final LinearLayout layoutMoreSub;
    public final LinearLayout layoutName;
    public final LinearLayout layoutPk;
    public final LinearLayout layoutPkSetting;
    public final LinearLayout layoutSwCam;
    public final LinearLayout layoutTabTop;
    public final LinearLayout layoutTicket;
    public final LinearLayout layoutUserCount;

    /**
     * This field is a nested binding built by passing the view with id levelRankRoom to
     * UserLevelBinding.bind, not a raw view reference.
     */
    public final UserLevelBinding levelRankRoom;

    public final LinearLayout liMenuBottomAll;
    public final LinearLayout liMenuMessage;
    public final LinearLayout linearGift;
    public final LinearLayout linearLayout23;
    public final LinearLayout linearStar;
    /**
     * bind fills this field from R.id.llgiftcontent. RewardLayout is the app's own view class, so
     * the XML must declare that exact class (or a subclass) for the cast to succeed.
     */
    public final RewardLayout rewardLayout;
    public final ImageView mImgFollow;
    public final ImageView mImgGuardian;
    public final ImageView mImgView;

    public final SwipeLayout mSwipeRevealLayout;

    public final LinearLayout menuRight;
    public final FrameLayout parentConcern;
    public final ImageView ratingStar;
    public final RecyclerView recyclerViewMessage;
    /**
     * No separate lookup fills this field. bind passes the root view for this constructor
     * argument, so relativeLayout and getRoot() return the same RelativeLayout instance.
     */
    public final RelativeLayout relativeLayout;
    public final RecyclerView rvUserAll;
    public final TableRow trComment;
    public final TextView tvChatMsgNotification;
    public final TextView tvCountUser;
    public final TextView tvIdx;
    public final TextView tvMdoll;
    public final TextView tvNickName;
    public final TextView tvNumberNewMessage;

    /**
     * The arguments are positional, and many share a type: thirty are LinearLayout and many more
     * are ImageView. Their order here must match the argument list in bind exactly. Swapping two
     * arguments of the same type still compiles but silently binds fields to the wrong views. The
     * root arrives first as rootView and again in the relativeLayout position.
     */
    private LiveCommonBinding(
            RelativeLayout rootView,
            LinearLayout liMenuBottom,
            LinearLayout liMenuCenter,
            LinearLayout liMenuTop,
            LinearLayout liMenuUserGift,
            Banner bannerLive,
            Button btnSettingPk,
            CardView cardNewMessage,
            FrameLayout fragmentAnnounce,
            FrameLayout fragmentPublish,
            FrameLayout frameLayout3,
            ImageView frameView,
            FrameLayout frameViewGift,
            FrameLayout frameViewGuardian,
            FrameLayout frameViewJackpotCoupon,
            FrameLayout frameWelcome,
            GridLayout grLayout,
            ImageView imgAnimation,
            ImageView imgArSticker,
            ImageView imgBeauty,
            ImageView imgBlackListChat,
            ImageView imgCallStatus,
            ImageView imgChatMsg,
            ImageView imgComment,
            ImageView imgGame,
            ImageView imgGamePk,
            ImageView imgGift,
            ImageView imgHd,
            ImageView imgHeart,
            ImageView imgLock,
            ImageView imgLockRoom,
            ImageView imgLockTicket,
            ImageView imgMirror,
            ImageView imgMore,
            ImageView imgMute,
            ImageView imgPk,
            ImageView imgPkExit,
            ImageView imgRefreshPk,
            ImageView imgSoundEffect,
            ImageView imgSwCam,
            ImageView imgVip,
            ImageView imgVipRank,
            RoundedImageView vjLiveImage,
            CouponGiftBinding includeGiftListTime,
            CircleIndicator pageIndicator,
            PinLiveMessageBinding itemPinLiveMessage,
            LinearLayout layoutAnimation,
            LinearLayout layoutArSticker,
            LinearLayout layoutBeauty,
            LinearLayout layoutBlackListChat,
            LinearLayout layoutCallStatus,
            FrameLayout layoutChatMsg,
            FrameLayout layoutChatPinMessage,
            LinearLayout layoutExitPk,
            LinearLayout layoutGamePk,
            LinearLayout layoutHd,
            LinearLayout layoutLiveCommon,
            LinearLayout layoutLockRoom,
            LinearLayout layoutMirror,
            LinearLayout layoutMore,
            LinearLayout layoutMoreSub,
            LinearLayout layoutName,
            LinearLayout layoutPk,
            LinearLayout layoutPkSetting,
            LinearLayout layoutSwCam,
            LinearLayout layoutTabTop,
            LinearLayout layoutTicket,
            LinearLayout layoutUserCount,
            UserLevelBinding levelRankRoom,
            LinearLayout liMenuBottomAll,
            LinearLayout liMenuMessage,
            LinearLayout linearGift,
            LinearLayout linearLayout23,
            LinearLayout linearStar,
            RewardLayout rewardLayout,
            ImageView mImgFollow,
            ImageView mImgGuardian,
            ImageView mImgView,
            SwipeLayout mSwipeRevealLayout,
            LinearLayout menuRight,
            FrameLayout parentConcern,
            ImageView ratingStar,
            RecyclerView recyclerViewMessage,
            RelativeLayout relativeLayout,
            RecyclerView rvUserAll,
            TableRow trComment,
            TextView tvChatMsgNotification,
            TextView tvCountUser,
            TextView tvIdx,
            TextView tvMdoll,
            TextView tvNickName,
            TextView tvNumberNewMessage
    ) {
        // The assignments do no null checks. The non-null guarantee comes from bind, which throws
        // before reaching the constructor if any required view is missing. Calling this
        // constructor from anywhere else would lose that guarantee, which is why it stays private.
        this.rootLayout = rootView;
        this.liMenuBottom = liMenuBottom;
        this.liMenuCenter = liMenuCenter;
        this.liMenuTop = liMenuTop;
        this.liMenuUserGift = liMenuUserGift;
        this.bannerLive = bannerLive;
        this.btnSettingPk = btnSettingPk;
        this.cardNewMessage = cardNewMessage;
        this.fragmentAnnounce = fragmentAnnounce;
        this.fragmentPublish = fragmentPublish;
        this.frameLayout3 = frameLayout3;
        this.frameView = frameView;
        this.frameViewGift = frameViewGift;
        this.frameViewGuardian = frameViewGuardian;
        this.frameViewJackpotCoupon = frameViewJackpotCoupon;
        this.frameWelcome = frameWelcome;
        this.grLayout = grLayout;
        this.imgAnimation = imgAnimation;
        this.imgArSticker = imgArSticker;
        this.imgBeauty = imgBeauty;
        this.imgBlackListChat = imgBlackListChat;
        this.imgCallStatus = imgCallStatus;
        this.imgChatMsg = imgChatMsg;
        this.imgComment = imgComment;
        this.imgGame = imgGame;
        this.imgGamePk = imgGamePk;
        this.imgGift = imgGift;
        this.imgHd = imgHd;
        this.imgHeart = imgHeart;
        this.imgLock = imgLock;
        this.imgLockRoom = imgLockRoom;
        this.imgLockTicket = imgLockTicket;
        this.imgMirror = imgMirror;
        this.imgMore = imgMore;
        this.imgMute = imgMute;
        this.imgPk = imgPk;
        this.imgPkExit = imgPkExit;
        this.imgRefreshPk = imgRefreshPk;
        this.imgSoundEffect = imgSoundEffect;
        this.imgSwCam = imgSwCam;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.vjLiveImage = vjLiveImage;
        this.includeGiftListTime = includeGiftListTime;
        this.pageIndicator = pageIndicator;
        this.itemPinLiveMessage = itemPinLiveMessage;
        this.layoutAnimation = layoutAnimation;
        this.layoutArSticker = layoutArSticker;
        this.layoutBeauty = layoutBeauty;
        this.layoutBlackListChat = layoutBlackListChat;
        this.layoutCallStatus = layoutCallStatus;
        this.layoutChatMsg = layoutChatMsg;
        this.layoutChatPinMessage = layoutChatPinMessage;
        this.layoutExitPk = layoutExitPk;
        this.layoutGamePk = layoutGamePk;
        this.layoutHd = layoutHd;
        this.layoutLiveCommon = layoutLiveCommon;
        this.layoutLockRoom = layoutLockRoom;
        this.layoutMirror = layoutMirror;
        this.layoutMore = layoutMore;
        this.layoutMoreSub = layoutMoreSub;
        this.layoutName = layoutName;
        this.layoutPk = layoutPk;
        this.layoutPkSetting = layoutPkSetting;
        this.layoutSwCam = layoutSwCam;
        this.layoutTabTop = layoutTabTop;
        this.layoutTicket = layoutTicket;
        this.layoutUserCount = layoutUserCount;
        this.levelRankRoom = levelRankRoom;
        this.liMenuBottomAll = liMenuBottomAll;
        this.liMenuMessage = liMenuMessage;
        this.linearGift = linearGift;
        this.linearLayout23 = linearLayout23;
        this.linearStar = linearStar;
        this.rewardLayout = rewardLayout;
        this.mImgFollow = mImgFollow;
        this.mImgGuardian = mImgGuardian;
        this.mImgView = mImgView;
        this.mSwipeRevealLayout = mSwipeRevealLayout;
        this.menuRight = menuRight;
        this.parentConcern = parentConcern;
        this.ratingStar = ratingStar;
        this.recyclerViewMessage = recyclerViewMessage;
        this.relativeLayout = relativeLayout;
        this.rvUserAll = rvUserAll;
        this.trComment = trComment;
        this.tvChatMsgNotification = tvChatMsgNotification;
        this.tvCountUser = tvCountUser;
        this.tvIdx = tvIdx;
        this.tvMdoll = tvMdoll;
        this.tvNickName = tvNickName;
        this.tvNumberNewMessage = tvNumberNewMessage;
    }

    // Builds the exception thrown when a required child view is absent from the layout
    private static NullPointerException missingId(View view, int id) {
        // getResourceName returns the full "package:type/entry" form. For example, a missing
        // R.id.tvIdx gives a message ending in "id/tvIdx" instead of a bare integer. If the id is
        // not known to the resources, getResourceName throws Resources.NotFoundException, and that
        // exception surfaces instead of the NullPointerException.
        String resourceName = view.getResources().getResourceName(id);
        // The exception is created here but thrown by the caller. Java records the stack trace
        // when a Throwable is constructed, so the trace starts in missingId, with bind's failing
        // lookup one frame below it.
        return new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Finds every required child of view in a fixed order and builds the binding only when all are
     * present. Each step stores the resource id in id, looks it up, and throws missingId with that
     * same id when the result is null, so the message names the view that failed. The first
     * missing id ends the call, and later ids are never checked. view must be the root of an
     * inflated fragment_live_common tree, because it is cast to RelativeLayout partway through.
     */
    public static LiveCommonBinding bind(View view) {
        // This variable is reused for every lookup and reassigned right before each search. That
        // way missingId always receives the id that was just searched, never the id from an
        // earlier step.
        int id;

        id = R.id.LiMenuBottom;
        // ViewBindings.findChildViewById searches below view and returns null when no descendant
        // has the id. The null test runs after the cast, so a view that exists under this id but
        // has a different class throws ClassCastException here instead of the missing-view
        // exception.
        LinearLayout liMenuBottom = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (liMenuBottom == null) throw missingId(view, id);

        id = R.id.LiMenuCenter;
        LinearLayout liMenuCenter = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (liMenuCenter == null) throw missingId(view, id);

        id = R.id.LiMenuTop;
        LinearLayout liMenuTop = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (liMenuTop == null) throw missingId(view, id);

        id = R.id.LiMenuUserGift;
        LinearLayout liMenuUserGift = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (liMenuUserGift == null) throw missingId(view, id);

        id = R.id.banner_live;
        Banner bannerLive = (Banner) ViewBindings.findChildViewById(view, id);
        if (bannerLive == null) throw missingId(view, id);

        id = R.id.btn_setting_pk;
        Button btnSettingPk = (Button) ViewBindings.findChildViewById(view, id);
        if (btnSettingPk == null) throw missingId(view, id);

        id = R.id.cardNewMessage;
        CardView cardNewMessage = (CardView) ViewBindings.findChildViewById(view, id);
        if (cardNewMessage == null) throw missingId(view, id);

        id = R.id.fragmentAnnounce;
        FrameLayout fragmentAnnounce = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (fragmentAnnounce == null) throw missingId(view, id);

        id = R.id.fragmentPublish;
        FrameLayout fragmentPublish = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (fragmentPublish == null) throw missingId(view, id);

        id = R.id.frameLayout3;
        FrameLayout frameLayout3 = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameLayout3 == null) throw missingId(view, id);

        id = R.id.frame_view;
        ImageView frameView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (frameView == null) throw missingId(view, id);

        id = R.id.frameViewGift;
        FrameLayout frameViewGift = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameViewGift == null) throw missingId(view, id);

        id = R.id.frameViewGuardian;
        FrameLayout frameViewGuardian = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameViewGuardian == null) throw missingId(view, id);

        id = R.id.frameViewJackpotCoupon;
        FrameLayout frameViewJackpotCoupon = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameViewJackpotCoupon == null) throw missingId(view, id);

        id = R.id.frame_welcome;
        FrameLayout frameWelcome = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (frameWelcome == null) throw missingId(view, id);

        id = R.id.gr_layout;
        GridLayout grLayout = (GridLayout) ViewBindings.findChildViewById(view, id);
        if (grLayout == null) throw missingId(view, id);

        id = R.id.imgAnimation;
        ImageView imgAnimation = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgAnimation == null) throw missingId(view, id);

        id = R.id.imgArSticker;
        ImageView imgArSticker = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgArSticker == null) throw missingId(view, id);

        id = R.id.imgBeauty;
        ImageView imgBeauty = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgBeauty == null) throw missingId(view, id);

        id = R.id.imgBlackListChat;
        ImageView imgBlackListChat = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgBlackListChat == null) throw missingId(view, id);

        id = R.id.imgCallStatus;
        ImageView imgCallStatus = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgCallStatus == null) throw missingId(view, id);

        id = R.id.imgChatMsg;
        ImageView imgChatMsg = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgChatMsg == null) throw missingId(view, id);

        id = R.id.imgComment;
        ImageView imgComment = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgComment == null) throw missingId(view, id);

        id = R.id.imgGame;
        ImageView imgGame = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgGame == null) throw missingId(view, id);

        id = R.id.imgGamePk;
        ImageView imgGamePk = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgGamePk == null) throw missingId(view, id);

        id = R.id.imgGift;
        ImageView imgGift = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgGift == null) throw missingId(view, id);

        // The id spelled imgHD is stored in the imgHd field and constructor argument.
        id = R.id.imgHD;
        ImageView imgHd = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgHd == null) throw missingId(view, id);

        id = R.id.imgHeart;
        ImageView imgHeart = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgHeart == null) throw missingId(view, id);

        id = R.id.imgLock;
        ImageView imgLock = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgLock == null) throw missingId(view, id);

        id = R.id.imgLockRoom;
        ImageView imgLockRoom = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgLockRoom == null) throw missingId(view, id);

        id = R.id.imgLockTicket;
        ImageView imgLockTicket = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgLockTicket == null) throw missingId(view, id);

        id = R.id.imgMirror;
        ImageView imgMirror = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgMirror == null) throw missingId(view, id);

        id = R.id.imgMore;
        ImageView imgMore = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgMore == null) throw missingId(view, id);

        id = R.id.imgMute;
        ImageView imgMute = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgMute == null) throw missingId(view, id);

        // The id spelled imgPK is stored in the imgPk field.
        id = R.id.imgPK;
        ImageView imgPk = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgPk == null) throw missingId(view, id);

        id = R.id.imgPkExit;
        ImageView imgPkExit = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgPkExit == null) throw missingId(view, id);

        id = R.id.imgRefreshPk;
        ImageView imgRefreshPk = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgRefreshPk == null) throw missingId(view, id);

        id = R.id.imgSoundEffect;
        ImageView imgSoundEffect = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgSoundEffect == null) throw missingId(view, id);

        id = R.id.imgSwCam;
        ImageView imgSwCam = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgSwCam == null) throw missingId(view, id);

        id = R.id.img_vip;
        ImageView imgVip = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgVip == null) throw missingId(view, id);

        id = R.id.img_vip_rank;
        ImageView imgVipRank = (ImageView) ViewBindings.findChildViewById(view, id);
        if (imgVipRank == null) throw missingId(view, id);

        id = R.id.imgVjLive;
        // The cast here is to RoundedImageView. A plain ImageView under R.id.imgVjLive would pass
        // the null check but fail the cast.
        RoundedImageView vjLiveImage = (RoundedImageView) ViewBindings.findChildViewById(view, id);
        if (vjLiveImage == null) throw missingId(view, id);

        id = R.id.include_gift_list_time;
        // Included children are fetched as an untyped View, because the nested binding, not this
        // class, decides which inner views it needs. The null check here covers only the outer
        // view of the included layout.
        View includeGiftListTimeView = ViewBindings.findChildViewById(view, id);
        if (includeGiftListTimeView == null) throw missingId(view, id);
        // CouponGiftBinding.bind receives the included view. Any failure raised inside that call
        // propagates out of this bind, and no LiveCommonBinding is created.
        CouponGiftBinding includeGiftListTime = CouponGiftBinding.bind(includeGiftListTimeView);

        id = R.id.indicator;
        // The id R.id.indicator is stored under the name pageIndicator.
        CircleIndicator pageIndicator = (CircleIndicator) ViewBindings.findChildViewById(view, id);
        if (pageIndicator == null) throw missingId(view, id);

        id = R.id.itemPinLiveMessage;
        View itemPinLiveMessageView = ViewBindings.findChildViewById(view, id);
        if (itemPinLiveMessageView == null) throw missingId(view, id);
        // Built the same way as includeGiftListTime: the outer view is null-checked here, and
        // PinLiveMessageBinding.bind wraps it.
        PinLiveMessageBinding itemPinLiveMessage = PinLiveMessageBinding.bind(itemPinLiveMessageView);

        id = R.id.layout_animation;
        LinearLayout layoutAnimation = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutAnimation == null) throw missingId(view, id);

        id = R.id.layoutArSticker;
        LinearLayout layoutArSticker = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutArSticker == null) throw missingId(view, id);

        id = R.id.layoutBeauty;
        LinearLayout layoutBeauty = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutBeauty == null) throw missingId(view, id);

        id = R.id.layout_blackListChat;
        LinearLayout layoutBlackListChat = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutBlackListChat == null) throw missingId(view, id);

        id = R.id.layoutCallStatus;
        LinearLayout layoutCallStatus = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutCallStatus == null) throw missingId(view, id);

        id = R.id.layout_chat_msg;
        FrameLayout layoutChatMsg = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (layoutChatMsg == null) throw missingId(view, id);

        id = R.id.layoutChatPinMessage;
        FrameLayout layoutChatPinMessage = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (layoutChatPinMessage == null) throw missingId(view, id);

        id = R.id.layout_exit_pk;
        LinearLayout layoutExitPk = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutExitPk == null) throw missingId(view, id);

        id = R.id.layout_game_pk;
        LinearLayout layoutGamePk = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutGamePk == null) throw missingId(view, id);

        id = R.id.layout_hd;
        LinearLayout layoutHd = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutHd == null) throw missingId(view, id);

        id = R.id.layout_live_common;
        LinearLayout layoutLiveCommon = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutLiveCommon == null) throw missingId(view, id);

        id = R.id.layoutLockRoom;
        LinearLayout layoutLockRoom = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutLockRoom == null) throw missingId(view, id);

        id = R.id.layout_mirror;
        LinearLayout layoutMirror = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutMirror == null) throw missingId(view, id);

        id = R.id.layoutMore;
        LinearLayout layoutMore = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutMore == null) throw missingId(view, id);

        id = R.id.layoutMoreSub;
        LinearLayout layoutMoreSub = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutMoreSub == null) throw missingId(view, id);

        id = R.id.layout_name;
        LinearLayout layoutName = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutName == null) throw missingId(view, id);

        id = R.id.layout_pk;
        LinearLayout layoutPk = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutPk == null) throw missingId(view, id);

        id = R.id.layoutPkSetting;
        LinearLayout layoutPkSetting = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutPkSetting == null) throw missingId(view, id);

        id = R.id.layoutSwCam;
        LinearLayout layoutSwCam = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutSwCam == null) throw missingId(view, id);

        id = R.id.layoutTabTop;
        LinearLayout layoutTabTop = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutTabTop == null) throw missingId(view, id);

        id = R.id.layoutTicket;
        LinearLayout layoutTicket = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutTicket == null) throw missingId(view, id);

        id = R.id.layoutUserCount;
        LinearLayout layoutUserCount = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (layoutUserCount == null) throw missingId(view, id);

        id = R.id.levelRankRoom;
        View levelRankRoomView = ViewBindings.findChildViewById(view, id);
        if (levelRankRoomView == null) throw missingId(view, id);
        // The third nested binding. The view found under R.id.levelRankRoom goes to
        // UserLevelBinding.bind, and its result is stored as levelRankRoom.
        UserLevelBinding levelRankRoom = UserLevelBinding.bind(levelRankRoomView);

        id = R.id.liMenuBottomAll;
        LinearLayout liMenuBottomAll = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (liMenuBottomAll == null) throw missingId(view, id);

        id = R.id.liMenuMessage;
        LinearLayout liMenuMessage = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (liMenuMessage == null) throw missingId(view, id);

        id = R.id.linearGift;
        LinearLayout linearGift = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearGift == null) throw missingId(view, id);

        id = R.id.linearLayout23;
        LinearLayout linearLayout23 = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearLayout23 == null) throw missingId(view, id);

        id = R.id.linearStar;
        LinearLayout linearStar = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (linearStar == null) throw missingId(view, id);

        id = R.id.llgiftcontent;
        // The id llgiftcontent is stored under the name rewardLayout, so the field name and the
        // XML id differ completely.
        RewardLayout rewardLayout = (RewardLayout) ViewBindings.findChildViewById(view, id);
        if (rewardLayout == null) throw missingId(view, id);

        id = R.id.mImgFollow;
        ImageView mImgFollow = (ImageView) ViewBindings.findChildViewById(view, id);
        if (mImgFollow == null) throw missingId(view, id);

        id = R.id.mImgGuardian;
        ImageView mImgGuardian = (ImageView) ViewBindings.findChildViewById(view, id);
        if (mImgGuardian == null) throw missingId(view, id);

        id = R.id.mImgView;
        ImageView mImgView = (ImageView) ViewBindings.findChildViewById(view, id);
        if (mImgView == null) throw missingId(view, id);

        id = R.id.mSwipeRevealLayout;
        // SwipeLayout comes from the swipe_layout library imported above. It is looked up and
        // checked like every other child, and nothing here configures its swipe behaviour.
        SwipeLayout mSwipeRevealLayout = (SwipeLayout) ViewBindings.findChildViewById(view, id);
        if (mSwipeRevealLayout == null) throw missingId(view, id);

        id = R.id.menu_right;
        LinearLayout menuRight = (LinearLayout) ViewBindings.findChildViewById(view, id);
        if (menuRight == null) throw missingId(view, id);

        id = R.id.parent_concern;
        FrameLayout parentConcern = (FrameLayout) ViewBindings.findChildViewById(view, id);
        if (parentConcern == null) throw missingId(view, id);

        id = R.id.rating_star;
        ImageView ratingStar = (ImageView) ViewBindings.findChildViewById(view, id);
        if (ratingStar == null) throw missingId(view, id);

        id = R.id.recyclerViewMessage;
        RecyclerView recyclerViewMessage = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (recyclerViewMessage == null) throw missingId(view, id);

        // The root is cast here, after the earlier lookups. If view is not a RelativeLayout, the
        // ClassCastException appears only once every preceding child has been found; if an earlier
        // child is missing, the NullPointerException is reported first. Where this cast sits among
        // the lookups does not change the result in any other way.
        RelativeLayout rootView = (RelativeLayout) view;
        id = R.id.rvUserAll;
        // Both RecyclerView fields are located only. Setting up an adapter or layout manager is
        // left to the code that receives this binding.
        RecyclerView rvUserAll = (RecyclerView) ViewBindings.findChildViewById(view, id);
        if (rvUserAll == null) throw missingId(view, id);

        id = R.id.trComment;
        TableRow trComment = (TableRow) ViewBindings.findChildViewById(view, id);
        if (trComment == null) throw missingId(view, id);

        id = R.id.tvChatMsgNotification;
        TextView tvChatMsgNotification = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvChatMsgNotification == null) throw missingId(view, id);

        id = R.id.tvCountUser;
        TextView tvCountUser = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvCountUser == null) throw missingId(view, id);

        id = R.id.tvIdx;
        TextView tvIdx = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvIdx == null) throw missingId(view, id);

        id = R.id.tvMdoll;
        TextView tvMdoll = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvMdoll == null) throw missingId(view, id);

        id = R.id.tvNickName;
        TextView tvNickName = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvNickName == null) throw missingId(view, id);

        id = R.id.tvNumberNewMessage;
        TextView tvNumberNewMessage = (TextView) ViewBindings.findChildViewById(view, id);
        if (tvNumberNewMessage == null) throw missingId(view, id);

        // rootView appears twice in this list: first as the root, and again in the relativeLayout
        // position between recyclerViewMessage and rvUserAll. Every other argument is a local from
        // one checked lookup above, in the same order as the constructor parameters.
        return new LiveCommonBinding(
                rootView,
                liMenuBottom,
                liMenuCenter,
                liMenuTop,
                liMenuUserGift,
                bannerLive,
                btnSettingPk,
                cardNewMessage,
                fragmentAnnounce,
                fragmentPublish,
                frameLayout3,
                frameView,
                frameViewGift,
                frameViewGuardian,
                frameViewJackpotCoupon,
                frameWelcome,
                grLayout,
                imgAnimation,
                imgArSticker,
                imgBeauty,
                imgBlackListChat,
                imgCallStatus,
                imgChatMsg,
                imgComment,
                imgGame,
                imgGamePk,
                imgGift,
                imgHd,
                imgHeart,
                imgLock,
                imgLockRoom,
                imgLockTicket,
                imgMirror,
                imgMore,
                imgMute,
                imgPk,
                imgPkExit,
                imgRefreshPk,
                imgSoundEffect,
                imgSwCam,
                imgVip,
                imgVipRank,
                vjLiveImage,
                includeGiftListTime,
                pageIndicator,
                itemPinLiveMessage,
                layoutAnimation,
                layoutArSticker,
                layoutBeauty,
                layoutBlackListChat,
                layoutCallStatus,
                layoutChatMsg,
                layoutChatPinMessage,
                layoutExitPk,
                layoutGamePk,
                layoutHd,
                layoutLiveCommon,
                layoutLockRoom,
                layoutMirror,
                layoutMore,
                layoutMoreSub,
                layoutName,
                layoutPk,
                layoutPkSetting,
                layoutSwCam,
                layoutTabTop,
                layoutTicket,
                layoutUserCount,
                levelRankRoom,
                liMenuBottomAll,
                liMenuMessage,
                linearGift,
                linearLayout23,
                linearStar,
                rewardLayout,
                mImgFollow,
                mImgGuardian,
                mImgView,
                mSwipeRevealLayout,
                menuRight,
                parentConcern,
                ratingStar,
                recyclerViewMessage,
                rootView,
                rvUserAll,
                trComment,
                tvChatMsgNotification,
                tvCountUser,
                tvIdx,
                tvMdoll,
                tvNickName,
                tvNumberNewMessage
        );
    }

    /**
     * Inflates fragment_live_common and binds the result in one call. parent may be null only when
     * attachToParent is false. When attachToParent is true, a null parent makes the addView call
     * throw NullPointerException.
     */
    public static LiveCommonBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent
    ) {
        // Passing parent with attachToRoot set to false lets LayoutInflater build layout params
        // for the root from parent without adding it. The root therefore keeps the sizes declared
        // in the XML whether or not it is attached afterwards.
        View rootView = inflater.inflate(R.layout.fragment_live_common, parent, false);
        // addView appends the root as the last child of parent. Because it runs before bind, a
        // bind failure leaves the inflated root already inside parent.
        if (attachToParent) parent.addView(rootView);
        // The inflated root is the view that bind casts to RelativeLayout, so the layout's
        // top-level element must be a RelativeLayout. The binding returned here is identical to
        // one made by calling bind on the same root.
        return bind(rootView);
    }

    /**
     * A covariant override of ViewBinding.getRoot that returns RelativeLayout, so callers get the
     * concrete type without a cast.
     */
    @Override
    public RelativeLayout getRoot() {
        // Returns the same instance stored in the relativeLayout field. This is the view to add to
        // a hierarchy, or to return from a fragment's onCreateView.
        return rootLayout;
    }
}
