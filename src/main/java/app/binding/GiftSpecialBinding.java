/*
 * Resolves the seventeen child views of the gift_special layout into typed fields below a
 * FrameLayout root. The views fall into four groups in lookup order: a close button and the gift
 * image, the sender's avatar, name and two VIP images, the countdown block with its give text and
 * a button, and a ranking block ending in a RecyclerView. inflate creates the tree and hands it to
 * bind. bind either returns a complete binding or throws on the first missing id, so a caller
 * never gets a half-filled instance.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of gift_special: a special gift with its sender, the boom countdown and the ranking.
 */
public final class GiftSpecialBinding implements ViewBinding {
  /**
   * Returned by getRoot. It comes from a cast of the bind argument, so the layout's root must be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final ImageView imgSpecial;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final TextView tvUserName;

  /**
   * The user row has two separate VIP images, this one and imgVipRank, each looked up under its
   * own id.
   */
  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  @NonNull
  public final TextView tvBoomTime;

  /**
   * Container found under layout_boom. tvBoomTime is looked up just before it as a separate view,
   * by its own id.
   */
  @NonNull
  public final LinearLayout layoutBoom;

  @NonNull
  public final TextView tvGive;

  @NonNull
  public final Button btnGot;

  /**
   * The ranking block repeats the user row's pattern with its own ids: avatar, two VIP images, a
   * name and a data text.
   */
  @NonNull
  public final LinearLayout layoutRank;

  @NonNull
  public final ImageView imgRankUser;

  @NonNull
  public final ImageView imgRankVip;

  @NonNull
  public final ImageView imgRankVipRank;

  @NonNull
  public final TextView tvRankName;

  @NonNull
  public final TextView tvRankData;

  /**
   * Only the view is held. Nothing here sets an adapter or layout manager, and a RecyclerView
   * shows no rows until the caller sets both.
   */
  @NonNull
  public final RecyclerView rvRank;

  /**
   * Eleven of these parameters share the types ImageView and TextView, so swapping two of them in
   * a call would still compile. Keep the order identical to the call at the end of bind.
   */
  private GiftSpecialBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnClose, @NonNull ImageView imgSpecial, @NonNull ImageView imgUser, @NonNull TextView tvUserName, @NonNull ImageView imgVip, @NonNull ImageView imgVipRank, @NonNull TextView tvBoomTime, @NonNull LinearLayout layoutBoom, @NonNull TextView tvGive, @NonNull Button btnGot, @NonNull LinearLayout layoutRank, @NonNull ImageView imgRankUser, @NonNull ImageView imgRankVip, @NonNull ImageView imgRankVipRank, @NonNull TextView tvRankName, @NonNull TextView tvRankData, @NonNull RecyclerView rvRank) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.imgSpecial = imgSpecial;
    this.imgUser = imgUser;
    this.tvUserName = tvUserName;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.tvBoomTime = tvBoomTime;
    this.layoutBoom = layoutBoom;
    this.tvGive = tvGive;
    this.btnGot = btnGot;
    this.layoutRank = layoutRank;
    this.imgRankUser = imgRankUser;
    this.imgRankVip = imgRankVip;
    this.imgRankVipRank = imgRankVipRank;
    this.tvRankName = tvRankName;
    this.tvRankData = tvRankData;
    this.rvRank = rvRank;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftSpecialBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching. The caller has to add getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftSpecialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only for layout params. The root is attached at most once, in the step
    // below.
    View root = inflater.inflate(R.layout.gift_special, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, or a NullPointerException
      // results.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftSpecialBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is reassigned before every lookup, so after a break it names the failed view. For
    // example, a layout lacking both tv_boom_time and rv_rank reports tv_boom_time, the earlier of
    // the two steps.
    missingId: {
      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.img_special;
      ImageView imgSpecial = ViewBindings.findChildViewById(rootView, id);
      if (imgSpecial == null) {
        break missingId;
      }

      id = R.id.img_user;
      ImageView imgUser = ViewBindings.findChildViewById(rootView, id);
      if (imgUser == null) {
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

      id = R.id.tv_boom_time;
      TextView tvBoomTime = ViewBindings.findChildViewById(rootView, id);
      if (tvBoomTime == null) {
        break missingId;
      }

      id = R.id.layout_boom;
      LinearLayout layoutBoom = ViewBindings.findChildViewById(rootView, id);
      if (layoutBoom == null) {
        break missingId;
      }

      id = R.id.tv_give;
      TextView tvGive = ViewBindings.findChildViewById(rootView, id);
      if (tvGive == null) {
        break missingId;
      }

      id = R.id.btn_got;
      Button btnGot = ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.layout_rank;
      LinearLayout layoutRank = ViewBindings.findChildViewById(rootView, id);
      if (layoutRank == null) {
        break missingId;
      }

      id = R.id.img_rank_user;
      ImageView imgRankUser = ViewBindings.findChildViewById(rootView, id);
      if (imgRankUser == null) {
        break missingId;
      }

      id = R.id.img_rank_vip;
      ImageView imgRankVip = ViewBindings.findChildViewById(rootView, id);
      if (imgRankVip == null) {
        break missingId;
      }

      id = R.id.img_rank_vip_rank;
      ImageView imgRankVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imgRankVipRank == null) {
        break missingId;
      }

      id = R.id.tv_rank_name;
      TextView tvRankName = ViewBindings.findChildViewById(rootView, id);
      if (tvRankName == null) {
        break missingId;
      }

      id = R.id.tv_rank_data;
      TextView tvRankData = ViewBindings.findChildViewById(rootView, id);
      if (tvRankData == null) {
        break missingId;
      }

      id = R.id.rv_rank;
      RecyclerView rvRank = ViewBindings.findChildViewById(rootView, id);
      if (rvRank == null) {
        break missingId;
      }

      // Reached only after all seventeen lookups succeed, so every field passed here is non-null.
      return new GiftSpecialBinding((FrameLayout) rootView, btnClose, imgSpecial, imgUser, tvUserName, imgVip, imgVipRank, tvBoomTime, layoutBoom, tvGive, btnGot, layoutRank, imgRankUser, imgRankVip, imgRankVipRank, tvRankName, tvRankData, rvRank);
    }
    // The numeric id is turned into its "package:type/entry" resource name so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
