/*
 * Holds typed references to the views of the discover_location layout so callers need not look
 * them up again. Either inflate overload builds the view tree and hands it to bind. bind finds
 * five children by id, hands the filter_panel subtree to FilterPanelBinding.bind, and stores the
 * results in final fields through the private constructor. An instance does not change once built.
 * A missing child, or a root of the wrong class, stops construction with an exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of discover_location.
 */
public final class DiscoverLocationBinding implements ViewBinding {
  /**
   * The view passed to bind, cast to FrameLayout; getRoot returns this same object.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout listContainer;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ImageView filterButton;

  /**
   * Nested binding over the filter_panel subtree, built by FilterPanelBinding.bind from the view
   * found in bind.
   */
  @NonNull
  public final FilterPanelBinding filterPanel;

  private DiscoverLocationBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout listContainer, @NonNull SmartRefreshLayout refreshLayout, @NonNull TextView emptyText, @NonNull ImageView filterButton, @NonNull FilterPanelBinding filterPanel) {
    this.rootView = rootView;
    this.listContainer = listContainer;
    this.refreshLayout = refreshLayout;
    this.emptyText = emptyText;
    this.filterButton = filterButton;
    this.filterPanel = filterPanel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DiscoverLocationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DiscoverLocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout parameters for the root.
    // Attaching is done by hand below, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.discover_location, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DiscoverLocationBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.list_container;
      FrameLayout listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.filter;
      ImageView filterButton = ViewBindings.findChildViewById(rootView, id);
      if (filterButton == null) {
        break missingId;
      }

      id = R.id.filter_panel;
      // Found as a plain View because FilterPanelBinding.bind resolves its children next. That
      // call casts the view to FrameLayout, and if one of its three views is absent it throws
      // naming its own missing child, not filter_panel.
      View filterPanelView = ViewBindings.findChildViewById(rootView, id);
      if (filterPanelView == null) {
        break missingId;
      }
      FilterPanelBinding filterPanel = FilterPanelBinding.bind(filterPanelView);

      return new DiscoverLocationBinding((FrameLayout) rootView, listContainer, refreshLayout, emptyText, filterButton, filterPanel);
    }
    // Reached only through a break, with id holding the lookup that returned null; getResourceName
    // turns it into the package-qualified name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
