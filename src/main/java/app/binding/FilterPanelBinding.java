/*
 * Binds filter_panel: a FrameLayout root holding a content layout, a close image and a submit
 * button. It works on its own through inflate, and also nested, since DiscoverLocationBinding.bind
 * passes its filter_panel view to this bind. In the nested case the view passed in must itself be
 * a FrameLayout. A child missing here raises an exception naming that child, not filter_panel.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included filter_panel layout.
 */
public final class FilterPanelBinding implements ViewBinding {
  /**
   * The view passed to bind: either a freshly inflated filter_panel or the included one handed
   * over by an outer binding.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout filterContent;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnSubmit;

  private FilterPanelBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout filterContent, @NonNull ImageView btnClose, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.filterContent = filterContent;
    this.btnClose = btnClose;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterPanelBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only layout parameters come from the parent; attachment is done afterward and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.filter_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterPanelBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups search only below rootView, so the three ids must sit inside this panel; a view with
    // the same id elsewhere on the screen is not found.
    missingId: {
      id = R.id.filter_content;
      LinearLayout filterContent = ViewBindings.findChildViewById(rootView, id);
      if (filterContent == null) {
        break missingId;
      }

      id = R.id.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // The cast checks the root type only after all three children are found, so a wrong root
      // class shows up as ClassCastException rather than a missing-view message.
      return new FilterPanelBinding((FrameLayout) rootView, filterContent, btnClose, btnSubmit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
