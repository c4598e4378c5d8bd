/*
 * Binds call_log: a SuperRecyclerView plus an empty-state group made of a FrameLayout, a
 * LinearLayout, an image and a text. bind resolves five ids in order, then builds the binding with
 * the FrameLayout root. That single list view is exposed under three field names. Any missing id
 * stops bind with that id's name in the exception.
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
import com.live.handsomecall.view.SuperRecyclerView;

/**
 * Views of call_log: one list screen used by many fragments. recyclerView, refreshLayout and
 * superRecyclerView are the same SuperRecyclerView (super_recycler_view, which the list base
 * classes look up by id); emptyView (no_empty) holds the empty state.
 */
public final class CallLogBinding2 implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under the super_recycler_view id; refreshLayout and superRecyclerView hold this same
   * object.
   */
  @NonNull
  public final SuperRecyclerView recyclerView;

  /**
   * An alias of recyclerView, not a separate refresh container; the constructor assigns the same
   * list view to it.
   */
  @NonNull
  public final SuperRecyclerView refreshLayout;

  @NonNull
  public final SuperRecyclerView superRecyclerView;

  /**
   * Found under the no_empty id, not under a name matching the field.
   */
  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LinearLayout emptyLayout;

  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final TextView emptyText;

  /**
   * Receives one SuperRecyclerView and stores it in three fields, so the layout needs only one
   * list view.
   */
  private CallLogBinding2(@NonNull FrameLayout rootView, @NonNull SuperRecyclerView recyclerView, @NonNull FrameLayout emptyView, @NonNull LinearLayout emptyLayout, @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    // Both aliases are set from the same argument as recyclerView, so all three fields stay the
    // same object for the binding's lifetime.
    this.refreshLayout = recyclerView;
    this.superRecyclerView = recyclerView;
    this.emptyView = emptyView;
    this.emptyLayout = emptyLayout;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLogBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root gets layout params from parent even when it is not attached; attaching happens only
   * when attachToParent is true.
   */
  @NonNull
  public static CallLogBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.call_log, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLogBinding2 bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run list first, then the empty-state views; if the list and empty_text are both
    // missing, only super_recycler_view is reported.
    missingId: {
      id = R.id.super_recycler_view;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.no_empty;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.empty_layout;
      LinearLayout emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Requires a FrameLayout root; recyclerView is passed once and fans out to three fields in
      // the constructor.
      return new CallLogBinding2((FrameLayout) rootView, recyclerView, emptyView, emptyLayout, emptyImage, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
