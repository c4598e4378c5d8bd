/*
 * Binds the views of the fragment_person layout to typed fields so callers can reach them without
 * repeated lookups. Either inflate method builds the view tree and passes its root to bind; a
 * caller can also pass an already inflated root to bind directly. bind looks up each required
 * child by id in a fixed order and stops at the first one that is missing. Otherwise it passes all
 * of them, plus the root cast to FrameLayout, to the private constructor. Three of the children
 * are wrapped in binding objects of their own types instead of being stored as plain views, and
 * the object keeps nothing but these final references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.CustomItemPersonView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * View binding for the fragment_person layout.
 */
public final class PersonFragmentBinding implements ViewBinding {
    /**
     * Top view of the tree, kept private and exposed through getRoot. Unlike the other fields it
     * comes from a cast of the view given to bind, not from an id lookup, so it is the view the
     * other fields were found under.
     */
    private final FrameLayout root;
    /**
     * Fields are public final, so callers read views directly and none can be reassigned. A
     * binding therefore stays tied to the one tree it was built from, and holding it keeps that
     * whole tree reachable. This field is filled from the id FlPic, whose capital letters differ
     * from the field name.
     */
    public final FrameLayout flPic;
    /**
     * Filled from the id black_list. Many camel-case fields here come from snake_case ids this
     * way, so search bind for the id when the layout changes rather than guessing it from the
     * field name.
     */
    public final CustomItemPersonView blackList;
    /**
     * Declared as a Button, so the view at btnQrCode must be a Button (or subclass); another type
     * fails with a ClassCastException inside bind.
     */
    public final Button btnQrCode;
    /**
     * A ConstraintLayout despite its prefix; the field type must match what the layout declares at
     * btnReward, because bind assigns the lookup result straight into a variable of this type.
     */
    public final ConstraintLayout btnReward;
    public final LinearLayout btnShop;
    public final ConstraintLayout btnSliver;
    /**
     * An ImageView, not a Button; it is bound from btnVip with the same rule that the declared
     * type must match the layout.
     */
    public final ImageView btnVip;
    public final TextView concern;
    public final ConstraintLayout concernList;
    public final ConstraintLayout constraintLayout3;
    public final CustomItemPersonView contactLine;
    public final ConstraintLayout coupon;
    public final TextView describe;
    public final CustomItemPersonView documentsVJ;
    public final ImageView edit;
    public final CustomItemPersonView expensePlayplay;
    public final TextView fans;
    public final CustomItemPersonView feedBack;
    public final TextView follow;
    public final CustomItemPersonView followList;
    public final CustomItemPersonView followUS;
    public final ConstraintLayout gameCenter;
    public final ImageView gradeList;
    /**
     * A nested binding rather than a view: bind finds the view at header_banner and hands it to
     * the nested binding's own bind, so its inner views are reached through this object.
     */
    public final IncludeHeaderBannerBinding headerBanner;
    public final CircularImageView icon;
    public final ImageView icon1;
    public final ImageView icon2;
    public final ImageView icon3;
    public final ImageView icon4;
    public final ImageView iconTicket;
    public final ImageView image6;
    public final ImageView imageGameCenter;
    /**
     * Filled from the id image_mission; the field prefix img does not appear in the id.
     */
    public final ImageView imgMission;
    /**
     * Filled from the id image_rank_level, with the same prefix difference as imgMission.
     */
    public final ImageView imgRankLevel;
    public final ImageView imageView18;
    public final ImageView imageView7;
    public final ImageView imagemLive;
    public final ImageView imgBgCover;
    public final ImageView imgButtonCoupon;
    public final ImageView imgButtonFollow;
    public final ImageView imgButtonFollower;
    public final ImageView imgCouponMe;
    public final ImageView imgFollowStart;
    public final ImageView imgFollowerStart;
    public final ImageView imgNotificationGame;
    public final ImageView imgNotificationMission;
    public final ImageView imgStar;
    public final ImageView imgStatus;
    public final ImageView imgVip;
    public final ImageView imgVipRank;
    public final ImageView ivTime;
    public final FrameLayout layoutFixStatus;
    public final ConstraintLayout layoutFollow;
    public final ConstraintLayout layoutFollower;
    /**
     * The same binding type is used for two separate children. Each instance is built from a
     * different view (layout_level_rank_1 here, layout_level_rank_2 for the next field), so their
     * inner views are distinct objects.
     */
    public final LayoutLevelRankBinding layoutLevelRank1;
    /**
     * Second instance of the same binding type, built from the view at layout_level_rank_2.
     * Changes to one instance's views do not affect the other.
     */
    public final LayoutLevelRankBinding layoutLevelRank2;
    public final ConstraintLayout layoutLinearMiddle;
    public final LinearLayout layoutTop1;
    public final LinearLayout linearTop;
    public final LinearLayout mLiFollow;
    public final ConstraintLayout mLive;
    public final ScrollView mScrollView;
    public final CustomItemPersonView manual;
    public final CustomItemPersonView meDiary;
    public final ConstraintLayout meTicket;
    public final ConstraintLayout mean;
    public final ConstraintLayout mission;
    public final TextView money;
    public final CustomItemPersonView myPlayPlay;
    public final TextView name;
    public final TextView nameReward;
    public final TextView nameTicket;
    public final CustomItemPersonView notify;
    public final CustomItemPersonView payCouponList;
    public final TextView pointReward;
    public final TextView pointSliver;
    public final TextView pointTicket;
    public final ConstraintLayout rankLevel;
    public final CustomItemPersonView ranking;
    public final ImageView ratingStar;
    public final CustomItemPersonView rules;
    public final CustomItemPersonView setting;
    public final CustomItemPersonView settingVJ;
    public final CustomItemPersonView settingVjChat;
    public final ImageView show3;
    public final ImageView show4;
    public final ImageView show5;
    public final ImageView showGameCenter;
    public final ImageView showGameCenterNext;
    public final ImageView showMission;
    public final ImageView showMissionGift;
    /**
     * Filled from the id show_rank_level_next; the iv prefix exists only in the field name, so a
     * search for the id will not find this field by name.
     */
    public final ImageView ivShowRankLevelNext;
    public final ImageView showTicket;
    public final ImageView showmLive;
    /**
     * A SmartRefreshLayout found by id like any other child; it is required, so a layout without
     * it makes bind throw.
     */
    public final SmartRefreshLayout smartRefreshLayout;
    public final TextView textView18;
    public final TextView textView29;
    public final TextView textViewGame;
    public final ConstraintLayout time;
    public final TextView total;
    /**
     * A TableRow bound from trName. Its children, if any, are not bound here and must be looked up
     * through this row.
     */
    public final TableRow trName;
    public final TextView tvCoupon;
    public final TextView tvFixStatus;
    public final TextView tvFollow;
    public final TextView tvFollower;
    public final TextView tvRankLevel;
    public final TextView tvShop;
    public final TextView tvTime;
    public final TextView tvTimeTitle;
    public final TextView tvTopup;
    public final TextView uid;
    public final TextView vip;
    /**
     * Last field, and the last view bind looks up. Because bind stops at the first missing id, a
     * layout missing several views reports only the earliest one in lookup order, not this one.
     */
    public final CustomItemPersonView withdraw;

