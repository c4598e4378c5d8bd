/*
 * Binds the fragment_message layout, a LinearLayout root with twenty-one required children: a
 * CheckBox, an included banner wrapped in BannerShowBinding, ConstraintLayouts, FrameLayouts,
 * LinearLayouts, an ImageView, a SuperRecyclerView and several TextViews. inflate always ends in
 * bind. bind resolves each child by id in field order and throws a NullPointerException naming the
 * first absent id, so a returned binding has no null field. The selectDelete field does not share
 * its id's name: it holds the view found under R.id.select_total.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox allSelected;

  /**
   * Holds the included banner through its own binding; the views inside the include are reached
   * via this object.
   */
  @NonNull
  public final BannerShowBinding bannerShow;

  @NonNull
  public final ConstraintLayout flTabChat;

  @NonNull
  public final ConstraintLayout flTabRequest;

  @NonNull
  public final FrameLayout flTextTabChat;

  @NonNull
  public final FrameLayout flTextTabRequest;

  @NonNull
  public final ImageView iv2;

  @NonNull
  public final FrameLayout lineUnderTabChat;

  @NonNull
  public final FrameLayout lineUnderTabRequest;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout parentClear;

  @NonNull
  public final TextView selectHide;

  /**
   * Set from the view found under R.id.select_total, which the constructor receives as its
   * selectTotal parameter.
   */
  @NonNull
  public final TextView selectDelete;

  @NonNull
  public final ConstraintLayout service;

  @NonNull
  public final TextView serviceNum;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TextView tv2;

  @NonNull
  public final TextView tvNumberOfChat;

  @NonNull
  public final TextView tvNumberOfRequest;

  @NonNull
  public final TextView tvTabChat;

  @NonNull
  public final TextView tvTabRequest;

  /**
   * Private, so every instance comes from bind with all arguments non-null; the argument order in
   * bind must line up with these parameters one for one.
   */
  private FragmentMessageBinding(@NonNull LinearLayout rootView, @NonNull CheckBox allSelected,
      @NonNull BannerShowBinding bannerShow, @NonNull ConstraintLayout flTabChat,
      @NonNull ConstraintLayout flTabRequest, @NonNull FrameLayout flTextTabChat,
      @NonNull FrameLayout flTextTabRequest, @NonNull ImageView iv2,
      @NonNull FrameLayout lineUnderTabChat, @NonNull FrameLayout lineUnderTabRequest,
      @NonNull LinearLayout llTabContainer, @NonNull LinearLayout parentClear,
      @NonNull TextView selectHide, @NonNull TextView selectTotal,
      @NonNull ConstraintLayout service, @NonNull TextView serviceNum,
      @NonNull SuperRecyclerView superRecyclerView, @NonNull TextView tv2,
      @NonNull TextView tvNumberOfChat, @NonNull TextView tvNumberOfRequest,
      @NonNull TextView tvTabChat, @NonNull TextView tvTabRequest) {
    this.rootView = rootView;
    this.allSelected = allSelected;
    this.bannerShow = bannerShow;
    this.flTabChat = flTabChat;
    this.flTabRequest = flTabRequest;
    this.flTextTabChat = flTextTabChat;
    this.flTextTabRequest = flTextTabRequest;
    this.iv2 = iv2;
    this.lineUnderTabChat = lineUnderTabChat;
    this.lineUnderTabRequest = lineUnderTabRequest;
    this.llTabContainer = llTabContainer;
    this.parentClear = parentClear;
    this.selectHide = selectHide;
    this.selectDelete = selectTotal;
    this.service = service;
    this.serviceNum = serviceNum;
    this.superRecyclerView = superRecyclerView;
    this.tv2 = tv2;
    this.tvNumberOfChat = tvNumberOfChat;
    this.tvNumberOfRequest = tvNumberOfRequest;
    this.tvTabChat = tvTabChat;
    this.tvTabRequest = tvTabRequest;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached; with no parent, the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; the root is added to it below when attachToParent
    // is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.all_selected;
      // Each lookup casts to the local's declared type, so a view of another class under that id
      // throws ClassCastException rather than counting as missing.
      CheckBox allSelected = ViewBindings.findChildViewById(rootView, id);
      if (allSelected == null) {
        break missingId;
      }

      id = R.id.banner_show;
      // Kept as a plain View because only the wrapped binding is stored; the null check comes
      // before wrapping so a missing include is reported by id rather than passed on as null.
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // Wrapping happens before the later lookups, so anything thrown here surfaces ahead of a
      // missing flTabChat or any later id.
      BannerShowBinding binding_bannerShow = BannerShowBinding.bind(bannerShow);

      id = R.id.flTabChat;
      ConstraintLayout flTabChat = ViewBindings.findChildViewById(rootView, id);
      if (flTabChat == null) {
        break missingId;
      }

      id = R.id.flTabRequest;
      ConstraintLayout flTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (flTabRequest == null) {
        break missingId;
      }

      id = R.id.flTextTabChat;
      FrameLayout flTextTabChat = ViewBindings.findChildViewById(rootView, id);
      if (flTextTabChat == null) {
        break missingId;
      }

      id = R.id.flTextTabRequest;
      FrameLayout flTextTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (flTextTabRequest == null) {
        break missingId;
      }

      id = R.id.iv2;
      ImageView iv2 = ViewBindings.findChildViewById(rootView, id);
      if (iv2 == null) {
        break missingId;
      }

      id = R.id.lineUnderTabChat;
      FrameLayout lineUnderTabChat = ViewBindings.findChildViewById(rootView, id);
      if (lineUnderTabChat == null) {
        break missingId;
      }

      id = R.id.lineUnderTabRequest;
      FrameLayout lineUnderTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (lineUnderTabRequest == null) {
        break missingId;
      }

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.parent_clear;
      LinearLayout parentClear = ViewBindings.findChildViewById(rootView, id);
      if (parentClear == null) {
        break missingId;
      }

      id = R.id.selectHide;
      TextView selectHide = ViewBindings.findChildViewById(rootView, id);
      if (selectHide == null) {
        break missingId;
      }

      id = R.id.select_total;
      TextView selectTotal = ViewBindings.findChildViewById(rootView, id);
      if (selectTotal == null) {
        break missingId;
      }

      id = R.id.service;
      ConstraintLayout service = ViewBindings.findChildViewById(rootView, id);
      if (service == null) {
        break missingId;
      }

      id = R.id.service_num;
      TextView serviceNum = ViewBindings.findChildViewById(rootView, id);
      if (serviceNum == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.tv2;
      TextView tv2 = ViewBindings.findChildViewById(rootView, id);
      if (tv2 == null) {
        break missingId;
      }

      id = R.id.tvNumberOfChat;
      TextView tvNumberOfChat = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfChat == null) {
        break missingId;
      }

      id = R.id.tvNumberOfRequest;
      TextView tvNumberOfRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvNumberOfRequest == null) {
        break missingId;
      }

      id = R.id.tvTabChat;
      TextView tvTabChat = ViewBindings.findChildViewById(rootView, id);
      if (tvTabChat == null) {
        break missingId;
      }

      id = R.id.tvTabRequest;
      TextView tvTabRequest = ViewBindings.findChildViewById(rootView, id);
      if (tvTabRequest == null) {
        break missingId;
      }

      // The root is cast only after all twenty-one lookups succeed, so a missing child is reported
      // before a root of the wrong type can raise ClassCastException.
      return new FragmentMessageBinding((LinearLayout) rootView, allSelected, binding_bannerShow,
          flTabChat, flTabRequest, flTextTabChat, flTextTabRequest, iv2, lineUnderTabChat,
          lineUnderTabRequest, llTabContainer, parentClear, selectHide, selectTotal, service,
          serviceNum, superRecyclerView, tv2, tvNumberOfChat, tvNumberOfRequest, tvTabChat,
          tvTabRequest);
    }
    // For instance, if every view up to service_num is present but super_recycler_view is missing,
    // id holds R.id.super_recycler_view and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
