/*
 * Inflates or wraps the simple_confirm layout and binds its eight child views: headline and body
 * text, three inner LinearLayouts, a progress bar, a cancel Button and a commit TextView.
 * Inflation always goes through bind, which resolves the ids in a fixed order. It builds the
 * binding only when all eight are found; otherwise it throws, naming the first missing one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of simple_confirm.
 */
public final class SimpleConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView headline;

  @NonNull
  public final LinearLayout contentView;

  @NonNull
  public final TextView bodyText;

  @NonNull
  public final LinearLayout alternateView;

  @NonNull
  public final LinearLayout extraView;

  @NonNull
  public final ProgressBar progressView;

  @NonNull
  public final Button cancel;

  /**
   * Typed TextView, not Button, so bind accepts any TextView subclass under commit, a Button
   * included, while callers see only TextView methods.
   */
  @NonNull
  public final TextView commit;

  private SimpleConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView headline, @NonNull LinearLayout contentView, @NonNull TextView bodyText, @NonNull LinearLayout alternateView, @NonNull LinearLayout extraView, @NonNull ProgressBar progressView, @NonNull Button cancel, @NonNull TextView commit) {
    this.rootView = rootView;
    this.headline = headline;
    this.contentView = contentView;
    this.bodyText = bodyText;
    this.alternateView = alternateView;
    this.extraView = extraView;
    this.progressView = progressView;
    this.cancel = cancel;
    this.commit = commit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleConfirmBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so root is the layout itself; when attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(R.layout.simple_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleConfirmBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // A null lookup breaks out with id left on the missing view's id; only the complete path
    // reaches the return inside the block.
    missingId: {
      // Order decides the report: with headline present and both cancel and commit absent, the
      // exception names cancel because it is looked up first.
      id = R.id.headline;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      id = R.id.content_view;
      LinearLayout contentView = ViewBindings.findChildViewById(rootView, id);
      if (contentView == null) {
        break missingId;
      }

      id = R.id.body_text;
      TextView bodyText = ViewBindings.findChildViewById(rootView, id);
      if (bodyText == null) {
        break missingId;
      }

      id = R.id.alternate_view;
      LinearLayout alternateView = ViewBindings.findChildViewById(rootView, id);
      if (alternateView == null) {
        break missingId;
      }

      id = R.id.extra_view;
      LinearLayout extraView = ViewBindings.findChildViewById(rootView, id);
      if (extraView == null) {
        break missingId;
      }

      id = R.id.progress_view;
      ProgressBar progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.cancel;
      Button cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.commit;
      TextView commit = ViewBindings.findChildViewById(rootView, id);
      if (commit == null) {
        break missingId;
      }

      // The root must itself be a LinearLayout or this cast throws ClassCastException.
      return new SimpleConfirmBinding((LinearLayout) rootView, headline, contentView, bodyText, alternateView, extraView, progressView, cancel, commit);
    }
    // Turns the numeric id into its package:type/entry name, so the message reads like
    // <package>:id/progress_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
