/*
 * Wraps an inflated base_list_fragment view tree and exposes five required children through final
 * fields, with a LinearLayout as the root. The inflate overloads build the tree and pass it to
 * bind. bind looks up each child by id in a fixed order and either builds the holder or throws,
 * naming the first id it could not find. The banner child is held as a nested BannerShowBinding.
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
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

/**
 * A view binding class for the layout {@code base_list_fragment.xml}.
 */
public final class BaseListFragmentBinding implements ViewBinding {
  /**
   * The layout root returned by getRoot; bind casts the passed view to LinearLayout, so any other
   * root type fails there.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerShowBinding bannerShow;

  @NonNull
  public final ImageView imgToTopScroll;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  @NonNull
  public final TitleBar titleBar;

  private BaseListFragmentBinding(@NonNull LinearLayout rootView,
      @NonNull BannerShowBinding bannerShow, @NonNull ImageView imgToTopScroll,
      @NonNull TextView errorText, @NonNull SuperRecyclerView superRecyclerView,
      @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.imgToTopScroll = imgToTopScroll;
    this.errorText = errorText;
    this.superRecyclerView = superRecyclerView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BaseListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the call returns the layout's own root; the parent only supplies
    // layout params. When attachToParent is true the parent is added to by hand, so it must then
    // be non-null.
    View root = inflater.inflate(R.layout.base_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BaseListFragmentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this block to the throw below, with id still holding the id
    // that was not found; reaching the return means all five were present.
    missingId: {
      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // The banner view is turned into its own binding as soon as it is found, so whatever
      // BannerShowBinding.bind throws surfaces before the later views are checked.
      BannerShowBinding bindingBannerShow = BannerShowBinding.bind(bannerShow);

      id = R.id.imgToTopScroll;
      ImageView imgToTopScroll = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgToTopScroll == null) {
        break missingId;
      }

      id = R.id.mTvError;
      TextView errorText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecyclerView = (SuperRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (superRecyclerView == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new BaseListFragmentBinding((LinearLayout) rootView, bindingBannerShow, imgToTopScroll,
          errorText, superRecyclerView, titleBar);
    }
    // For example, if imgToTopScroll is absent, id holds R.id.imgToTopScroll and getResourceName
    // gives its package:id/entry name for the message; a view found with the wrong type fails its
    // cast with ClassCastException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
