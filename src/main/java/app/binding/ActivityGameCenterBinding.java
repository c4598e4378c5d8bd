/*
 * Gives callers typed references to the views of the activity_game_center layout. Both inflate
 * overloads build the tree and pass its root to bind. bind finds each required child in a fixed
 * order, wraps the header_banner subtree in a BannerBinding and only then calls the private
 * constructor, so an instance exists only when all six children were found. Each instance reflects
 * one inflated tree and must be rebuilt if that tree is replaced.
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

public final class ActivityGameCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager callLogPager;

  /**
   * A nested binding rather than a plain View, so the banner's own children are reached through
   * it.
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

  private ActivityGameCenterBinding(@NonNull ConstraintLayout rootView,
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
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false and attachment happens by hand below; a non-null parent still
    // lets the inflater create matching layout params. attachToParent true with a null parent
    // makes parent.addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_game_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameCenterBinding bind(@NonNull View rootView) {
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

      // The cast assumes the layout root is a ConstraintLayout; any other root class throws
      // ClassCastException here, after every child lookup has passed.
      return new ActivityGameCenterBinding((ConstraintLayout) rootView, callLogPager,
          binding_headerBanner, linearTop, parentCallLog, tabs, titleBar);
    }
    // Only reached by a break, so id still holds the identifier set just before the failed lookup;
    // with tabs absent, id is R.id.tabs and its full resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