    /**
     * Private, so within this class only bind creates instances. It stores what it is given
     * without checks; the non-null guarantee comes entirely from bind's lookups. Parameters are in
     * the same order as the fields, and many share the type ImageView or TextView, so a swapped
     * argument compiles silently.
     */
    private PersonFragmentBinding(FrameLayout root, FrameLayout flPic, CustomItemPersonView blackList,
                                  Button btnQrCode, ConstraintLayout btnReward, LinearLayout btnShop,
                                  ConstraintLayout btnSliver, ImageView btnVip, TextView concern,
                                  ConstraintLayout concernList, ConstraintLayout constraintLayout3,
                                  CustomItemPersonView contactLine, ConstraintLayout coupon, TextView describe,
                                  CustomItemPersonView documentsVJ, ImageView edit,
                                  CustomItemPersonView expensePlayplay, TextView fans,
                                  CustomItemPersonView feedBack, TextView follow, CustomItemPersonView followList,
                                  CustomItemPersonView followUS, ConstraintLayout gameCenter, ImageView gradeList,
                                  IncludeHeaderBannerBinding headerBanner, CircularImageView icon,
                                  ImageView icon1, ImageView icon2, ImageView icon3, ImageView icon4,
                                  ImageView iconTicket, ImageView image6, ImageView imageGameCenter,
                                  ImageView imgMission, ImageView imgRankLevel, ImageView imageView18,
                                  ImageView imageView7, ImageView imagemLive, ImageView imgBgCover,
                                  ImageView imgButtonCoupon, ImageView imgButtonFollow,
                                  ImageView imgButtonFollower, ImageView imgCouponMe, ImageView imgFollowStart,
                                  ImageView imgFollowerStart, ImageView imgNotificationGame,
                                  ImageView imgNotificationMission, ImageView imgStar, ImageView imgStatus,
                                  ImageView imgVip, ImageView imgVipRank, ImageView ivTime,
                                  FrameLayout layoutFixStatus, ConstraintLayout layoutFollow,
                                  ConstraintLayout layoutFollower, LayoutLevelRankBinding layoutLevelRank1,
                                  LayoutLevelRankBinding layoutLevelRank2, ConstraintLayout layoutLinearMiddle,
                                  LinearLayout layoutTop1, LinearLayout linearTop, LinearLayout mLiFollow,
                                  ConstraintLayout mLive, ScrollView mScrollView, CustomItemPersonView manual,
                                  CustomItemPersonView meDiary, ConstraintLayout meTicket, ConstraintLayout mean,
                                  ConstraintLayout mission, TextView money, CustomItemPersonView myPlayPlay,
                                  TextView name, TextView nameReward, TextView nameTicket,
                                  CustomItemPersonView notify, CustomItemPersonView payCouponList,
                                  TextView pointReward, TextView pointSliver, TextView pointTicket,
                                  ConstraintLayout rankLevel, CustomItemPersonView ranking, ImageView ratingStar,
                                  CustomItemPersonView rules, CustomItemPersonView setting,
                                  CustomItemPersonView settingVJ, CustomItemPersonView settingVjChat,
                                  ImageView show3, ImageView show4, ImageView show5, ImageView showGameCenter,
                                  ImageView showGameCenterNext, ImageView showMission, ImageView showMissionGift,
                                  ImageView ivShowRankLevelNext, ImageView showTicket, ImageView showmLive,
                                  SmartRefreshLayout smartRefreshLayout, TextView textView18, TextView textView29,
                                  TextView textViewGame, ConstraintLayout time, TextView total, TableRow trName,
                                  TextView tvCoupon, TextView tvFixStatus, TextView tvFollow, TextView tvFollower,
                                  TextView tvRankLevel, TextView tvShop, TextView tvTime, TextView tvTimeTitle,
                                  TextView tvTopup, TextView uid, TextView vip, CustomItemPersonView withdraw) {
        // No copies or null checks are made; each field refers to the exact view object found in
        // the inflated tree. Later changes to that view through a field are visible to anyone
        // holding the same view.
        this.root = root;
        this.flPic = flPic;
        this.blackList = blackList;
        this.btnQrCode = btnQrCode;
        this.btnReward = btnReward;
        this.btnShop = btnShop;
        this.btnSliver = btnSliver;
        this.btnVip = btnVip;
        this.concern = concern;
        this.concernList = concernList;
        this.constraintLayout3 = constraintLayout3;
        this.contactLine = contactLine;
        this.coupon = coupon;
        this.describe = describe;
        this.documentsVJ = documentsVJ;
        this.edit = edit;
        this.expensePlayplay = expensePlayplay;
        this.fans = fans;
        this.feedBack = feedBack;
        this.follow = follow;
        this.followList = followList;
        this.followUS = followUS;
        this.gameCenter = gameCenter;
        this.gradeList = gradeList;
        // The nested binding object is stored as is, so headerBanner.getRoot() is the same view
        // bind found at header_banner.
        this.headerBanner = headerBanner;
        this.icon = icon;
        this.icon1 = icon1;
        this.icon2 = icon2;
        this.icon3 = icon3;
        this.icon4 = icon4;
        this.iconTicket = iconTicket;
        this.image6 = image6;
        this.imageGameCenter = imageGameCenter;
        this.imgMission = imgMission;
        this.imgRankLevel = imgRankLevel;
        this.imageView18 = imageView18;
        this.imageView7 = imageView7;
        this.imagemLive = imagemLive;
        this.imgBgCover = imgBgCover;
        this.imgButtonCoupon = imgButtonCoupon;
        this.imgButtonFollow = imgButtonFollow;
        this.imgButtonFollower = imgButtonFollower;
        this.imgCouponMe = imgCouponMe;
        this.imgFollowStart = imgFollowStart;
        this.imgFollowerStart = imgFollowerStart;
        this.imgNotificationGame = imgNotificationGame;
        this.imgNotificationMission = imgNotificationMission;
        this.imgStar = imgStar;
        this.imgStatus = imgStatus;
        this.imgVip = imgVip;
        this.imgVipRank = imgVipRank;
        this.ivTime = ivTime;
        this.layoutFixStatus = layoutFixStatus;
        this.layoutFollow = layoutFollow;
        this.layoutFollower = layoutFollower;
        // Each rank binding is assigned to its own field; mixing up these two lines would swap
        // which sub-layout callers reach as 1 and 2.
        this.layoutLevelRank1 = layoutLevelRank1;
        this.layoutLevelRank2 = layoutLevelRank2;
        this.layoutLinearMiddle = layoutLinearMiddle;
        this.layoutTop1 = layoutTop1;
        this.linearTop = linearTop;
        this.mLiFollow = mLiFollow;
        this.mLive = mLive;
        this.mScrollView = mScrollView;
        this.manual = manual;
        this.meDiary = meDiary;
        this.meTicket = meTicket;
        this.mean = mean;
        this.mission = mission;
        this.money = money;
        this.myPlayPlay = myPlayPlay;
        this.name = name;
        this.nameReward = nameReward;
        this.nameTicket = nameTicket;
        this.notify = notify;
        this.payCouponList = payCouponList;
        this.pointReward = pointReward;
        this.pointSliver = pointSliver;
        this.pointTicket = pointTicket;
        this.rankLevel = rankLevel;
        this.ranking = ranking;
        this.ratingStar = ratingStar;
        this.rules = rules;
        this.setting = setting;
        this.settingVJ = settingVJ;
        this.settingVjChat = settingVjChat;
        this.show3 = show3;
        this.show4 = show4;
        this.show5 = show5;
        this.showGameCenter = showGameCenter;
        this.showGameCenterNext = showGameCenterNext;
        this.showMission = showMission;
        this.showMissionGift = showMissionGift;
        this.ivShowRankLevelNext = ivShowRankLevelNext;
        this.showTicket = showTicket;
        this.showmLive = showmLive;
        this.smartRefreshLayout = smartRefreshLayout;
        this.textView18 = textView18;
        this.textView29 = textView29;
        this.textViewGame = textViewGame;
        this.time = time;
        this.total = total;
        this.trName = trName;
        this.tvCoupon = tvCoupon;
        this.tvFixStatus = tvFixStatus;
        this.tvFollow = tvFollow;
        this.tvFollower = tvFollower;
        this.tvRankLevel = tvRankLevel;
        this.tvShop = tvShop;
        this.tvTime = tvTime;
        this.tvTimeTitle = tvTimeTitle;
        this.tvTopup = tvTopup;
        this.uid = uid;
        this.vip = vip;
        this.withdraw = withdraw;
    }

