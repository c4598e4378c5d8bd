/*
 * Holds typed references to a page indicator and a ViewPager2 under a LinearLayout root. Both
 * inflate overloads go through bind, which finds the two children in order and throws naming the
 * first missing id. A returned binding therefore has both fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.live.handsomecall.R;

import me.relex.circleindicator.CircleIndicator3;

/** ViewBinding for {@code fragment_gift_view.xml}. */
public final class GiftViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final ViewPager2 pager;

  private GiftViewBinding(@NonNull LinearLayout rootView, @NonNull CircleIndicator3 indicator,
      @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GiftViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent only as a source of layout params.
    // Attaching, when requested, is done by addView, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.fragment_gift_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GiftViewBinding bind(@NonNull View rootView) {
    int id;
    // The block is left by break as soon as a lookup returns null, and only the full path reaches
    // the return.
    missingId: {
      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      // The field is named pager, but the id looked up is viewPage2.
      id = R.id.viewPage2;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new GiftViewBinding((LinearLayout) rootView, indicator, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
