/*
 * Binds the views of the fragment_timeline layout under a FrameLayout root: a notification image,
 * a SuperRecyclerView list, an empty-state LinearLayout and a scroll-to-top image. inflate
 * produces the tree and hands it to bind. bind checks btn_notification, super_recycler_view,
 * layout_empty and img_scroll_top in that order. It stops at the first one missing with a
 * NullPointerException naming it, and otherwise fills the final fields through the private
 * constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

/**
 * Views of fragment_timeline.
 */
public final class FragmentTimelineBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView btnNotification;

  /**
   * The field is named listView, but bind finds it under the super_recycler_view id, so a search
   * by field name will not find it in the layout.
   */
  @NonNull
  public final SuperRecyclerView listView;

  /**
   * layoutEmpty is held alongside the list so both can be reached from this one binding.
   */
  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final ImageView imgScrollTop;

  private FragmentTimelineBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnNotification, @NonNull SuperRecyclerView listView, @NonNull LinearLayout layoutEmpty, @NonNull ImageView imgScrollTop) {
    this.rootView = rootView;
    this.btnNotification = btnNotification;
    this.listView = listView;
    this.layoutEmpty = layoutEmpty;
    this.imgScrollTop = imgScrollTop;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, leaving the root detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTimelineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params. The manual addView attaches it, and a null
    // parent with attachToParent true throws there.
    View root = inflater.inflate(R.layout.fragment_timeline, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step sets id before searching, so if one lookup fails, the message after the block
    // names that id and not an earlier one.
    missingId: {
      id = R.id.btn_notification;
      ImageView btnNotification = ViewBindings.findChildViewById(rootView, id);
      if (btnNotification == null) {
        break missingId;
      }

      id = R.id.super_recycler_view;
      SuperRecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.img_scroll_top;
      ImageView imgScrollTop = ViewBindings.findChildViewById(rootView, id);
      if (imgScrollTop == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The cast fails with ClassCastException if
      // rootView is not a FrameLayout.
      return new FragmentTimelineBinding((FrameLayout) rootView, btnNotification, listView, layoutEmpty, imgScrollTop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
