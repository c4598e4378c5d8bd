/*
 * Binds the empty_layout layout, which needs a single child lookup, tv_empty. The constructor
 * copies the root and that text view into seven public fields. Every root alias therefore refers
 * to one LinearLayout and every text alias to one TextView, so text set through tvEmpty is the
 * text read through emptyText. inflate and bind follow the same inflate-then-look-up path as the
 * other bindings here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of the included empty_layout: the root (emptyLayout, llEmpty, emptyRoot) and its message
 * text (emptyView, tvEmpty, emptyMessage, emptyText); callers spell the two views these ways.
 */
public final class EmptyLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final LinearLayout emptyRoot;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final TextView tvEmpty;

  @NonNull
  public final TextView emptyMessage;

  @NonNull
  public final TextView emptyText;

  /**
   * Takes just two views and assigns every alias from them rather than looking anything up, so the
   * aliases cannot point at different objects.
   */
  private EmptyLayoutBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.emptyLayout = rootView;
    this.llEmpty = rootView;
    this.emptyRoot = rootView;
    this.emptyView = emptyView;
    this.tvEmpty = emptyView;
    this.emptyMessage = emptyView;
    this.emptyText = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.empty_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptyLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // tv_empty is the only required id; if the layout lacks it, the exception names it and no
      // other view is checked.
      id = R.id.tv_empty;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root doubles as emptyLayout, llEmpty and emptyRoot, so it must be a LinearLayout or
      // this cast throws ClassCastException.
      return new EmptyLayoutBinding((LinearLayout) rootView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
