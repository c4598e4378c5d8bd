/*
 * Binds a FrameLayout root holding six required children. There is only the three-argument
 * inflate, so callers always supply a parent (or null) and an attach flag, and inflate then passes
 * the new view to bind. bind looks each id up in order. It either returns a binding with every
 * field set or throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/** ViewBinding for {@code item_layout_play_play.xml}. */
public final class PlayItemBinding implements ViewBinding {
  /**
   * The root passed to bind, cast to FrameLayout; getRoot returns it.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final ImageView iconLock;

  @NonNull
  public final ImageView imgLogo;

  @NonNull
  public final LinearLayout layoutSign;

  @NonNull
  public final TextView timeDuration;

  @NonNull
  public final TextView tvName;

  private PlayItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView icon,
      @NonNull ImageView iconLock, @NonNull ImageView imgLogo, @NonNull LinearLayout layoutSign,
      @NonNull TextView timeDuration, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.icon = icon;
    this.iconLock = iconLock;
    this.imgLogo = imgLogo;
    this.layoutSign = layoutSign;
    this.timeDuration = timeDuration;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it. With
   * false, parent only shapes the inflated root's layout params.
   */
  @NonNull
  public static PlayItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(com.live.handsomecall.R.layout.item_layout_play_play, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayItemBinding bind(@NonNull View rootView) {
    int id;
    // A null result from any lookup breaks here and skips the constructor, so no partly filled
    // binding can be returned.
    missingId: {
      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.iconLock;
      ImageView iconLock = ViewBindings.findChildViewById(rootView, id);
      if (iconLock == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.imgLogo;
      ImageView imgLogo = ViewBindings.findChildViewById(rootView, id);
      if (imgLogo == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.layout_sign;
      LinearLayout layoutSign = ViewBindings.findChildViewById(rootView, id);
      if (layoutSign == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.timeDuration;
      TextView timeDuration = ViewBindings.findChildViewById(rootView, id);
      if (timeDuration == null) {
        break missingId;
      }

      id = com.live.handsomecall.R.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      return new PlayItemBinding((FrameLayout) rootView, icon, iconLock, imgLogo, layoutSign,
          timeDuration, tvName);
    }
    // id still holds the failed lookup, for example R.id.imgLogo when that view is absent, so the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
