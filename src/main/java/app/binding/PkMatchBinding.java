/*
 * Holds typed references to the sixteen required children of the pk_match layout, whose root is a
 * FrameLayout. inflate builds the layout and hands its root to bind. bind looks the children up in
 * declaration order and constructs the object only once every one is found; otherwise it throws,
 * naming the first one absent. The binding sets no listeners or visibility, so the code that holds
 * it decides how the five LinearLayout groups are shown and hidden.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of pk_match: choosing a PK opponent, waiting for the match and answering an invitation.
 */
public final class PkMatchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a plain View, so bind accepts any view class under outside_area, and only View
   * methods are available on it without a cast.
   */
  @NonNull
  public final View outsideArea;

  @NonNull
  public final LinearLayout chooseLayout;

  /**
   * Typed as ImageView despite its name, so Button-specific members are not available on it.
   */
  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final LinearLayout randomLayout;

  @NonNull
  public final Button randomButton;

  @NonNull
  public final LinearLayout vjListLayout;

  /**
   * The binding sets no adapter on this list; the caller supplies one.
   */
  @NonNull
  public final RecyclerView vjList;

  @NonNull
  public final TextView emptyVjText;

  @NonNull
  public final LinearLayout loadingLayout;

  @NonNull
  public final TextView loadingText;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final LinearLayout otherUserLayout;

  @NonNull
  public final ImageView otherAvatar;

  @NonNull
  public final TextView otherNameText;

  @NonNull
  public final Button acceptButton;

  @NonNull
  public final Button rejectButton;

  /**
   * Sixteen view arguments follow the root, in the same order bind finds them. A reordering here
   * must be matched in the call at the end of bind, because several neighbouring parameters share
   * a type and a swap would still compile.
   */
  private PkMatchBinding(@NonNull FrameLayout rootView, @NonNull View outsideArea, @NonNull LinearLayout chooseLayout, @NonNull ImageView closeButton, @NonNull LinearLayout randomLayout, @NonNull Button randomButton, @NonNull LinearLayout vjListLayout, @NonNull RecyclerView vjList, @NonNull TextView emptyVjText, @NonNull LinearLayout loadingLayout, @NonNull TextView loadingText, @NonNull Button cancelButton, @NonNull LinearLayout otherUserLayout, @NonNull ImageView otherAvatar, @NonNull TextView otherNameText, @NonNull Button acceptButton, @NonNull Button rejectButton) {
    this.rootView = rootView;
    this.outsideArea = outsideArea;
    this.chooseLayout = chooseLayout;
    this.closeButton = closeButton;
    this.randomLayout = randomLayout;
    this.randomButton = randomButton;
    this.vjListLayout = vjListLayout;
    this.vjList = vjList;
    this.emptyVjText = emptyVjText;
    this.loadingLayout = loadingLayout;
    this.loadingText = loadingText;
    this.cancelButton = cancelButton;
    this.otherUserLayout = otherUserLayout;
    this.otherAvatar = otherAvatar;
    this.otherNameText = otherNameText;
    this.acceptButton = acceptButton;
    this.rejectButton = rejectButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PkMatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PkMatchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The root is inflated detached and added to parent only when attachToParent is true, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.pk_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PkMatchBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run top to bottom and stop at the first miss. For example, if loading_layout is
    // absent, the eight earlier views are found, the break leaves id at R.id.loading_layout, and
    // the seven later IDs are never searched.
    missingId: {
      id = R.id.outside_area;
      View outsideArea = ViewBindings.findChildViewById(rootView, id);
      if (outsideArea == null) {
        break missingId;
      }

      id = R.id.choose_layout;
      LinearLayout chooseLayout = ViewBindings.findChildViewById(rootView, id);
      if (chooseLayout == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.random_layout;
      LinearLayout randomLayout = ViewBindings.findChildViewById(rootView, id);
      if (randomLayout == null) {
        break missingId;
      }

      id = R.id.random_button;
      Button randomButton = ViewBindings.findChildViewById(rootView, id);
      if (randomButton == null) {
        break missingId;
      }

      id = R.id.vj_list_layout;
      LinearLayout vjListLayout = ViewBindings.findChildViewById(rootView, id);
      if (vjListLayout == null) {
        break missingId;
      }

      id = R.id.vj_list;
      // The generic lookup takes RecyclerView from the variable's type, so a view with this ID of
      // another type fails with a ClassCastException here rather than a missing-view error.
      RecyclerView vjList = ViewBindings.findChildViewById(rootView, id);
      if (vjList == null) {
        break missingId;
      }

      id = R.id.empty_vj_text;
      TextView emptyVjText = ViewBindings.findChildViewById(rootView, id);
      if (emptyVjText == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_text;
      TextView loadingText = ViewBindings.findChildViewById(rootView, id);
      if (loadingText == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.other_user_layout;
      LinearLayout otherUserLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherUserLayout == null) {
        break missingId;
      }

      id = R.id.other_avatar;
      ImageView otherAvatar = ViewBindings.findChildViewById(rootView, id);
      if (otherAvatar == null) {
        break missingId;
      }

      id = R.id.other_name_text;
      TextView otherNameText = ViewBindings.findChildViewById(rootView, id);
      if (otherNameText == null) {
        break missingId;
      }

      id = R.id.accept_button;
      Button acceptButton = ViewBindings.findChildViewById(rootView, id);
      if (acceptButton == null) {
        break missingId;
      }

      id = R.id.reject_button;
      Button rejectButton = ViewBindings.findChildViewById(rootView, id);
      if (rejectButton == null) {
        break missingId;
      }

      // The root cast assumes pk_match has a FrameLayout root, matching getRoot's return type.
      return new PkMatchBinding((FrameLayout) rootView, outsideArea, chooseLayout, closeButton, randomLayout, randomButton, vjListLayout, vjList, emptyVjText, loadingLayout, loadingText, cancelButton, otherUserLayout, otherAvatar, otherNameText, acceptButton, rejectButton);
    }
    // Turns the int ID left by the break into its resource name, so the message names the view
    // rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
