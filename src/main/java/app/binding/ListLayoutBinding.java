/*
 * Binds list_layout into final fields: a LinearLayout holding a TitleBar, a SuperRecyclerView and
 * a TextView. inflate builds the tree, and bind resolves the three views in order, throwing on the
 * first one missing.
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
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

/**
 * Views of list_layout.
 */
public final class ListLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Looked up by the id super_recycler_view; the field name and the id name differ, so searching
   * the layout for this field's name will not find it.
   */
  @NonNull
  public final SuperRecyclerView superRecycler;

  @NonNull
  public final TextView emptyView;

  private ListLayoutBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull SuperRecyclerView superRecycler, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.superRecycler = superRecycler;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent; the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so it is the layout root; attachToParent true then needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.list_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLayoutBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If empty_view is missing, both earlier lookups pass and id still holds R.id.empty_view, so
    // the exception names id/empty_view.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView superRecycler = ViewBindings.findChildViewById(rootView, id);
      if (superRecycler == null) {
        break missingId;
      }

      id = R.id.empty_view;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      return new ListLayoutBinding((LinearLayout) rootView, titleBar, superRecycler, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
