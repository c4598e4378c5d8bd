/*
 * Binds the activity_open_game layout, a FrameLayout root with two image views, an
 * AVLoadingIndicatorView, a TableRow, a title TextView and a WebView, to public final fields.
 * inflate builds the view tree and passes it to bind. bind resolves the six children in a fixed
 * order, then either constructs the binding or throws an exception naming the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;
import com.wang.avi.AVLoadingIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OpenGameActivityBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final AVLoadingIndicatorView progressView;

  @NonNull
  public final TableRow trTop;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final WebView webview;

  private OpenGameActivityBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView3,
      @NonNull ImageView imgBack, @NonNull AVLoadingIndicatorView progressView,
      @NonNull TableRow trTop, @NonNull TextView tvTitle, @NonNull WebView webview) {
    this.rootView = rootView;
    this.imageView3 = imageView3;
    this.imgBack = imgBack;
    this.progressView = progressView;
    this.trTop = trTop;
    this.tvTitle = tvTitle;
    this.webview = webview;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenGameActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenGameActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters. attachToRoot stays false, so the inflater
    // returns the layout's own root, which bind then casts to FrameLayout.
    View root = inflater.inflate(R.layout.activity_open_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenGameActivityBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    // Labeled block: each failed lookup breaks out with id unchanged, skipping the constructor and
    // falling through to the exception below.
    missingId: {
      id = R.id.imageView3;
      ImageView imageView3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.progressView;
      // The cast requires the layout to declare AVLoadingIndicatorView or a subclass under
      // R.id.progressView.
      AVLoadingIndicatorView progressView =
          (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.trTop;
      TableRow trTop = (TableRow) ViewBindings.findChildViewById(rootView, id);
      if (trTop == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.webview;
      // bind only looks up the WebView; it loads nothing and changes no settings.
      WebView webview = (WebView) ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      return new OpenGameActivityBinding((FrameLayout) rootView, imageView3, imgBack, progressView,
          trTop, tvTitle, webview);
    }
    // For example, a root that holds imageView3, imgBack and progressView but lacks trTop breaks
    // at the fourth lookup, so the message names trTop's resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
