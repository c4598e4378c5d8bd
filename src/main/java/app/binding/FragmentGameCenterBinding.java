/*
 * Gives a fragment typed references to the views of the fragment_game_center layout: a
 * ConstraintLayout root with a title bar, tabs, a ViewPager, two LinearLayout groups and an
 * embedded banner. bind is the single place views are resolved, and both inflate overloads end
 * there. It builds the object only after all six children are found, including the banner, which
 * it wraps as a BannerBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FragmentGameCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager callLogPager;

  /**
   * Wraps the header_banner view in its own binding class, so the banner is not exposed as a raw
   * View.
   */
  @NonNull
  public final BannerBinding headerBanner;

  @NonNull
  public final LinearLayout linearTop;

  @NonNull
  public final LinearLayout parentCallLog;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titleBar;

  private FragmentGameCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager callLogPager, @NonNull BannerBinding headerBanner,
      @NonNull LinearLayout linearTop, @NonNull LinearLayout parentCallLog,
      @NonNull TabLayout tabs, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.callLogPager = callLogPager;
    this.headerBanner = headerBanner;
    this.linearTop = linearTop;
    this.parentCallLog = parentCallLog;
    this.tabs = tabs;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, is used only for layout params, because attachToRoot is false; a
    // fragment's onCreateView usually calls this with attachToParent false, since the fragment
    // manager attaches the view.
    View root = inflater.inflate(R.layout.fragment_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameCenterBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.call_log_viewpager;
      ViewPager callLogPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (callLogPager == null) {
        break missingId;
      }

      id = R.id.header_banner;
      View headerBanner = ViewBindings.findChildViewById(rootView, id);
      if (headerBanner == null) {
        break missingId;
      }
      // The banner is bound only after its null check, so a missing header_banner is reported
      // under its own id instead of failing inside BannerBinding.bind.
      BannerBinding binding_headerBanner = BannerBinding.bind(headerBanner);

      id = R.id.linearTop;
      LinearLayout linearTop = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearTop == null) {
        break missingId;
      }

      id = R.id.parent_call_log;
      LinearLayout parentCallLog = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (parentCallLog == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new FragmentGameCenterBinding((ConstraintLayout) rootView, callLogPager,
          binding_headerBanner, linearTop, parentCallLog, tabs, titleBar);
    }
    // Reached only through a break, with id set to the failed lookup; with call_log_viewpager
    // missing, no other lookup runs and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
