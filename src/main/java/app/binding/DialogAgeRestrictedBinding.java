/*
 * Gives typed access to the dialog_age_restricted layout: a ConstraintLayout root holding two
 * buttons, a LinearLayout and a WebView. Both inflate overloads inflate that layout and pass the
 * result to bind. bind resolves the four children by id in declaration order. The first id that
 * yields no view ends the search and is reported by resource name in a NullPointerException, so a
 * returned binding has all fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class DialogAgeRestrictedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAgree;

  @NonNull
  public final Button btnExit;

  @NonNull
  public final LinearLayout linearLayout11;

  @NonNull
  public final WebView webview;

  private DialogAgeRestrictedBinding(@NonNull ConstraintLayout rootView, @NonNull Button btnAgree,
      @NonNull Button btnExit, @NonNull LinearLayout linearLayout11, @NonNull WebView webview) {
    this.rootView = rootView;
    this.btnAgree = btnAgree;
    this.btnExit = btnExit;
    this.linearLayout11 = linearLayout11;
    this.webview = webview;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAgeRestrictedBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no parent; the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAgeRestrictedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent given, the inflater uses it only for the root's layout params; attachToParent
    // true requires a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.dialog_age_restricted, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAgeRestrictedBinding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      id = R.id.btn_agree;
      // findChildViewById is generic, so its result is cast to Button at this assignment; a view
      // of another class under this id throws ClassCastException instead of breaking out.
      Button btnAgree = ViewBindings.findChildViewById(rootView, id);
      if (btnAgree == null) {
        break missingId;
      }

      id = R.id.btn_exit;
      Button btnExit = ViewBindings.findChildViewById(rootView, id);
      if (btnExit == null) {
        break missingId;
      }

      id = R.id.linearLayout11;
      LinearLayout linearLayout11 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout11 == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new DialogAgeRestrictedBinding((ConstraintLayout) rootView, btnAgree, btnExit,
          linearLayout11, webview);
    }
    // Reached only through a break; id then holds the id that failed, e.g. R.id.btn_exit when
    // btnAgree was found but btnExit was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
