/*
 * Wraps an inflated or existing view tree in an object holding typed references to ten required
 * child views plus the ConstraintLayout root. Both inflate overloads end in bind. bind looks up
 * each child id in a fixed order and throws on the first one that is absent, so a returned binding
 * never has a null field. The object keeps no other state, and callers read the public final
 * fields directly after construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

/** ViewBinding for {@code dialog_edit_gold_type_call.xml}. */
public final class EditGoldTypeDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. This is the view passed to bind, cast to ConstraintLayout, not a
   * looked-up child.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CardView cardView3;

  @NonNull
  public final TextView commit;

  @NonNull
  public final ImageView imgEditGoldHorizontal;

  @NonNull
  public final ImageView imgEditGoldVertical;

  @NonNull
  public final LinearLayout layoutConfirm;

  @NonNull
  public final LinearLayout layoutLoading;

  @NonNull
  public final LinearLayout linearCenter;

  @NonNull
  public final LinearLayout linearCommit;

  /**
   * Filled from the id progressBar2, so the field name and the layout id differ.
   */
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView textView30;

  private EditGoldTypeDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull CardView cardView3, @NonNull TextView commit,
      @NonNull ImageView imgEditGoldHorizontal, @NonNull ImageView imgEditGoldVertical,
      @NonNull LinearLayout layoutConfirm, @NonNull LinearLayout layoutLoading,
      @NonNull LinearLayout linearCenter, @NonNull LinearLayout linearCommit,
      @NonNull ProgressBar progressBar, @NonNull TextView textView30) {
    this.rootView = rootView;
    this.cardView3 = cardView3;
    this.commit = commit;
    this.imgEditGoldHorizontal = imgEditGoldHorizontal;
    this.imgEditGoldVertical = imgEditGoldVertical;
    this.layoutConfirm = layoutConfirm;
    this.layoutLoading = layoutLoading;
    this.linearCenter = linearCenter;
    this.linearCommit = linearCommit;
    this.progressBar = progressBar;
    this.textView30 = textView30;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false: the new view gets no
   * parent layout params and is not attached.
   */
  @NonNull
  public static EditGoldTypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must be non-null, because parent.addView is called on it.
   */
  @NonNull
  public static EditGoldTypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout root itself rather than the
    // parent. Attaching is done separately by addView when asked.
    View root = inflater.inflate(R.layout.dialog_edit_gold_type_call, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditGoldTypeDialogBinding bind(@NonNull View rootView) {
    // Holds the id of the most recent lookup, so after a break it names the view that was not
    // found.
    int id;
    // Any failed lookup breaks out of this labeled block and skips the constructor call, landing
    // on the exception below. A full pass returns from inside the block.
    missingId: {
      id = R.id.cardView3;
      CardView cardView3 = ViewBindings.findChildViewById(rootView, id);
      if (cardView3 == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      id = R.id.imgEditGoldHorizontal;
      ImageView imgEditGoldHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (imgEditGoldHorizontal == null) {
        break missingId;
      }

      id = R.id.imgEditGoldVertical;
      ImageView imgEditGoldVertical = ViewBindings.findChildViewById(rootView, id);
      if (imgEditGoldVertical == null) {
        break missingId;
      }

      id = R.id.layout_confirm;
      LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
      if (layoutConfirm == null) {
        break missingId;
      }

      id = R.id.layout_loading;
      LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }

      id = R.id.linearCenter;
      LinearLayout linearCenter = ViewBindings.findChildViewById(rootView, id);
      if (linearCenter == null) {
        break missingId;
      }

      id = R.id.linearCommit;
      LinearLayout linearCommit = ViewBindings.findChildViewById(rootView, id);
      if (linearCommit == null) {
        break missingId;
      }

      id = R.id.progressBar2;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.textView30;
      TextView textView30 = ViewBindings.findChildViewById(rootView, id);
      if (textView30 == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new EditGoldTypeDialogBinding((ConstraintLayout) rootView, cardView3, commit,
          imgEditGoldHorizontal, imgEditGoldVertical, layoutConfirm, layoutLoading, linearCenter,
          linearCommit, progressBar, textView30);
    }
    // For example, if commit is absent, id still equals R.id.commit, and getResourceName yields a
    // name ending in "id/commit", which goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
