/*
 * Binds the home_list layout into a SuperRecyclerView and a nested binding for an included
 * empty-state layout. bind first finds the list by id, then finds the included root and hands it
 * to EmptyLayoutBinding.bind. Both inflate overloads finish by calling bind, which throws on the
 * first id it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

/**
 * Views of home_list (as HomeListFragment2 uses it).
 */
public final class HomeListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the id super_recycler_view, not under an id named after the field.
   */
  @NonNull
  public final SuperRecyclerView recyclerView;

  /**
   * A nested binding, not a view. Its own children are resolved by EmptyLayoutBinding.bind, and
   * its root is reached through layoutEmpty.getRoot().
   */
  @NonNull
  public final EmptyLayoutBinding layoutEmpty;

  private HomeListBinding(@NonNull FrameLayout rootView, @NonNull SuperRecyclerView recyclerView, @NonNull EmptyLayoutBinding layoutEmpty) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Only layout params come from the parent. Any attaching happens once, below, and needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.home_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeListBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.super_recycler_view;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      // Looked up as a plain View because only its id is checked here. Its children are resolved
      // by the nested binding's bind on the next step.
      View layoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmptyView == null) {
        break missingId;
      }
      EmptyLayoutBinding layoutEmpty = EmptyLayoutBinding.bind(layoutEmptyView);

      // The root is cast to FrameLayout, so a home_list root of any other type throws
      // ClassCastException.
      return new HomeListBinding((FrameLayout) rootView, recyclerView, layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
