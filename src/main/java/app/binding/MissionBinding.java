/*
 * Wraps the activity_mission view tree, rooted in a ConstraintLayout, and exposes twenty-three
 * child views as final fields. The inflate overloads build the tree and pass it to bind. bind
 * looks up each child by id in a fixed order, turns the banner_show child into a nested
 * BannerShowBinding, and builds the holder through the private constructor. The first lookup that
 * returns null stops bind, which throws with that id's resource name. A returned instance
 * therefore never has a null field. The type of each field also fixes the cast bind applies to the
 * matching view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

/**
 * A view binding class for the layout {@code activity_mission.xml}.
 */
public final class MissionBinding implements ViewBinding {
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  /**
   * Holds the nested binding built from the banner_show child rather than that view itself, so the
   * banner's inner views are reached through it.
   */
  @NonNull
  public final BannerShowBinding bannerShow;

  /**
   * Typed as AppCompatTextView, so bind's cast needs the view with id commit to be that class or a
   * subclass of it.
   */
  @NonNull
  public final AppCompatTextView commit;

  @NonNull
  public final AppCompatTextView commitCheckin;

  @NonNull
  public final ImageView icon3;

  @NonNull
  public final ImageView icon3Login;

  @NonNull
  public final LinearLayout layoutLogin;

  @NonNull
  public final LinearLayout layoutName;

  /**
   * Uses the imported ConstraintLayout, which is the same class the root is declared with by its
   * full name.
   */
  @NonNull
  public final ConstraintLayout linearBottom;

  @NonNull
  public final ConstraintLayout linearBottomLogin;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout linearTopLogin;

  @NonNull
  public final ConstraintLayout missionCheckin;

  @NonNull
  public final ConstraintLayout missionReward;

  @NonNull
  public final TextView nameCheckin;

  @NonNull
  public final TextView nameCheckinDes;

  @NonNull
  public final TextView nameLoginDes;

  @NonNull
  public final TextView nameMissionDes;

  @NonNull
  public final TextView nameMissionDes2;

  @NonNull
  public final TextView nameReward;

  @NonNull
  public final TextView rewardValue;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Kept as a plain View; bind casts nothing for it, so any view type with id viewLine fits.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLineLogin;

