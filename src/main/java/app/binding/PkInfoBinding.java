/*
 * Holds a typed reference to the container LinearLayout inside the FrameLayout root of
 * layout_pk_info, so callers can fill that container without a lookup.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included layout_pk_info layout: the PK info strip.
 */
public final class PkInfoBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This differs from rootView: it is the LinearLayout child with ID container, while getRoot
   * returns the enclosing FrameLayout.
   */
  @NonNull
  public final LinearLayout container;

  private PkInfoBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation always passes false for attaching, so the root is attached at most once, by the
    // addView below.
    View root = inflater.inflate(R.layout.layout_pk_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkInfoBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // Constructed only after the lookup succeeds; otherwise control falls through to the
      // exception below, which names container.
      return new PkInfoBinding((FrameLayout) rootView, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
