/*
 * Gives callers typed references to the dialog_red_packet_result layout, whose ConstraintLayout
 * root holds eleven required children, among them a button, a RecyclerView, a second
 * ConstraintLayout and several images and texts. The inflate overloads build the tree and hand its
 * root to bind. bind checks each child in a fixed order and constructs the binding only when all
 * are present, so every public field is non-null once a binding exists. Each lookup searches every
 * level below the root, not only its direct children.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;
import com.makeramen.roundedimageview.RoundedImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogRedPacketResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnGot;

  @NonNull
  public final ImageView imageView28;

  @NonNull
  public final ImageView imageView4;

  @NonNull
  public final ImageView imgVip;

  @NonNull
  public final ImageView imgVipRank;

  /**
   * A ConstraintLayout found below the root; it is a separate object from rootView, which is
   * private and returned by getRoot.
   */
  @NonNull
  public final ConstraintLayout layoutRanking;

  @NonNull
  public final LinearLayout linearLayout26;

  /**
   * Typed as the library's RoundedImageView, so the cast in bind fails with ClassCastException if
   * the view with logo_rank is a plain ImageView.
   */
  @NonNull
  public final RoundedImageView logoRank;

  @NonNull
  public final TextView mTvCouponRnk;

  @NonNull
  public final TextView mTvNameRank;

  @NonNull
  public final RecyclerView recycler;

  private DialogRedPacketResultBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnGot,
      @NonNull ImageView imageView28, @NonNull ImageView imageView4, @NonNull ImageView imgVip,
      @NonNull ImageView imgVipRank, @NonNull ConstraintLayout layoutRanking,
      @NonNull LinearLayout linearLayout26, @NonNull RoundedImageView logoRank,
      @NonNull TextView mTvCouponRnk, @NonNull TextView mTvNameRank,
      @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.btnGot = btnGot;
    this.imageView28 = imageView28;
    this.imageView4 = imageView4;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.layoutRanking = layoutRanking;
    this.linearLayout26 = linearLayout26;
    this.logoRank = logoRank;
    this.mTvCouponRnk = mTvCouponRnk;
    this.mTvNameRank = mTvNameRank;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRedPacketResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the caller attaches the root, for instance as dialog content.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRedPacketResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this call returns the layout root, not the parent; attachment, if
    // asked for, follows by hand and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_red_packet_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRedPacketResultBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.btn_got;
      Button btnGot = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnGot == null) {
        break missingId;
      }

      id = R.id.imageView28;
      ImageView imageView28 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView28 == null) {
        break missingId;
      }

      id = R.id.imageView4;
      ImageView imageView4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView4 == null) {
        break missingId;
      }

      id = R.id.img_vip;
      ImageView imgVip = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVip == null) {
        break missingId;
      }

      id = R.id.img_vip_rank;
      ImageView imgVipRank = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgVipRank == null) {
        break missingId;
      }

      id = R.id.layout_ranking;
      // Looked up from rootView like the rest; the later lookups still search from rootView, not
      // from this group.
      ConstraintLayout layoutRanking = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutRanking == null) {
        break missingId;
      }

      id = R.id.linearLayout26;
      LinearLayout linearLayout26 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearLayout26 == null) {
        break missingId;
      }

      id = R.id.logo_rank;
      RoundedImageView logoRank = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoRank == null) {
        break missingId;
      }

      id = R.id.mTvCouponRnk;
      TextView mTvCouponRnk = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvCouponRnk == null) {
        break missingId;
      }

      id = R.id.mTvNameRank;
      TextView mTvNameRank = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (mTvNameRank == null) {
        break missingId;
      }

      id = R.id.recycler;
      RecyclerView recycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // Twelve arguments in the constructor's order; several ImageViews and TextViews sit side by
      // side, so a swap here would compile and bind the wrong view to a field.
      return new DialogRedPacketResultBinding((ConstraintLayout) rootView, btnGot, imageView28,
          imageView4, imgVip, imgVipRank, layoutRanking, linearLayout26, logoRank, mTvCouponRnk,
          mTvNameRank, recycler);
    }
    // id names the first lookup that returned null; with btn_got present but imageView28 missing,
    // id is R.id.imageView28 and the nine later lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
