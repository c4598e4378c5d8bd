/*
 * Holds the three required views of live_user_sheet under a FrameLayout root. Both inflate calls
 * pass the inflated root to bind, which finds back_area, close_button and recycler_view in that
 * order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of live_user_sheet.
 */
public final class LiveUserSheetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as plain View, so any view class carrying the back_area id satisfies the lookup.
   */
  @NonNull
  public final View backArea;

  @NonNull
  public final ImageView closeButton;

  /**
   * Nothing here sets an adapter or layout manager; the caller must supply both before the list
   * can show items.
   */
  @NonNull
  public final RecyclerView recyclerView;

  private LiveUserSheetBinding(@NonNull FrameLayout rootView, @NonNull View backArea, @NonNull ImageView closeButton, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.backArea = backArea;
    this.closeButton = closeButton;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveUserSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveUserSheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind then checks
    // and casts; attaching to parent is done separately below.
    View root = inflater.inflate(R.layout.live_user_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveUserSheetBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // With close_button missing, id stops at R.id.close_button, recycler_view is never searched,
    // and the exception names close_button.
    missingId: {
      id = R.id.back_area;
      View backArea = ViewBindings.findChildViewById(rootView, id);
      if (backArea == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Requires the root to be a FrameLayout; any other root type fails here with
      // ClassCastException after all three lookups pass.
      return new LiveUserSheetBinding((FrameLayout) rootView, backArea, closeButton, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
