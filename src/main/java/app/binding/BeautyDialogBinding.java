/*
 * Binds the beauty dialog's views: two FrameLayout layers, an IndicatorSeekBar, compare, toggle
 * and reset icons, and a TabLayout above a ViewPager. inflate builds beauty_dialog and passes the
 * root to bind. bind finds all eight views in a fixed order and either returns an immutable
 * binding or throws, naming the first missing id. Callers read the public fields directly; this
 * class attaches no listeners and links no tabs to pages.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.view.IndicatorSeekBar;

/**
 * Views of beauty_dialog.
 */
public final class BeautyDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; this root is a FrameLayout, unlike the nested overlayLayout and
   * consumeLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout overlayLayout;

  @NonNull
  public final FrameLayout consumeLayout;

  /**
   * A custom seek bar class; this type must match the view class declared for indicator_seek_bar,
   * or the typed assignment in bind fails at run time.
   */
  @NonNull
  public final IndicatorSeekBar indicatorSeekBar;

  @NonNull
  public final ImageView compareIcon;

  @NonNull
  public final ImageView toggleIcon;

  @NonNull
  public final ImageView resetIcon;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Private; only bind calls it, after all eight views have been checked non-null.
   */
  private BeautyDialogBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout overlayLayout, @NonNull FrameLayout consumeLayout, @NonNull IndicatorSeekBar indicatorSeekBar, @NonNull ImageView compareIcon, @NonNull ImageView toggleIcon, @NonNull ImageView resetIcon, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.overlayLayout = overlayLayout;
    this.consumeLayout = consumeLayout;
    this.indicatorSeekBar = indicatorSeekBar;
    this.compareIcon = compareIcon;
    this.toggleIcon = toggleIcon;
    this.resetIcon = resetIcon;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BeautyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent sizes the root's layout params at inflation, and the root is added to it only when
   * attachToParent is true.
   */
  @NonNull
  public static BeautyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.beauty_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BeautyDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The order here sets which id is reported: with both toggle_icon and view_pager absent, the
    // break happens at toggle_icon, so only that name is reported.
    missingId: {
      id = R.id.overlay_layout;
      FrameLayout overlayLayout = ViewBindings.findChildViewById(rootView, id);
      if (overlayLayout == null) {
        break missingId;
      }

      id = R.id.consume_layout;
      FrameLayout consumeLayout = ViewBindings.findChildViewById(rootView, id);
      if (consumeLayout == null) {
        break missingId;
      }

      id = R.id.indicator_seek_bar;
      IndicatorSeekBar indicatorSeekBar = ViewBindings.findChildViewById(rootView, id);
      if (indicatorSeekBar == null) {
        break missingId;
      }

      id = R.id.compare_icon;
      ImageView compareIcon = ViewBindings.findChildViewById(rootView, id);
      if (compareIcon == null) {
        break missingId;
      }

      id = R.id.toggle_icon;
      ImageView toggleIcon = ViewBindings.findChildViewById(rootView, id);
      if (toggleIcon == null) {
        break missingId;
      }

      id = R.id.reset_icon;
      ImageView resetIcon = ViewBindings.findChildViewById(rootView, id);
      if (resetIcon == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached after every lookup succeeds; the root must be a FrameLayout.
      return new BeautyDialogBinding((FrameLayout) rootView, overlayLayout, consumeLayout, indicatorSeekBar, compareIcon, toggleIcon, resetIcon, tabLayout, viewPager);
    }
    // getResourceName turns the numeric id kept from the failed step back into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
