/*
 * Binds open_web_activity: a LinearLayout root with a back image, a title, a loading indicator
 * from the com.wang.avi library, a WebView and three image buttons. inflate creates the layout and
 * calls bind. bind looks up imgBack, tv_title, progress_view, webview, btnUndo, btnHome and
 * btnNext in that order and throws, naming the first one that is absent. Nothing here configures
 * the WebView or sets listeners; callers do that through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Views of open_web_activity.
 */
public final class OpenWebActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView tvTitle;

  /**
   * Typed as the library's AVLoadingIndicatorView, so the view with id progress_view must be of
   * that class. Another type would fail with ClassCastException in bind rather than with the
   * missing-view exception.
   */
  @NonNull
  public final AVLoadingIndicatorView progressView;

  /**
   * Bound with no settings applied; page loading, navigation and WebView settings are left to
   * whoever holds this binding.
   */
  @NonNull
  public final WebView webview;

  /**
   * btnUndo, btnHome and btnNext, like imgBack, use camelCase ids, while tv_title and
   * progress_view use underscores; bind relies on these exact spellings.
   */
  @NonNull
  public final ImageView btnUndo;

  @NonNull
  public final ImageView btnHome;

  @NonNull
  public final ImageView btnNext;

  private OpenWebActivityBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack, @NonNull TextView tvTitle, @NonNull AVLoadingIndicatorView progressView, @NonNull WebView webview, @NonNull ImageView btnUndo, @NonNull ImageView btnHome, @NonNull ImageView btnNext) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.tvTitle = tvTitle;
    this.progressView = progressView;
    this.webview = webview;
    this.btnUndo = btnUndo;
    this.btnHome = btnHome;
    this.btnNext = btnNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OpenWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OpenWebActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so bind receives the layout root; when attachToParent is true, parent
    // must be non-null for addView.
    View root = inflater.inflate(R.layout.open_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OpenWebActivityBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // With webview missing, the first three lookups succeed, id stays at R.id.webview, and none of
    // the three buttons are searched.
    missingId: {
      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.progress_view;
      AVLoadingIndicatorView progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }

      id = R.id.webview;
      WebView webview = ViewBindings.findChildViewById(rootView, id);
      if (webview == null) {
        break missingId;
      }

      id = R.id.btnUndo;
      ImageView btnUndo = ViewBindings.findChildViewById(rootView, id);
      if (btnUndo == null) {
        break missingId;
      }

      id = R.id.btnHome;
      ImageView btnHome = ViewBindings.findChildViewById(rootView, id);
      if (btnHome == null) {
        break missingId;
      }

      id = R.id.btnNext;
      ImageView btnNext = ViewBindings.findChildViewById(rootView, id);
      if (btnNext == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even after all seven lookups
      // pass.
      return new OpenWebActivityBinding((LinearLayout) rootView, imgBack, tvTitle, progressView, webview, btnUndo, btnHome, btnNext);
    }
    // getResourceName converts the failing numeric id into its package:type/entry name, so the
    // message shows the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
