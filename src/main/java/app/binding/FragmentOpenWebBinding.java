/*
 * Holds the views of the fragment_open_web layout under a FrameLayout root: a SmartRefreshLayout,
 * a container, a WebView, two nested bindings, two plain views and two progress bars. Either
 * inflate overload produces the view tree and hands it to bind. bind resolves the ids one by one
 * in declaration order, building the nested banner and error bindings from their included roots as
 * it goes. It aborts with the first missing id, or else passes all references to the private
 * constructor in one call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_open_web: a pull-to-refresh web page with a banner, an error panel and
 * loading indicators.
 */
public final class FragmentOpenWebBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final FrameLayout webContainer;

  /**
   * The WebView is held directly, so callers load pages and adjust settings on this reference.
   */
  @NonNull
  public final WebView webView;

  /**
   * A nested binding created from the include root found under banner_layout, giving access to the
   * banner's inner views.
   */
  @NonNull
  public final BannerBinding bannerLayout;

  /**
   * A nested binding for the included error panel; its inner views are resolved by
   * ErrorLayoutBinding.bind.
   */
  @NonNull
  public final ErrorLayoutBinding errorLayout;

  /**
   * Bound as a plain View, so callers can only use View methods on it unless they cast it.
   */
  @NonNull
  public final View headerView;

  @NonNull
  public final View hiddenView;

  /**
   * loadingIndicator and loadingView are two distinct ProgressBars bound from separate ids,
   * loading_indicator and loading_view.
   */
  @NonNull
  public final ProgressBar loadingIndicator;

  @NonNull
  public final ProgressBar loadingView;

  private FragmentOpenWebBinding(@NonNull FrameLayout rootView, @NonNull SmartRefreshLayout refreshLayout, @NonNull FrameLayout webContainer, @NonNull WebView webView, @NonNull BannerBinding bannerLayout, @NonNull ErrorLayoutBinding errorLayout, @NonNull View headerView, @NonNull View hiddenView, @NonNull ProgressBar loadingIndicator, @NonNull ProgressBar loadingView) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.webContainer = webContainer;
    this.webView = webView;
    this.bannerLayout = bannerLayout;
    this.errorLayout = errorLayout;
    this.headerView = headerView;
    this.hiddenView = hiddenView;
    this.loadingIndicator = loadingIndicator;
    this.loadingView = loadingView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenWebBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate with a null parent and false, which yields a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenWebBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent supplies only layout params to the inflater. Attaching happens below and throws
    // NullPointerException if requested with a null parent.
    View root = inflater.inflate(R.layout.fragment_open_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenWebBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Nine lookups run in sequence. id is reassigned before each one, so a break at any step
    // leaves id pointing at the view that failed.
    missingId: {
      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      id = R.id.web_container;
      FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      View bannerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutView == null) {
        break missingId;
      }
      // BannerBinding.bind runs as soon as the include root is found, so a fault inside the banner
      // surfaces before the later ids are checked.
      BannerBinding bannerLayout = BannerBinding.bind(bannerLayoutView);

      id = R.id.error_layout;
      View errorLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (errorLayoutView == null) {
        break missingId;
      }
      // The error panel is built the same way, and anything thrown by ErrorLayoutBinding.bind
      // leaves this method at once.
      ErrorLayoutBinding errorLayout = ErrorLayoutBinding.bind(errorLayoutView);

      id = R.id.header_view;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.hidden_view;
      View hiddenView = ViewBindings.findChildViewById(rootView, id);
      if (hiddenView == null) {
        break missingId;
      }

      id = R.id.loading_indicator;
      ProgressBar loadingIndicator = ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // The argument order must match the constructor's parameter list. Because several parameters
      // share a type, a swap here would still compile.
      return new FragmentOpenWebBinding((FrameLayout) rootView, refreshLayout, webContainer, webView, bannerLayout, errorLayout, headerView, hiddenView, loadingIndicator, loadingView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
