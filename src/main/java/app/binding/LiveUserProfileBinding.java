/*
 * Holds direct references to the views of the live_user_profile layout, so callers can reach them
 * without repeated lookups. Either inflate call creates the layout and passes its root to bind,
 * and bind can also be called on a root inflated elsewhere. bind looks up each required child in a
 * fixed order and wraps the user_level child in a UserLevelBinding. It builds an instance only
 * when every lookup succeeds, and otherwise throws. All fields are final and are set once by the
 * private constructor, so an instance never changes which views it points to.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of live_user_profile: a user card in the live room, with a full-size avatar view.
 */
public final class LiveUserProfileBinding implements ViewBinding {
  /**
   * The view that bind received, cast to FrameLayout. It is private, so getRoot is the only way to
   * reach it from outside.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under id dialog_live_view_user by searching below the root, never the root itself, so
   * this is a separate FrameLayout from rootView even though both have the same type.
   */
  @NonNull
  public final FrameLayout dialogLiveViewUser;

  @NonNull
  public final LinearLayout layoutHeader;

  /**
   * Bound from the view with id icon, not from an id that matches the field name; renaming icon in
   * the layout makes bind fail at this step.
   */
  @NonNull
  public final ImageView imgAvatar;

  @NonNull
  public final ImageView imgMenu;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final ImageView imgRatingStar;

  /**
   * A nested binding rather than a view: bind finds the user_level view and hands it to
   * UserLevelBinding.bind, and that view's children are reached through this object.
   */
  @NonNull
  public final UserLevelBinding userLevel;

  /**
   * Bound from the view with id uid.
   */
  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvDescribe;

  @NonNull
  public final TextView tvFollowNum;

  @NonNull
  public final TextView tvFollowLabel;

  @NonNull
  public final TextView tvFansNum;

  @NonNull
  public final TextView tvFansLabel;

  @NonNull
  public final ImageView imgLock;

  @NonNull
  public final LinearLayout layoutConcern;

  @NonNull
  public final ImageView imgFollow;

  @NonNull
  public final TextView tvFollow;

  /**
   * Bound from the view with id details_msg.
   */
  @NonNull
  public final LinearLayout layoutMessage;

  @NonNull
  public final ImageView imgChat;

  @NonNull
  public final LinearLayout layoutTa;

  @NonNull
  public final ImageView imgTa;

  @NonNull
  public final LinearLayout layoutReward;

  /**
   * Looked up by the camelCase id layoutBlock, as layoutReport is below, while most ids here use
   * underscores; bind depends on these exact spellings.
   */
  @NonNull
  public final LinearLayout layoutBlock;

  @NonNull
  public final LinearLayout layoutReport;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final LinearLayout layoutError;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final FrameLayout frameLayoutImage;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ImageView btnImageClose;

