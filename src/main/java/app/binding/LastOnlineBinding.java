/*
 * Binds a ConstraintLayout root that holds an included banner, a FrameLayout container and a
 * TitleBar. bind finds each child by id in order. For the banner, it hands the found view to
 * BannerShowBinding.bind, so the field holds a nested binding rather than a bare View. Any absent
 * id ends in a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

/** ViewBinding for {@code activity_last_online.xml}. */
public final class LastOnlineBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A binding for the included subtree, built by bind from the view found under banner_show.
   */
  @NonNull
  public final BannerShowBinding bannerShow;

  @NonNull
  public final FrameLayout layoutFragmentContainer;

  @NonNull
  public final TitleBar titleBar;

  private LastOnlineBinding(@NonNull ConstraintLayout rootView, @NonNull BannerShowBinding bannerShow,
      @NonNull FrameLayout layoutFragmentContainer, @NonNull TitleBar titleBar) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.layoutFragmentContainer = layoutFragmentContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LastOnlineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LastOnlineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the returned view is the layout root. addView attaches it only when
    // requested and requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_last_online, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LastOnlineBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.banner_show;
      // Kept as a plain View, because the nested bind two lines below is what reads its children.
      View bannerShow = ViewBindings.findChildViewById(rootView, id);
      if (bannerShow == null) {
        break missingId;
      }
      // Runs before the remaining lookups, so whatever the nested bind does happens before
      // layout_fragment_container and title_bar are checked.
      BannerShowBinding binding_bannerShow = BannerShowBinding.bind(bannerShow);

      id = R.id.layout_fragment_container;
      FrameLayout layoutFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (layoutFragmentContainer == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new LastOnlineBinding((ConstraintLayout) rootView, binding_bannerShow,
          layoutFragmentContainer, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
