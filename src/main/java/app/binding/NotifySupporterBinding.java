/*
 * Binds the activity_notify_new_supporter layout, a LinearLayout root, to nine children: two plain
 * Views, three LinearLayouts, a TitleBar, two TextViews and a ViewPager2. Callers either inflate
 * through one of the inflate overloads or call bind on an existing root. Every path ends in bind,
 * which is the only caller of the private constructor and throws if any of the nine ids cannot be
 * found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NotifySupporterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as plain View because bind stores the lookup result with no cast, so any view class
   * under this id is accepted.
   */
  @NonNull
  public final View lineUnderTabProfileWatcher;

  @NonNull
  public final View lineUnderTabSupporter;

  @NonNull
  public final LinearLayout llTabContainer;

  @NonNull
  public final LinearLayout llTabProfileWatcher;

  @NonNull
  public final LinearLayout llTabSupporter;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvTabProfileWatcher;

  @NonNull
  public final TextView tvTabSupporter;

  @NonNull
  public final ViewPager2 viewPager;

  private NotifySupporterBinding(@NonNull LinearLayout rootView,
      @NonNull View lineUnderTabProfileWatcher, @NonNull View lineUnderTabSupporter,
      @NonNull LinearLayout llTabContainer, @NonNull LinearLayout llTabProfileWatcher,
      @NonNull LinearLayout llTabSupporter, @NonNull TitleBar titleBar,
      @NonNull TextView tvTabProfileWatcher, @NonNull TextView tvTabSupporter,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.lineUnderTabProfileWatcher = lineUnderTabProfileWatcher;
    this.lineUnderTabSupporter = lineUnderTabSupporter;
    this.llTabContainer = llTabContainer;
    this.llTabProfileWatcher = llTabProfileWatcher;
    this.llTabSupporter = llTabSupporter;
    this.titleBar = titleBar;
    this.tvTabProfileWatcher = tvTabProfileWatcher;
    this.tvTabSupporter = tvTabSupporter;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotifySupporterBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the returned root is detached and
    // carries no layout parameters from the inflater.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotifySupporterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false in every case, and attaching is left to the addView below.
    // That way the same root object is passed to bind whether or not it gets attached.
    View root = inflater.inflate(R.layout.activity_notify_new_supporter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotifySupporterBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      id = R.id.lineUnderTabProfileWatcher;
      // No cast here, so this lookup can only fail by returning null. The cast lookups that follow
      // can also fail with ClassCastException.
      View lineUnderTabProfileWatcher = ViewBindings.findChildViewById(rootView, id);
      if (lineUnderTabProfileWatcher == null) {
        break missingId;
      }

      id = R.id.lineUnderTabSupporter;
      View lineUnderTabSupporter = ViewBindings.findChildViewById(rootView, id);
      if (lineUnderTabSupporter == null) {
        break missingId;
      }

      id = R.id.llTabContainer;
      LinearLayout llTabContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabContainer == null) {
        break missingId;
      }

      id = R.id.llTabProfileWatcher;
      LinearLayout llTabProfileWatcher =
          (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabProfileWatcher == null) {
        break missingId;
      }

      id = R.id.llTabSupporter;
      LinearLayout llTabSupporter = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (llTabSupporter == null) {
        break missingId;
      }

      // The id is title_bar while the field is titleBar, so a missing TitleBar is reported under
      // the title_bar resource name.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvTabProfileWatcher;
      TextView tvTabProfileWatcher = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabProfileWatcher == null) {
        break missingId;
      }

      id = R.id.tvTabSupporter;
      TextView tvTabSupporter = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTabSupporter == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = (ViewPager2) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Only reached when every lookup returned a view, so all fields of the new instance are
      // non-null, as their annotations declare.
      return new NotifySupporterBinding((LinearLayout) rootView, lineUnderTabProfileWatcher,
          lineUnderTabSupporter, llTabContainer, llTabProfileWatcher, llTabSupporter, titleBar,
          tvTabProfileWatcher, tvTabSupporter, viewPager);
    }
    // getResourceName gives a package:type/entry string, so a missing viewPager yields a message
    // ending in id/viewPager.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