    /**
     * Builds a binding from an existing view tree whose root must be a FrameLayout containing
     * every listed id. It returns normally only from inside the labeled block; leaving the block
     * means a lookup returned null. A view found with the wrong type fails earlier, with a
     * ClassCastException at the assignment.
     */
    public static PersonFragmentBinding bind(View root) {
        // Every view is required; the first missing one is reported by its resource name.
        int id;
        // The block label lets one shared error path serve all lookups: any break jumps past the
        // return to the exception code below. Because id is assigned before each lookup and every
        // break follows such an assignment, id is definitely assigned there and names the failing
        // view.
        missingId:
        {
            // Setting id before the lookup is what makes the error message right. A lookup written
            // before its own id assignment would report the previous view's id on failure.
            id = R.id.FlPic;
            // findChildViewById is generic in its return type, so the cast to FrameLayout happens
            // at this assignment. The layout must declare a FrameLayout (or subclass) at this id.
            FrameLayout flPic = ViewBindings.findChildViewById(root, id);
            // On null the remaining lookups are skipped. For example, if both FlPic and black_list
            // were missing, the message would name only FlPic.
            if (flPic == null) break missingId;
            id = R.id.black_list;
            CustomItemPersonView blackList = ViewBindings.findChildViewById(root, id);
            if (blackList == null) break missingId;
            id = R.id.btnQrCode;
            Button btnQrCode = ViewBindings.findChildViewById(root, id);
            if (btnQrCode == null) break missingId;
            id = R.id.btnReward;
            ConstraintLayout btnReward = ViewBindings.findChildViewById(root, id);
            if (btnReward == null) break missingId;
            id = R.id.btnShop;
            LinearLayout btnShop = ViewBindings.findChildViewById(root, id);
            if (btnShop == null) break missingId;
            id = R.id.btnSliver;
            ConstraintLayout btnSliver = ViewBindings.findChildViewById(root, id);
            if (btnSliver == null) break missingId;
            id = R.id.btnVip;
            ImageView btnVip = ViewBindings.findChildViewById(root, id);
            if (btnVip == null) break missingId;
            id = R.id.concern;
            TextView concern = ViewBindings.findChildViewById(root, id);
            if (concern == null) break missingId;
            id = R.id.concern_list;
            ConstraintLayout concernList = ViewBindings.findChildViewById(root, id);
            if (concernList == null) break missingId;
            id = R.id.constraintLayout3;
            ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(root, id);
            if (constraintLayout3 == null) break missingId;
            id = R.id.contactLine;
            CustomItemPersonView contactLine = ViewBindings.findChildViewById(root, id);
            if (contactLine == null) break missingId;
            id = R.id.coupon;
            ConstraintLayout coupon = ViewBindings.findChildViewById(root, id);
            if (coupon == null) break missingId;
            id = R.id.describe;
            TextView describe = ViewBindings.findChildViewById(root, id);
            if (describe == null) break missingId;
            id = R.id.documentsVJ;
            CustomItemPersonView documentsVJ = ViewBindings.findChildViewById(root, id);
            if (documentsVJ == null) break missingId;
            id = R.id.edit;
            ImageView edit = ViewBindings.findChildViewById(root, id);
            if (edit == null) break missingId;
            id = R.id.expensePlayplay;
            CustomItemPersonView expensePlayplay = ViewBindings.findChildViewById(root, id);
            if (expensePlayplay == null) break missingId;
            id = R.id.fans;
            TextView fans = ViewBindings.findChildViewById(root, id);
            if (fans == null) break missingId;
            // Filled from feed_back; the field is feedBack, the same snake_case-to-camel-case
            // mapping used for black_list.
            id = R.id.feed_back;
            CustomItemPersonView feedBack = ViewBindings.findChildViewById(root, id);
            if (feedBack == null) break missingId;
            id = R.id.follow;
            TextView follow = ViewBindings.findChildViewById(root, id);
            if (follow == null) break missingId;
            id = R.id.follow_list;
            CustomItemPersonView followList = ViewBindings.findChildViewById(root, id);
            if (followList == null) break missingId;
            id = R.id.followUS;
            CustomItemPersonView followUS = ViewBindings.findChildViewById(root, id);
            if (followUS == null) break missingId;
            id = R.id.game_center;
            ConstraintLayout gameCenter = ViewBindings.findChildViewById(root, id);
            if (gameCenter == null) break missingId;
            id = R.id.grade_list;
            ImageView gradeList = ViewBindings.findChildViewById(root, id);
            if (gradeList == null) break missingId;
            // Include points are looked up as plain View because their actual class comes from the
            // included layout; the nested binding decides what it needs from it.
            id = R.id.header_banner;
            View headerBannerView = ViewBindings.findChildViewById(root, id);
            // The null check runs before the nested bind, so a missing include point is reported
            // with this layout's id, header_banner.
            if (headerBannerView == null) break missingId;
            // Any exception from the nested binding's own bind is not caught here and leaves this
            // method directly, bypassing the missing-view message built below.
            IncludeHeaderBannerBinding headerBanner = IncludeHeaderBannerBinding.bind(headerBannerView);
            id = R.id.icon;
            CircularImageView icon = ViewBindings.findChildViewById(root, id);
            if (icon == null) break missingId;
            id = R.id.icon1;
            ImageView icon1 = ViewBindings.findChildViewById(root, id);
            if (icon1 == null) break missingId;
            id = R.id.icon2;
            ImageView icon2 = ViewBindings.findChildViewById(root, id);
            if (icon2 == null) break missingId;
            id = R.id.icon3;
            ImageView icon3 = ViewBindings.findChildViewById(root, id);
            if (icon3 == null) break missingId;
            id = R.id.icon4;
            ImageView icon4 = ViewBindings.findChildViewById(root, id);
            if (icon4 == null) break missingId;
            id = R.id.iconTicket;
            ImageView iconTicket = ViewBindings.findChildViewById(root, id);
            if (iconTicket == null) break missingId;
            id = R.id.image_6;
            ImageView image6 = ViewBindings.findChildViewById(root, id);
            if (image6 == null) break missingId;
            id = R.id.image_game_center;
            ImageView imageGameCenter = ViewBindings.findChildViewById(root, id);
            if (imageGameCenter == null) break missingId;
            // The id is image_mission while the local and field are imgMission; the mismatch is
            // only in naming, and this is the single place connecting them.
            id = R.id.image_mission;
            ImageView imgMission = ViewBindings.findChildViewById(root, id);
            if (imgMission == null) break missingId;
            id = R.id.image_rank_level;
            ImageView imgRankLevel = ViewBindings.findChildViewById(root, id);
            if (imgRankLevel == null) break missingId;
            id = R.id.imageView18;
            ImageView imageView18 = ViewBindings.findChildViewById(root, id);
            if (imageView18 == null) break missingId;
            id = R.id.imageView7;
            ImageView imageView7 = ViewBindings.findChildViewById(root, id);
            if (imageView7 == null) break missingId;
            id = R.id.imagemLive;
            ImageView imagemLive = ViewBindings.findChildViewById(root, id);
            if (imagemLive == null) break missingId;
            id = R.id.imgBgCover;
            ImageView imgBgCover = ViewBindings.findChildViewById(root, id);
            if (imgBgCover == null) break missingId;
            id = R.id.img_button_coupon;
            ImageView imgButtonCoupon = ViewBindings.findChildViewById(root, id);
            if (imgButtonCoupon == null) break missingId;
            id = R.id.img_button_follow;
            ImageView imgButtonFollow = ViewBindings.findChildViewById(root, id);
            if (imgButtonFollow == null) break missingId;
            id = R.id.img_button_follower;
            ImageView imgButtonFollower = ViewBindings.findChildViewById(root, id);
            if (imgButtonFollower == null) break missingId;
            id = R.id.img_coupon_me;
            ImageView imgCouponMe = ViewBindings.findChildViewById(root, id);
            if (imgCouponMe == null) break missingId;
            id = R.id.img_follow_start;
            ImageView imgFollowStart = ViewBindings.findChildViewById(root, id);
            if (imgFollowStart == null) break missingId;
            id = R.id.img_follower_start;
            ImageView imgFollowerStart = ViewBindings.findChildViewById(root, id);
            if (imgFollowerStart == null) break missingId;
            id = R.id.imgNotificationGame;
            ImageView imgNotificationGame = ViewBindings.findChildViewById(root, id);
            if (imgNotificationGame == null) break missingId;
            id = R.id.imgNotificationMission;
            ImageView imgNotificationMission = ViewBindings.findChildViewById(root, id);
            if (imgNotificationMission == null) break missingId;
            id = R.id.img_star;
            ImageView imgStar = ViewBindings.findChildViewById(root, id);
            if (imgStar == null) break missingId;
            id = R.id.imgStatus;
            ImageView imgStatus = ViewBindings.findChildViewById(root, id);
            if (imgStatus == null) break missingId;
            id = R.id.img_vip;
            ImageView imgVip = ViewBindings.findChildViewById(root, id);
            if (imgVip == null) break missingId;
            id = R.id.img_vip_rank;
            ImageView imgVipRank = ViewBindings.findChildViewById(root, id);
            if (imgVipRank == null) break missingId;
            id = R.id.ivTime;
            ImageView ivTime = ViewBindings.findChildViewById(root, id);
            if (ivTime == null) break missingId;
            id = R.id.layout_fix_status;
            FrameLayout layoutFixStatus = ViewBindings.findChildViewById(root, id);
            if (layoutFixStatus == null) break missingId;
            id = R.id.layout_follow;
            ConstraintLayout layoutFollow = ViewBindings.findChildViewById(root, id);
            if (layoutFollow == null) break missingId;
            id = R.id.layout_follower;
            ConstraintLayout layoutFollower = ViewBindings.findChildViewById(root, id);
            if (layoutFollower == null) break missingId;
            // The first rank include point; as with header_banner, the view is checked for null
            // before its nested binding is built.
            id = R.id.layout_level_rank_1;
            View layoutLevelRank1View = ViewBindings.findChildViewById(root, id);
            if (layoutLevelRank1View == null) break missingId;
            // Built from the view at layout_level_rank_1 only, so its inner lookups search that
            // subtree.
            LayoutLevelRankBinding layoutLevelRank1 = LayoutLevelRankBinding.bind(layoutLevelRank1View);
            id = R.id.layout_level_rank_2;
            View layoutLevelRank2View = ViewBindings.findChildViewById(root, id);
            if (layoutLevelRank2View == null) break missingId;
            // Built separately from the second include point. Both nested binds may find the same
            // inner ids, because each searches only its own subtree.
            LayoutLevelRankBinding layoutLevelRank2 = LayoutLevelRankBinding.bind(layoutLevelRank2View);
            id = R.id.layoutLinearMiddle;
            ConstraintLayout layoutLinearMiddle = ViewBindings.findChildViewById(root, id);
            if (layoutLinearMiddle == null) break missingId;
            id = R.id.layout_top1;
            LinearLayout layoutTop1 = ViewBindings.findChildViewById(root, id);
            if (layoutTop1 == null) break missingId;
            id = R.id.linear_top;
            LinearLayout linearTop = ViewBindings.findChildViewById(root, id);
            if (linearTop == null) break missingId;
            id = R.id.mLiFollow;
            LinearLayout mLiFollow = ViewBindings.findChildViewById(root, id);
            if (mLiFollow == null) break missingId;
            id = R.id.mLive;
            ConstraintLayout mLive = ViewBindings.findChildViewById(root, id);
            if (mLive == null) break missingId;
            id = R.id.mScrollView;
            ScrollView mScrollView = ViewBindings.findChildViewById(root, id);
            if (mScrollView == null) break missingId;
            id = R.id.manual;
            CustomItemPersonView manual = ViewBindings.findChildViewById(root, id);
            if (manual == null) break missingId;
            id = R.id.me_diary;
            CustomItemPersonView meDiary = ViewBindings.findChildViewById(root, id);
            if (meDiary == null) break missingId;
            id = R.id.meTicket;
            ConstraintLayout meTicket = ViewBindings.findChildViewById(root, id);
            if (meTicket == null) break missingId;
            id = R.id.mean;
            ConstraintLayout mean = ViewBindings.findChildViewById(root, id);
            if (mean == null) break missingId;
            id = R.id.mission;
            ConstraintLayout mission = ViewBindings.findChildViewById(root, id);
            if (mission == null) break missingId;
            id = R.id.money;
            TextView money = ViewBindings.findChildViewById(root, id);
            if (money == null) break missingId;
            id = R.id.myPlayPlay;
            CustomItemPersonView myPlayPlay = ViewBindings.findChildViewById(root, id);
            if (myPlayPlay == null) break missingId;
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(root, id);
            if (name == null) break missingId;
            id = R.id.name_reward;
            TextView nameReward = ViewBindings.findChildViewById(root, id);
            if (nameReward == null) break missingId;
            id = R.id.nameTicket;
            TextView nameTicket = ViewBindings.findChildViewById(root, id);
            if (nameTicket == null) break missingId;
            id = R.id.notify;
            CustomItemPersonView notify = ViewBindings.findChildViewById(root, id);
            if (notify == null) break missingId;
            id = R.id.payCouponList;
            CustomItemPersonView payCouponList = ViewBindings.findChildViewById(root, id);
            if (payCouponList == null) break missingId;
            id = R.id.point_reward;
            TextView pointReward = ViewBindings.findChildViewById(root, id);
            if (pointReward == null) break missingId;
            id = R.id.point_sliver;
            TextView pointSliver = ViewBindings.findChildViewById(root, id);
            if (pointSliver == null) break missingId;
            id = R.id.pointTicket;
            TextView pointTicket = ViewBindings.findChildViewById(root, id);
            if (pointTicket == null) break missingId;
            id = R.id.rank_level;
            ConstraintLayout rankLevel = ViewBindings.findChildViewById(root, id);
            if (rankLevel == null) break missingId;
            id = R.id.ranking;
            CustomItemPersonView ranking = ViewBindings.findChildViewById(root, id);
            if (ranking == null) break missingId;
            id = R.id.rating_star;
            ImageView ratingStar = ViewBindings.findChildViewById(root, id);
            if (ratingStar == null) break missingId;
            id = R.id.rules;
            CustomItemPersonView rules = ViewBindings.findChildViewById(root, id);
            if (rules == null) break missingId;
            id = R.id.setting;
            CustomItemPersonView setting = ViewBindings.findChildViewById(root, id);
            if (setting == null) break missingId;
            id = R.id.settingVJ;
            CustomItemPersonView settingVJ = ViewBindings.findChildViewById(root, id);
            if (settingVJ == null) break missingId;
            id = R.id.setting_vj_chat;
            CustomItemPersonView settingVjChat = ViewBindings.findChildViewById(root, id);
            if (settingVjChat == null) break missingId;
            id = R.id.show3;
            ImageView show3 = ViewBindings.findChildViewById(root, id);
            if (show3 == null) break missingId;
            id = R.id.show4;
            ImageView show4 = ViewBindings.findChildViewById(root, id);
            if (show4 == null) break missingId;
            id = R.id.show5;
            ImageView show5 = ViewBindings.findChildViewById(root, id);
            if (show5 == null) break missingId;
            id = R.id.show_game_center;
            ImageView showGameCenter = ViewBindings.findChildViewById(root, id);
            if (showGameCenter == null) break missingId;
            id = R.id.show_game_center_next;
            ImageView showGameCenterNext = ViewBindings.findChildViewById(root, id);
            if (showGameCenterNext == null) break missingId;
            id = R.id.show_mission;
            ImageView showMission = ViewBindings.findChildViewById(root, id);
            if (showMission == null) break missingId;
            id = R.id.show_mission_gift;
            ImageView showMissionGift = ViewBindings.findChildViewById(root, id);
            if (showMissionGift == null) break missingId;
            // Local and field are named ivShowRankLevelNext though the id is show_rank_level_next;
            // keep the names in step if either changes.
            id = R.id.show_rank_level_next;
            ImageView ivShowRankLevelNext = ViewBindings.findChildViewById(root, id);
            if (ivShowRankLevelNext == null) break missingId;
            id = R.id.showTicket;
            ImageView showTicket = ViewBindings.findChildViewById(root, id);
            if (showTicket == null) break missingId;
            id = R.id.showmLive;
            ImageView showmLive = ViewBindings.findChildViewById(root, id);
            if (showmLive == null) break missingId;
            // The lookup type is SmartRefreshLayout, so the layout must declare that class (or a
            // subclass) at smartRefreshLayout.
            id = R.id.smartRefreshLayout;
            SmartRefreshLayout smartRefreshLayout = ViewBindings.findChildViewById(root, id);
            if (smartRefreshLayout == null) break missingId;
            id = R.id.textView18;
            TextView textView18 = ViewBindings.findChildViewById(root, id);
            if (textView18 == null) break missingId;
            id = R.id.textView29;
            TextView textView29 = ViewBindings.findChildViewById(root, id);
            if (textView29 == null) break missingId;
            id = R.id.textView_game;
            TextView textViewGame = ViewBindings.findChildViewById(root, id);
            if (textViewGame == null) break missingId;
            id = R.id.time;
            ConstraintLayout time = ViewBindings.findChildViewById(root, id);
            if (time == null) break missingId;
            id = R.id.total;
            TextView total = ViewBindings.findChildViewById(root, id);
            if (total == null) break missingId;
            // A TableRow lookup; a layout that changes this element to another row type must
            // change the local, the field and the constructor parameter together.
            id = R.id.trName;
            TableRow trName = ViewBindings.findChildViewById(root, id);
            if (trName == null) break missingId;
            id = R.id.tvCoupon;
            TextView tvCoupon = ViewBindings.findChildViewById(root, id);
            if (tvCoupon == null) break missingId;
            id = R.id.tv_fix_status;
            TextView tvFixStatus = ViewBindings.findChildViewById(root, id);
            if (tvFixStatus == null) break missingId;
            id = R.id.tv_follow;
            TextView tvFollow = ViewBindings.findChildViewById(root, id);
            if (tvFollow == null) break missingId;
            id = R.id.tv_follower;
            TextView tvFollower = ViewBindings.findChildViewById(root, id);
            if (tvFollower == null) break missingId;
            id = R.id.tv_rank_level;
            TextView tvRankLevel = ViewBindings.findChildViewById(root, id);
            if (tvRankLevel == null) break missingId;
            id = R.id.tvShop;
            TextView tvShop = ViewBindings.findChildViewById(root, id);
            if (tvShop == null) break missingId;
            id = R.id.tvTime;
            TextView tvTime = ViewBindings.findChildViewById(root, id);
            if (tvTime == null) break missingId;
            id = R.id.tvTimeTitle;
            TextView tvTimeTitle = ViewBindings.findChildViewById(root, id);
            if (tvTimeTitle == null) break missingId;
            id = R.id.tv_topup;
            TextView tvTopup = ViewBindings.findChildViewById(root, id);
            if (tvTopup == null) break missingId;
            id = R.id.uid;
            TextView uid = ViewBindings.findChildViewById(root, id);
            if (uid == null) break missingId;
            id = R.id.vip;
            TextView vip = ViewBindings.findChildViewById(root, id);
            if (vip == null) break missingId;
            // Last lookup before construction. A new view added to the layout must get a lookup
            // here, a constructor parameter, a field and an argument below, all in matching order.
            id = R.id.withdraw;
            CustomItemPersonView withdraw = ViewBindings.findChildViewById(root, id);
            // Passing this check means every lookup above returned non-null, so the constructor
            // receives no null view.
            if (withdraw == null) break missingId;

            // Arguments follow the constructor's parameter order exactly. Root is cast to
            // FrameLayout only here, after all lookups succeed, so a non-FrameLayout root with
            // every child present fails with a ClassCastException, while one missing a child fails
            // first with the missing-view exception.
            return new PersonFragmentBinding(
                    (FrameLayout) root,
                    flPic,
                    blackList,
                    btnQrCode,
                    btnReward,
                    btnShop,
                    btnSliver,
                    btnVip,
                    concern,
                    concernList,
                    constraintLayout3,
                    contactLine,
                    coupon,
                    describe,
                    documentsVJ,
                    edit,
                    expensePlayplay,
                    fans,
                    feedBack,
                    follow,
                    followList,
                    followUS,
                    gameCenter,
                    gradeList,
                    headerBanner,
                    icon,
                    icon1,
                    icon2,
                    icon3,
                    icon4,
                    iconTicket,
                    image6,
                    imageGameCenter,
                    imgMission,
                    imgRankLevel,
                    imageView18,
                    imageView7,
                    imagemLive,
                    imgBgCover,
                    imgButtonCoupon,
                    imgButtonFollow,
                    imgButtonFollower,
                    imgCouponMe,
                    imgFollowStart,
                    imgFollowerStart,
                    imgNotificationGame,
                    imgNotificationMission,
                    imgStar,
                    imgStatus,
                    imgVip,
                    imgVipRank,
                    ivTime,
                    layoutFixStatus,
                    layoutFollow,
                    layoutFollower,
                    layoutLevelRank1,
                    layoutLevelRank2,
                    layoutLinearMiddle,
                    layoutTop1,
                    linearTop,
                    mLiFollow,
                    mLive,
                    mScrollView,
                    manual,
                    meDiary,
                    meTicket,
                    mean,
                    mission,
                    money,
                    myPlayPlay,
                    name,
                    nameReward,
                    nameTicket,
                    notify,
                    payCouponList,
                    pointReward,
                    pointSliver,
                    pointTicket,
                    rankLevel,
                    ranking,
                    ratingStar,
                    rules,
                    setting,
                    settingVJ,
                    settingVjChat,
                    show3,
                    show4,
                    show5,
                    showGameCenter,
                    showGameCenterNext,
                    showMission,
                    showMissionGift,
                    ivShowRankLevelNext,
                    showTicket,
                    showmLive,
                    smartRefreshLayout,
                    textView18,
                    textView29,
                    textViewGame,
                    time,
                    total,
                    trName,
                    tvCoupon,
                    tvFixStatus,
                    tvFollow,
                    tvFollower,
                    tvRankLevel,
                    tvShop,
                    tvTime,
                    tvTimeTitle,
                    tvTopup,
                    uid,
                    vip,
                    withdraw
            );
        }
        // Reached only through a break, with id holding the failing view's id. getResourceName
        // returns the full name in the package:type/entry form, so the message names the view
        // exactly instead of showing a bare integer.
        String resourceName = root.getResources().getResourceName(id);
        // The missing view is reported as a NullPointerException with a readable message, not as a
        // later null dereference. Callers receive no binding in this case.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Inflates without a parent and without attaching. With a null parent the inflater cannot
     * build layout parameters for the root, so the root's layout attributes are not applied until
     * it is added somewhere.
     */
    public static PersonFragmentBinding inflate(LayoutInflater inflater) {
        // Delegates with attachToParent false; the other overload touches parent only when that
        // flag is true, so null is accepted on this path.
        return inflate(inflater, null, false);
    }

    /**
     * parent must be non-null when attachToParent is true, since it is dereferenced to add the
     * view. When parent is non-null and attachToParent is false, parent is still used to build the
     * root's layout parameters without attaching.
     */
    public static PersonFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflation never attaches by itself (the last argument is false), so the returned view is
        // the layout's own root rather than parent. That root is what bind needs.
        View view = inflater.inflate(R.layout.fragment_person, parent, false);
        // Attaching happens manually after inflation, which keeps view pointing at the layout root
        // while still honoring the caller's request to add it to parent.
        if (attachToParent) {
            // The view is added before bind runs, so if bind throws because of a missing view, the
            // partly bound tree is already attached to parent.
            parent.addView(view);
        }
        // The inflated root is validated and wrapped by bind, so both inflate overloads follow the
        // same missing-view and type rules.
        return bind(view);
    }

    /**
     * Narrows ViewBinding's getRoot return type to FrameLayout, so callers need no cast.
     */
    @Override
    public FrameLayout getRoot() {
        // Returns the same root view given to bind (or produced by inflate), not a copy.
        return root;
    }
}
