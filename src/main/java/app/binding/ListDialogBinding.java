/*
 * Binds list_dialog into eight final fields: a LinearLayout holding a title, a close image, an
 * image frame with an ImageView, a SuperRecyclerView and a row with two Buttons. Both inflate
 * overloads create the tree and pass its root to bind. bind looks the eight views up in order and
 * constructs the binding only when none is missing; a missing view stops binding with a
 * NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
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
 * Views of list_dialog.
 */
public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleTextView;

  /**
   * Typed ImageView; a view with this id of an unrelated type makes the assignment in bind throw
   * ClassCastException.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final FrameLayout imageLayout;

  /**
   * Looked up under the whole root, not under imageLayout, so it is found wherever it sits in the
   * tree.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SuperRecyclerView recyclerView;

  /**
   * Both buttons are found from the root, not through this field.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private ListDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleTextView, @NonNull ImageView closeButton, @NonNull FrameLayout imageLayout, @NonNull ImageView imageView, @NonNull SuperRecyclerView recyclerView, @NonNull LinearLayout actionLayout, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.titleTextView = titleTextView;
    this.closeButton = closeButton;
    this.imageLayout = imageLayout;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.actionLayout = actionLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller gets a detached root without parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot false keeps the returned view equal to the layout root that bind casts; the
    // optional attach follows and requires a non-null parent.
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id is reassigned ahead of each lookup; with recycler_view missing, four lookups pass, the
    // last three are skipped, and the message names id/recycler_view.
    missingId: {
      id = R.id.title_text_view;
      TextView titleTextView = ViewBindings.findChildViewById(rootView, id);
      if (titleTextView == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.image_layout;
      FrameLayout imageLayout = ViewBindings.findChildViewById(rootView, id);
      if (imageLayout == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      SuperRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.first_button;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // The root cast comes after the lookups, so a non-LinearLayout root fails only once all
      // eight views were found.
      return new ListDialogBinding((LinearLayout) rootView, titleTextView, closeButton, imageLayout, imageView, recyclerView, actionLayout, firstButton, secondButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
