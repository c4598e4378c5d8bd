/*
 * Binds the views of the entertain layout under a LinearLayout root: a nested banner binding, a
 * FrameLayout container and a SmartRefreshLayout for pull-to-refresh. Each inflate overload ends
 * in bind. bind resolves the ids in the order banner_show, last_online_view, refresh_layout and
 * throws naming the first one it cannot find. When all are present it returns one object holding
 * every reference for the life of the view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Views of fragment_entertain.
 */
public final class FragmentEntertainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final BannerShowBinding bannerShow;

  @NonNull
  public final FrameLayout lastOnlineView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  private FragmentEntertainBinding(@NonNull LinearLayout rootView, @NonNull BannerShowBinding bannerShow, @NonNull FrameLayout lastOnlineView, @NonNull SmartRefreshLayout refreshLayout) {
    this.rootView = rootView;
    this.bannerShow = bannerShow;
    this.lastOnlineView = lastOnlineView;
    this.refreshLayout = refreshLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEntertainBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the root detached and without layout params from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEntertainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only shapes the root's layout params here. The manual addView below does the
    // attaching, and it throws NullPointerException if attachToParent is true while parent is
    // null.
    View root = inflater.inflate(R.layout.fragment_entertain, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEntertainBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The id of the current lookup is kept outside the labeled block, so the code after the block
    // can report which view broke the chain.
    missingId: {
      id = R.id.banner_show;
      View bannerShowView = ViewBindings.findChildViewById(rootView, id);
      if (bannerShowView == null) {
        break missingId;
      }
      // The included banner's root view is handed to BannerShowBinding.bind, which builds the
      // nested binding from that subtree.
      BannerShowBinding bannerShow = BannerShowBinding.bind(bannerShowView);

      id = R.id.last_online_view;
      FrameLayout lastOnlineView = ViewBindings.findChildViewById(rootView, id);
      if (lastOnlineView == null) {
        break missingId;
      }

      id = R.id.refresh_layout;
      SmartRefreshLayout refreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (refreshLayout == null) {
        break missingId;
      }

      // This point is reached only when all three lookups succeeded. The cast throws
      // ClassCastException if the root is not a LinearLayout.
      return new FragmentEntertainBinding((LinearLayout) rootView, bannerShow, lastOnlineView, refreshLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
