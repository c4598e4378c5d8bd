/*
 * Gives callers typed references to the views of the activity_start layout, whose RelativeLayout
 * root holds eight required children, among them a library Banner and a LinearTimerView. The
 * inflate overloads create the tree and delegate to bind. bind resolves all eight children in
 * declaration order and calls the private constructor only when none is missing; otherwise it
 * throws before any binding exists. The result is a fixed snapshot of one tree, so re-inflating
 * the layout needs a new binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;
import com.youth.banner.Banner;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import io.github.krtkush.lineartimer.LinearTimerView;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  public final Banner banner;

  @NonNull
  public final FrameLayout layoutSkip;

  @NonNull
  public final LinearLayout linearProgress;

  @NonNull
  public final LinearTimerView linearTimer;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView15;

  @NonNull
  public final ImageView welcomeImg;

  @NonNull
  public final ImageView welcomeImgBear;

  /**
   * Declared after the public fields but still set first in the constructor; kept private and
   * exposed only through getRoot, which returns it as a RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  private ActivityStartBinding(@NonNull RelativeLayout rootView, @NonNull Banner banner,
      @NonNull FrameLayout layoutSkip, @NonNull LinearLayout linearProgress,
      @NonNull LinearTimerView linearTimer, @NonNull ProgressBar progressBar,
      @NonNull TextView textView15, @NonNull ImageView welcomeImg,
      @NonNull ImageView welcomeImgBear) {
    this.rootView = rootView;
    this.banner = banner;
    this.layoutSkip = layoutSkip;
    this.linearProgress = linearProgress;
    this.linearTimer = linearTimer;
    this.progressBar = progressBar;
    this.textView15 = textView15;
    this.welcomeImg = welcomeImg;
    this.welcomeImgBear = welcomeImgBear;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's placement is left to whoever attaches it later, for example
    // setContentView.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never lets the inflater attach; with attachToParent true the root is added by hand, which
    // requires a non-null parent or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    // Looks up each required child; the first missing one is reported by its resource name.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = (Banner) ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.layout_skip;
      FrameLayout layoutSkip = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutSkip == null) {
        break missingId;
      }

      id = R.id.linear_progress;
      LinearLayout linearProgress = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearProgress == null) {
        break missingId;
      }

      id = R.id.linearTimer;
      // Each cast trusts the found view's class: a view with this id but a different type throws
      // ClassCastException instead of taking the missing-id path.
      LinearTimerView linearTimer = (LinearTimerView) ViewBindings.findChildViewById(rootView, id);
      if (linearTimer == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView15;
      TextView textView15 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView15 == null) {
        break missingId;
      }

      id = R.id.welcome_img;
      ImageView welcomeImg = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeImg == null) {
        break missingId;
      }

      id = R.id.welcome_img_bear;
      ImageView welcomeImgBear = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (welcomeImgBear == null) {
        break missingId;
      }

      return new ActivityStartBinding((RelativeLayout) rootView, banner, layoutSkip, linearProgress,
          linearTimer, progressBar, textView15, welcomeImg, welcomeImgBear);
    }
    // id keeps the value of the lookup that failed because every step assigns it first; if
    // welcome_img_bear alone were missing, all seven earlier lookups run and the message names
    // welcome_img_bear.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
