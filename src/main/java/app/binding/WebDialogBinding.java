/*
 * Inflates or wraps the web_dialog layout and binds seven views: the title TextView, an ImageView
 * close control, the WebView, a loading ProgressBar, cancel and confirm Buttons and a plain View
 * under dismiss_area. bind resolves them in a fixed order and builds the binding only when all
 * seven exist, throwing for the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of web_dialog: a titled web page in a dialog, with close, cancel and confirm buttons.
 */
public final class WebDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final Button cancelButton;

  @NonNull
  public final Button confirmButton;

  /**
   * Typed as plain View, so bind accepts whatever view carries dismiss_area and callers get only
   * View methods.
   */
  @NonNull
  public final View dismissArea;

  private WebDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView titleText, @NonNull ImageView closeButton, @NonNull WebView webView, @NonNull ProgressBar loadingIndicator, @NonNull Button cancelButton, @NonNull Button confirmButton, @NonNull View dismissArea) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.closeButton = closeButton;
    this.webView = webView;
    this.loadingIndicator = loadingIndicator;
    this.cancelButton = cancelButton;
    this.confirmButton = confirmButton;
    this.dismissArea = dismissArea;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WebDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates with attachToRoot false so root is the dialog layout itself and parent only lends
    // layout params; addView then attaches it on request and needs parent non-null.
    View root = inflater.inflate(R.layout.web_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WebDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each null lookup breaks out with id on the failed view; the only return is inside, after all
    // seven checks pass.
    missingId: {
      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // If web_view is absent while title_text and close_button are present, id is web_view at the
      // break, and the message names it even if later views are also missing.
      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.cancel_button;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.confirm_button;
      Button confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.dismiss_area;
      View dismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissArea == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other root type throws ClassCastException even after
      // every lookup passed.
      return new WebDialogBinding((LinearLayout) rootView, titleText, closeButton, webView, loadingIndicator, cancelButton, confirmButton, dismissArea);
    }
    // getResourceName gives the package:type/entry form, such as <package>:id/web_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
