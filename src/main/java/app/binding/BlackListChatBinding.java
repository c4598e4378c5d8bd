/*
 * Wraps the fragment_live_black_list_chat view tree, rooted in a ConstraintLayout, and exposes
 * seven view fields. inflate builds the tree and hands it to bind. bind looks up six children by
 * id in order and throws, naming the first one missing. The contentRoot field is the root view
 * itself, so it and getRoot return the same object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.SearchView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/**
 * A view binding class for the layout {@code fragment_live_black_list_chat.xml}.
 */
public final class BlackListChatBinding implements ViewBinding {
  /**
   * Same object as contentRoot; the fully qualified ConstraintLayout here is the same class as the
   * imported one.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final ConstraintLayout contentRoot;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final TextView userText;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final View divider;

  private BlackListChatBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull Button backButton, @NonNull FrameLayout fragmentContainer,
      @NonNull ConstraintLayout contentRoot, @NonNull LinearLayout contentLayout,
      @NonNull TextView userText, @NonNull SearchView searchView, @NonNull View divider) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.fragmentContainer = fragmentContainer;
    this.contentRoot = contentRoot;
    this.contentLayout = contentLayout;
    this.userText = userText;
    this.searchView = searchView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BlackListChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout's own root comes back, with the parent used only for
    // layout params. The parent is added to by hand when attachToParent is true, which then needs
    // it non-null.
    View root = inflater.inflate(R.layout.fragment_live_black_list_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BlackListChatBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A failed lookup breaks here to the throw, with id holding the id of the view that was not
    // found.
    missingId: {
      id = R.id.btn_back;
      Button backButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.frameFragmentView1;
      FrameLayout fragmentContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // No lookup is done for this field: the root view is reused and cast, so a root of another
      // type throws ClassCastException here, after two lookups have already passed.
      androidx.constraintlayout.widget.ConstraintLayout contentRoot
          = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.linearLayout3;
      LinearLayout contentLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.mTvUser;
      TextView userText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (userText == null) {
        break missingId;
      }

      id = R.id.search;
      SearchView searchView = (SearchView) ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.view7;
      // Kept as a plain View with no cast, so a view of any type carrying this id is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new BlackListChatBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backButton, fragmentContainer, contentRoot, contentLayout, userText, searchView, divider);
    }
    // getResourceName turns the stored id into its package:id/entry form; for example, a missing
    // search view is reported under the name of R.id.search.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