  /**
   * Only bind calls this private constructor. Many parameters share a type, such as the eight
   * TextViews, so a swap in the argument order at the end of bind would compile and silently put
   * the wrong view into a field.
   */
  private MissionBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull BannerShowBinding bannerShow, @NonNull AppCompatTextView commit,
      @NonNull AppCompatTextView commitCheckin, @NonNull ImageView icon3,
      @NonNull ImageView icon3Login, @NonNull LinearLayout layoutLogin,
      @NonNull LinearLayout layoutName, @NonNull ConstraintLayout linearBottom,
      @NonNull ConstraintLayout linearBottomLogin, @NonNull LinearLayout linearTop,
      @NonNull LinearLayout linearTopLogin, @NonNull ConstraintLayout missionCheckin,
      @NonNull ConstraintLayout missionReward, @NonNull TextView nameCheckin,
      @NonNull TextView nameCheckinDes, @NonNull TextView nameLoginDes,
      @NonNull TextView nameMissionDes, @NonNull TextView nameMissionDes2,
      @NonNull TextView nameReward, @NonNull TextView rewardValue, @NonNull TitleBar titleBar,
      @NonNull View viewLine, @NonNull View viewLineLogin) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.commit = commit;
    this.commitCheckin = commitCheckin;
    this.icon3 = icon3;
    this.icon3Login = icon3Login;
    this.layoutLogin = layoutLogin;
    this.layoutName = layoutName;
    this.linearBottom = linearBottom;
    this.linearBottomLogin = linearBottomLogin;
    this.linearTop = linearTop;
    this.linearTopLogin = linearTopLogin;
    this.missionCheckin = missionCheckin;
    this.missionReward = missionReward;
    this.nameCheckin = nameCheckin;
    this.nameCheckinDes = nameCheckinDes;
    this.nameLoginDes = nameLoginDes;
    this.nameMissionDes = nameMissionDes;
    this.nameMissionDes2 = nameMissionDes2;
    this.nameReward = nameReward;
    this.rewardValue = rewardValue;
    this.titleBar = titleBar;
    this.viewLine = viewLine;
    this.viewLineLogin = viewLineLogin;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MissionBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MissionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root. The parent only
    // supplies layout params and is added to by hand when attachToParent is true, which then needs
    // it non-null.
    View root = inflater.inflate(R.layout.activity_mission, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MissionBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Twenty-three lookups run in declaration order, and the first null breaks out to the throw
    // with its id kept in id. For example, if mission_reward and reward_value are both absent,
    // mission_reward is reported because it is checked first.
    missingId: {
      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // The banner is bound as soon as it is found, so whatever BannerShowBinding.bind throws
      // surfaces before any of the other twenty-two views is checked.
      BannerShowBinding bindingBannerShow = BannerShowBinding.bind(bannerShow);

      id = R.id.commit;
      // A view with this id that is not an AppCompatTextView fails here with ClassCastException,
      // not with the missing-view error.
      AppCompatTextView commit = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.commitCheckin;
      AppCompatTextView commitCheckin = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (commitCheckin == null) {
        break missingId;
      }

      id = R.id.icon3;
      ImageView icon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3 == null) {
        break missingId;
      }

      id = R.id.icon3Login;
      ImageView icon3Login = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon3Login == null) {
        break missingId;
      }

      id = R.id.layout_login;
      LinearLayout layoutLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLogin == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.linearBottom;
      ConstraintLayout linearBottom = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBottom == null) {
        break missingId;
      }

      id = R.id.linearBottomLogin;
      ConstraintLayout linearBottomLogin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBottomLogin == null) {
        break missingId;
      }

      id = R.id.linearTop;
      LinearLayout linearTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.linearTopLogin;
      LinearLayout linearTopLogin = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTopLogin == null) {
        break missingId;
      }

      id = R.id.mission_checkin;
      ConstraintLayout missionCheckin = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionCheckin == null) {
        break missingId;
      }

      id = R.id.mission_reward;
      ConstraintLayout missionReward = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (missionReward == null) {
        break missingId;
      }

      id = R.id.name_checkin;
      TextView nameCheckin = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameCheckin == null) {
        break missingId;
      }

      id = R.id.name_checkin_des;
      TextView nameCheckinDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameCheckinDes == null) {
        break missingId;
      }

      id = R.id.name_login_des;
      TextView nameLoginDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameLoginDes == null) {
        break missingId;
      }

      id = R.id.name_mission_des;
      TextView nameMissionDes = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameMissionDes == null) {
        break missingId;
      }

      id = R.id.name_mission_des2;
      TextView nameMissionDes2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameMissionDes2 == null) {
        break missingId;
      }

      id = R.id.name_reward;
      TextView nameReward = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameReward == null) {
        break missingId;
      }

      id = R.id.reward_value;
      TextView rewardValue = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rewardValue == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Like viewLineLogin below, this is taken as a plain View with no cast.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLineLogin;
      View viewLineLogin = ViewBindings.findChildViewById(rootView, id);
      if (viewLineLogin == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the root cast comes last, so a root of the wrong
      // type fails here rather than earlier.
      return new MissionBinding((ConstraintLayout) rootView, bindingBannerShow, commit,
          commitCheckin, icon3, icon3Login, layoutLogin, layoutName, linearBottom,
          linearBottomLogin, linearTop, linearTopLogin, missionCheckin, missionReward, nameCheckin,
          nameCheckinDes, nameLoginDes, nameMissionDes, nameMissionDes2, nameReward, rewardValue,
          titleBar, viewLine, viewLineLogin);
    }
    // getResourceName turns the id left by the failed lookup into its package:id/entry name for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
