/*
 * Holds typed references to the close frame, the list of round choices and the confirm button of
 * the pk_round layout, all inside a FrameLayout root. inflate creates the layout and forwards the
 * root to bind, which checks the three children in that order and builds the object only if each
 * one is found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of pk_round: the choice of a PK round length.
 */
public final class PkRoundBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout closeLayout;

  /**
   * Bound with no adapter; the list's items come from whatever adapter the caller sets.
   */
  @NonNull
  public final RecyclerView roundList;

  @NonNull
  public final Button confirmButton;

  private PkRoundBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout closeLayout, @NonNull RecyclerView roundList, @NonNull Button confirmButton) {
    this.rootView = rootView;
    this.closeLayout = closeLayout;
    this.roundList = roundList;
    this.confirmButton = confirmButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkRoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root for callers that add it to a container themselves.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkRoundBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.pk_round, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkRoundBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // For a layout with close_layout and round_list but no confirm_button, the first two lookups
    // succeed, the third breaks with id at R.id.confirm_button, and the exception names that ID.
    missingId: {
      id = R.id.close_layout;
      FrameLayout closeLayout = ViewBindings.findChildViewById(rootView, id);
      if (closeLayout == null) {
        break missingId;
      }

      id = R.id.round_list;
      RecyclerView roundList = ViewBindings.findChildViewById(rootView, id);
      if (roundList == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The cast to FrameLayout assumes the layout's root type, which getRoot also returns.
      return new PkRoundBinding((FrameLayout) rootView, closeLayout, roundList, confirmButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
