/*
 * Binds a ranking header showing three places, each made of the same seven views: a rank layout, a
 * name row, an avatar, name and money texts, and the vip and vip-rank image views. Both inflate
 * overloads create the root and delegate to bind. bind fetches all twenty-one children by id in a
 * fixed order and passes them to the private constructor. A missing child throws a
 * NullPointerException with that id's resource name, so a built binding always has every place
 * fully populated.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included rank_header layout: the first, second and third places of a ranking.
 */
public final class RankHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * First-place group; the second and third groups below repeat the same seven view types in the
   * same order.
   */
  @NonNull
  public final LinearLayout firstVipRankLayout;

  @NonNull
  public final LinearLayout llFirstName;

  @NonNull
  public final ImageView firstAvatar;

  @NonNull
  public final TextView firstName;

  @NonNull
  public final TextView firstMoney;

  @NonNull
  public final ImageView firstVip;

  @NonNull
  public final ImageView firstVipRank;

  /**
   * Start of the second-place group; bind looks the groups up in this field order.
   */
  @NonNull
  public final LinearLayout secondVipRankLayout;

  @NonNull
  public final LinearLayout llSecoundName;

  @NonNull
  public final ImageView secondAvatar;

  @NonNull
  public final TextView secondName;

  @NonNull
  public final TextView secondMoney;

  @NonNull
  public final ImageView secondVip;

  @NonNull
  public final ImageView secondVipRank;

  /**
   * Start of the third-place group, the last seven lookups in bind.
   */
  @NonNull
  public final LinearLayout thirdVipRankLayout;

  @NonNull
  public final LinearLayout llThirdName;

  @NonNull
  public final ImageView thirdAvatar;

  @NonNull
  public final TextView thirdName;

  @NonNull
  public final TextView thirdMoney;

  @NonNull
  public final ImageView thirdVip;

  @NonNull
  public final ImageView thirdVipRank;

  /**
   * Private; its argument order matches bind's lookup order: first group, then second, then third.
   * Swapping two arguments of the same type would still compile but bind the wrong view.
   */
  private RankHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout firstVipRankLayout, @NonNull LinearLayout llFirstName, @NonNull ImageView firstAvatar, @NonNull TextView firstName, @NonNull TextView firstMoney, @NonNull ImageView firstVip, @NonNull ImageView firstVipRank, @NonNull LinearLayout secondVipRankLayout, @NonNull LinearLayout llSecoundName, @NonNull ImageView secondAvatar, @NonNull TextView secondName, @NonNull TextView secondMoney, @NonNull ImageView secondVip, @NonNull ImageView secondVipRank, @NonNull LinearLayout thirdVipRankLayout, @NonNull LinearLayout llThirdName, @NonNull ImageView thirdAvatar, @NonNull TextView thirdName, @NonNull TextView thirdMoney, @NonNull ImageView thirdVip, @NonNull ImageView thirdVipRank) {
    this.rootView = rootView;
    this.firstVipRankLayout = firstVipRankLayout;
    this.llFirstName = llFirstName;
    this.firstAvatar = firstAvatar;
    this.firstName = firstName;
    this.firstMoney = firstMoney;
    this.firstVip = firstVip;
    this.firstVipRank = firstVipRank;
    this.secondVipRankLayout = secondVipRankLayout;
    this.llSecoundName = llSecoundName;
    this.secondAvatar = secondAvatar;
    this.secondName = secondName;
    this.secondMoney = secondMoney;
    this.secondVip = secondVip;
    this.secondVipRank = secondVipRank;
    this.thirdVipRankLayout = thirdVipRankLayout;
    this.llThirdName = llThirdName;
    this.thirdAvatar = thirdAvatar;
    this.thirdName = thirdName;
    this.thirdMoney = thirdMoney;
    this.thirdVip = thirdVip;
    this.thirdVipRank = thirdVipRank;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RankHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RankHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attached only when asked, after inflation; attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.rank_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RankHeaderBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups go group by group, and the first null breaks out so later ids are never checked. If
    // the whole second group were absent, the seven first-place views are found, id is left at
    // R.id.second_vip_rank_layout, and that name is reported.
    missingId: {
      id = R.id.first_vip_rank_layout;
      // The result is cast to the field's declared type, so a view with a matching id but a
      // different class throws ClassCastException rather than counting as missing.
      LinearLayout firstVipRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (firstVipRankLayout == null) {
        break missingId;
      }

      id = R.id.ll_first_name;
      LinearLayout llFirstName = ViewBindings.findChildViewById(rootView, id);
      if (llFirstName == null) {
        break missingId;
      }

      id = R.id.first_avatar;
      ImageView firstAvatar = ViewBindings.findChildViewById(rootView, id);
      if (firstAvatar == null) {
        break missingId;
      }

      id = R.id.first_name;
      TextView firstName = ViewBindings.findChildViewById(rootView, id);
      if (firstName == null) {
        break missingId;
      }

      id = R.id.first_money;
      TextView firstMoney = ViewBindings.findChildViewById(rootView, id);
      if (firstMoney == null) {
        break missingId;
      }

      id = R.id.first_vip;
      ImageView firstVip = ViewBindings.findChildViewById(rootView, id);
      if (firstVip == null) {
        break missingId;
      }

      id = R.id.first_vip_rank;
      ImageView firstVipRank = ViewBindings.findChildViewById(rootView, id);
      if (firstVipRank == null) {
        break missingId;
      }

      // Second-place group, the same seven lookups as the first.
      id = R.id.second_vip_rank_layout;
      LinearLayout secondVipRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (secondVipRankLayout == null) {
        break missingId;
      }

      id = R.id.ll_secound_name;
      LinearLayout llSecoundName = ViewBindings.findChildViewById(rootView, id);
      if (llSecoundName == null) {
        break missingId;
      }

      id = R.id.second_avatar;
      ImageView secondAvatar = ViewBindings.findChildViewById(rootView, id);
      if (secondAvatar == null) {
        break missingId;
      }

      id = R.id.second_name;
      TextView secondName = ViewBindings.findChildViewById(rootView, id);
      if (secondName == null) {
        break missingId;
      }

      id = R.id.second_money;
      TextView secondMoney = ViewBindings.findChildViewById(rootView, id);
      if (secondMoney == null) {
        break missingId;
      }

      id = R.id.second_vip;
      ImageView secondVip = ViewBindings.findChildViewById(rootView, id);
      if (secondVip == null) {
        break missingId;
      }

      id = R.id.second_vip_rank;
      ImageView secondVipRank = ViewBindings.findChildViewById(rootView, id);
      if (secondVipRank == null) {
        break missingId;
      }

      // Third-place group; its last lookup, third_vip_rank, is the final check before
      // construction.
      id = R.id.third_vip_rank_layout;
      LinearLayout thirdVipRankLayout = ViewBindings.findChildViewById(rootView, id);
      if (thirdVipRankLayout == null) {
        break missingId;
      }

      id = R.id.ll_third_name;
      LinearLayout llThirdName = ViewBindings.findChildViewById(rootView, id);
      if (llThirdName == null) {
        break missingId;
      }

      id = R.id.third_avatar;
      ImageView thirdAvatar = ViewBindings.findChildViewById(rootView, id);
      if (thirdAvatar == null) {
        break missingId;
      }

      id = R.id.third_name;
      TextView thirdName = ViewBindings.findChildViewById(rootView, id);
      if (thirdName == null) {
        break missingId;
      }

      id = R.id.third_money;
      TextView thirdMoney = ViewBindings.findChildViewById(rootView, id);
      if (thirdMoney == null) {
        break missingId;
      }

      id = R.id.third_vip;
      ImageView thirdVip = ViewBindings.findChildViewById(rootView, id);
      if (thirdVip == null) {
        break missingId;
      }

      id = R.id.third_vip_rank;
      ImageView thirdVipRank = ViewBindings.findChildViewById(rootView, id);
      if (thirdVipRank == null) {
        break missingId;
      }

      // All twenty-one lookups returned non-null to reach here; the root must also be a
      // LinearLayout, or this cast throws.
      return new RankHeaderBinding((LinearLayout) rootView, firstVipRankLayout, llFirstName, firstAvatar, firstName, firstMoney, firstVip, firstVipRank, secondVipRankLayout, llSecoundName, secondAvatar, secondName, secondMoney, secondVip, secondVipRank, thirdVipRankLayout, llThirdName, thirdAvatar, thirdName, thirdMoney, thirdVip, thirdVipRank);
    }
    // id holds whichever lookup broke out, and getResourceName turns it into a readable resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
