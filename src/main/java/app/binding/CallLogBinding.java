/*
 * Gives typed access to the views of the call-log layout so callers need no lookups of their own.
 * Both inflate overloads build the layout and pass its root to bind, or a caller can call bind on
 * a root it already has. bind looks up each required child by id in a fixed order and wraps the
 * banner_show child in its own BannerShowBinding. Only when every lookup succeeds does it call the
 * private constructor; otherwise it throws, naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.live.handsomecall.R;

/**
 * Binding for R.layout.activity_call_log.
 */
public final class CallLogBinding implements ViewBinding {
  /**
   * Exposed through getRoot. bind casts the root to LinearLayout, so the layout's top element must
   * be a LinearLayout or the cast throws.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  /**
   * Holds the nested binding built from the banner_show view, not the raw view, so callers reach
   * the banner's children through it.
   */
  @NonNull
  public final BannerShowBinding bannerShow;

  @NonNull
  public final XTabLayout callLogTab;

  @NonNull
  public final ViewPager callLogViewPager;

  @NonNull
  public final ImageView deleteImage;

  @NonNull
  public final ConstraintLayout parentCallLog;

  private CallLogBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull BannerShowBinding bannerShow, @NonNull XTabLayout callLogTab,
      @NonNull ViewPager callLogViewPager, @NonNull ImageView deleteImage,
      @NonNull ConstraintLayout parentCallLog) {
    this.rootView = rootView;
    this.back = back;
    this.bannerShow = bannerShow;
    this.callLogTab = callLogTab;
    this.callLogViewPager = callLogViewPager;
    this.deleteImage = deleteImage;
    this.parentCallLog = parentCallLog;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed even when attachToParent is true, so the inflater only takes layout params
    // from parent. Attaching happens on the next line instead, which needs a non-null parent in
    // that case.
    View root = inflater.inflate(R.layout.activity_call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores id before its lookup, so a break leaves id on the view that was absent. For
    // example, if call_log_tab is missing, back and banner_show were already found, the later ids
    // are never tried, and the message names call_log_tab.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.banner_show;
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // Runs only after banner_show was found. The resulting binding, not the view, is what the
      // constructor receives.
      BannerShowBinding binding_bannerShow = BannerShowBinding.bind(bannerShow);

      id = R.id.call_log_tab;
      XTabLayout callLogTab = ViewBindings.findChildViewById(rootView, id);
      if (callLogTab == null) {
        break missingId;
      }

      id = R.id.call_log_viewpager;
      ViewPager callLogViewPager = ViewBindings.findChildViewById(rootView, id);
      if (callLogViewPager == null) {
        break missingId;
      }

      id = R.id.imgDelete;
      ImageView deleteImage = ViewBindings.findChildViewById(rootView, id);
      if (deleteImage == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      ConstraintLayout parentCallLog = ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      return new CallLogBinding((LinearLayout) rootView, back, binding_bannerShow, callLogTab,
          callLogViewPager, deleteImage, parentCallLog);
    }
    // getResourceName turns the int id into its package:id/entry name so the exception message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