  private LiveUserProfileBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout dialogLiveViewUser, @NonNull LinearLayout layoutHeader, @NonNull ImageView imgAvatar, @NonNull ImageView imgMenu, @NonNull TextView tvUserName, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull ImageView imgRatingStar, @NonNull UserLevelBinding userLevel, @NonNull TextView tvUserId, @NonNull TextView tvDescribe, @NonNull TextView tvFollowNum, @NonNull TextView tvFollowLabel, @NonNull TextView tvFansNum, @NonNull TextView tvFansLabel, @NonNull ImageView imgLock, @NonNull LinearLayout layoutConcern, @NonNull ImageView imgFollow, @NonNull TextView tvFollow, @NonNull LinearLayout layoutMessage, @NonNull ImageView imgChat, @NonNull LinearLayout layoutTa, @NonNull ImageView imgTa, @NonNull LinearLayout layoutReward, @NonNull LinearLayout layoutBlock, @NonNull LinearLayout layoutReport, @NonNull ProgressBar progressBar, @NonNull LinearLayout layoutError, @NonNull TextView tvError, @NonNull FrameLayout frameLayoutImage, @NonNull ImageView imgIcon, @NonNull ImageView btnImageClose) {
    this.rootView = rootView;
    this.dialogLiveViewUser = dialogLiveViewUser;
    this.layoutHeader = layoutHeader;
    this.imgAvatar = imgAvatar;
    this.imgMenu = imgMenu;
    this.tvUserName = tvUserName;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.imgRatingStar = imgRatingStar;
    this.userLevel = userLevel;
    this.tvUserId = tvUserId;
    this.tvDescribe = tvDescribe;
    this.tvFollowNum = tvFollowNum;
    this.tvFollowLabel = tvFollowLabel;
    this.tvFansNum = tvFansNum;
    this.tvFansLabel = tvFansLabel;
    this.imgLock = imgLock;
    this.layoutConcern = layoutConcern;
    this.imgFollow = imgFollow;
    this.tvFollow = tvFollow;
    this.layoutMessage = layoutMessage;
    this.imgChat = imgChat;
    this.layoutTa = layoutTa;
    this.imgTa = imgTa;
    this.layoutReward = layoutReward;
    this.layoutBlock = layoutBlock;
    this.layoutReport = layoutReport;
    this.progressBar = progressBar;
    this.layoutError = layoutError;
    this.tvError = tvError;
    this.frameLayoutImage = frameLayoutImage;
    this.imgIcon = imgIcon;
    this.btnImageClose = btnImageClose;
  }

  /**
   * Returns the same FrameLayout that bind received; when inflate ran with attachToParent false,
   * this is the view the caller must add to a parent itself.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a parent and is left unattached until
   * the caller adds getRoot somewhere.
   */
  @NonNull
  public static LiveUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false even when attachToParent is true. The parent, if given, only supplies
    // layout params, and attaching happens in the next step, so bind always receives the layout's
    // own root and not the parent.
    View root = inflater.inflate(R.layout.live_user_profile, parent, false);
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a FrameLayout with every required id somewhere below it. Lookups search the
   * root's children and their subtrees, so an id set on the root itself does not count.
   */
  @NonNull
  public static LiveUserProfileBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step stores its id before the lookup, so when a lookup fails and the break leaves this
    // labeled block, id still holds the missing one. For example, if img_vip is absent, the steps
    // through tv_user_name succeed, id becomes R.id.img_vip, and the break jumps straight to the
    // code that throws, skipping all later lookups.
    missingId: {
      id = R.id.dialog_live_view_user;
      FrameLayout dialogLiveViewUser = ViewBindings.findChildViewById(rootView, id);
      if (dialogLiveViewUser == null) {
        break missingId;
      }

      id = R.id.layout_header;
      LinearLayout layoutHeader = ViewBindings.findChildViewById(rootView, id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.img_menu;
      ImageView imgMenu = ViewBindings.findChildViewById(rootView, id);
      if (imgMenu == null) {
        break missingId;
      }

      id = R.id.tv_user_name;
      TextView tvUserName = ViewBindings.findChildViewById(rootView, id);
      if (tvUserName == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.img_rating_star;
      ImageView imgRatingStar = ViewBindings.findChildViewById(rootView, id);
      if (imgRatingStar == null) {
        break missingId;
      }

      id = R.id.user_level;
      View userLevelView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }
      // Runs only once userLevelView was found. The missing-id report below covers just user_level
      // itself, not views inside it.
      UserLevelBinding userLevel = UserLevelBinding.bind(userLevelView);

      id = R.id.uid;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_describe;
      TextView tvDescribe = ViewBindings.findChildViewById(rootView, id);
      if (tvDescribe == null) {
        break missingId;
      }

      id = R.id.tv_follow_num;
      TextView tvFollowNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowNum == null) {
        break missingId;
      }

      id = R.id.tv_follow_label;
      TextView tvFollowLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowLabel == null) {
        break missingId;
      }

      id = R.id.tv_fans_num;
      TextView tvFansNum = ViewBindings.findChildViewById(rootView, id);
      if (tvFansNum == null) {
        break missingId;
      }

      id = R.id.tv_fans_label;
      TextView tvFansLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvFansLabel == null) {
        break missingId;
      }

      id = R.id.img_lock;
      ImageView imgLock = ViewBindings.findChildViewById(rootView, id);
      if (imgLock == null) {
        break missingId;
      }

      id = R.id.layout_concern;
      LinearLayout layoutConcern = ViewBindings.findChildViewById(rootView, id);
      if (layoutConcern == null) {
        break missingId;
      }

      id = R.id.img_follow;
      ImageView imgFollow = ViewBindings.findChildViewById(rootView, id);
      if (imgFollow == null) {
        break missingId;
      }

      id = R.id.tv_follow;
      TextView tvFollow = ViewBindings.findChildViewById(rootView, id);
      if (tvFollow == null) {
        break missingId;
      }

      id = R.id.details_msg;
      LinearLayout layoutMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutMessage == null) {
        break missingId;
      }

      id = R.id.img_chat;
      ImageView imgChat = ViewBindings.findChildViewById(rootView, id);
      if (imgChat == null) {
        break missingId;
      }

      id = R.id.layout_ta;
      LinearLayout layoutTa = ViewBindings.findChildViewById(rootView, id);
      if (layoutTa == null) {
        break missingId;
      }

      id = R.id.img_ta;
      ImageView imgTa = ViewBindings.findChildViewById(rootView, id);
      if (imgTa == null) {
        break missingId;
      }

      id = R.id.layout_reward;
      LinearLayout layoutReward = ViewBindings.findChildViewById(rootView, id);
      if (layoutReward == null) {
        break missingId;
      }

      id = R.id.layoutBlock;
      LinearLayout layoutBlock = ViewBindings.findChildViewById(rootView, id);
      if (layoutBlock == null) {
        break missingId;
      }

      id = R.id.layoutReport;
      LinearLayout layoutReport = ViewBindings.findChildViewById(rootView, id);
      if (layoutReport == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.layout_error;
      LinearLayout layoutError = ViewBindings.findChildViewById(rootView, id);
      if (layoutError == null) {
        break missingId;
      }

      id = R.id.tv_error;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.frame_layout_image;
      FrameLayout frameLayoutImage = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutImage == null) {
        break missingId;
      }

      id = R.id.img_icon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.btn_image_close;
      ImageView btnImageClose = ViewBindings.findChildViewById(rootView, id);
      if (btnImageClose == null) {
        break missingId;
      }

      // The cast throws ClassCastException if bind is given a root of another type, even when
      // every child was found.
      return new LiveUserProfileBinding((FrameLayout) rootView, dialogLiveViewUser, layoutHeader, imgAvatar, imgMenu, tvUserName, imgVip, imgVipRank, imgRatingStar, userLevel, tvUserId, tvDescribe, tvFollowNum, tvFollowLabel, tvFansNum, tvFansLabel, imgLock, layoutConcern, imgFollow, tvFollow, layoutMessage, imgChat, layoutTa, imgTa, layoutReward, layoutBlock, layoutReport, progressBar, layoutError, tvError, frameLayoutImage, imgIcon, btnImageClose);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message. The String named missingId is separate from the
    // block label of the same name, because Java keeps labels and variables apart.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so a layout lacking any required view makes
    // bind, and therefore inflate, fail at runtime with the first missing id in the message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
