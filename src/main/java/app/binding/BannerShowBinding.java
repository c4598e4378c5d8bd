/*
 * Binds banner_show, a RelativeLayout root holding one AdView. bind resolves ad_view and stores
 * that single object in two public fields, so callers may use either name. A missing ad_view makes
 * bind throw with that id's name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdView;
import com.live.handsomecall.R;

/**
 * Views of the included banner_show layout: the ad banner (adView, also read as bannerView) whose
 * root is shown or hidden with it.
 */
public final class BannerShowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AdView adView;

  /**
   * Not a separate view: the constructor assigns it the same AdView as adView, so any change made
   * through one is seen through the other.
   */
  @NonNull
  public final AdView bannerView;

  /**
   * Takes one AdView and fills both fields from it; only ad_view has to exist in the layout.
   */
  private BannerShowBinding(@NonNull RelativeLayout rootView, @NonNull AdView adView) {
    this.rootView = rootView;
    this.adView = adView;
    this.bannerView = adView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BannerShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BannerShowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.banner_show, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BannerShowBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Only ad_view is looked up; no id is searched for bannerView.
    missingId: {
      id = R.id.ad_view;
      AdView adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // Fails with a ClassCastException unless the layout root is a RelativeLayout.
      return new BannerShowBinding((RelativeLayout) rootView, adView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
