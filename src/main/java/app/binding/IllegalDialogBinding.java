/*
 * Wraps the dialog_illegal view tree, rooted in a ConstraintLayout, and exposes eight child views
 * as final fields: text views, a card, two linear layouts and a progress bar. The inflate
 * overloads build the tree and hand it to bind. bind looks up every child by id in a fixed order,
 * then builds the holder through the private constructor. If any lookup returns null, bind throws
 * with the resource name of that id, so a built instance always has every field set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/**
 * A view binding class for the layout {@code dialog_illegal.xml}.
 */
public final class IllegalDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view passed to bind, cast to ConstraintLayout only after every
   * lookup succeeds.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView titleText;

  private IllegalDialogBinding(@NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull CardView cardView, @NonNull LinearLayout layoutConfirm,
      @NonNull LinearLayout layoutLoading, @NonNull ProgressBar progressBar,
      @NonNull TextView textView, @NonNull TextView tvContent, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.cardView = cardView;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.progressBar = progressBar;
    this.textView = textView;
    this.tvContent = tvContent;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IllegalDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root is neither given container layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IllegalDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout's own root and not the parent.
    // The parent only shapes layout params and is added to by hand when attachToParent is true,
    // which then needs it non-null.
    View root = inflater.inflate(R.layout.dialog_illegal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IllegalDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The lookups run in the order cancel, cardView3, layout_confirm, layout_loading,
    // progressBar2, textView30, tvContent, tvTitle, and the first null breaks to the throw. So if
    // both layout_loading and tvTitle are absent, only layout_loading is reported.
    missingId: {
      id = R.id.cancel;
      TextView cancel = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.cardView3;
      // The cast requires the view with this id to be a CardView or a subclass of it; another type
      // gives ClassCastException rather than the missing-view error.
      CardView cardView = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast happens only after all eight lookups pass, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new IllegalDialogBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          cancel, cardView, layoutConfirm, layoutLoading, progressBar, textView, tvContent,
          titleText);
    }
    // The message carries the package:id/entry name that getResourceName gives for the id left in
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
