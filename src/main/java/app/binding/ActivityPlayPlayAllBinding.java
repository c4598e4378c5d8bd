/*
 * Binds activity_play_play_all, including two nested layouts. bind finds the title bar, a banner
 * container, the included banner and empty-state views, a tab list and a SuperRecyclerView. It
 * wraps each included root in its own binding through BannerBinding.bind and
 * EmptyLayoutBinding.bind. The lookups run in order and stop at the first missing id with a
 * NullPointerException naming it. The holder exposes the nested bindings as fields, so callers
 * reach the inner views through them.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;
import com.live.handsomecall.view.TitleBar;

/**
 * Views of activity_play_play_all.
 */
public final class ActivityPlayPlayAllBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final FrameLayout bannerContainer;

  /**
   * Nested binding for the view found under banner_layout, built by BannerBinding.bind.
   */
  @NonNull
  public final BannerBinding bannerLayout;

  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final SuperRecyclerView videoRecyclerView;

  /**
   * Nested binding for the view with id layout_empty; the field name does not follow that id.
   */
  @NonNull
  public final EmptyLayoutBinding emptyLayout;

  private ActivityPlayPlayAllBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull FrameLayout bannerContainer, @NonNull BannerBinding bannerLayout, @NonNull RecyclerView tabRecyclerView, @NonNull SuperRecyclerView videoRecyclerView, @NonNull EmptyLayoutBinding emptyLayout) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.bannerContainer = bannerContainer;
    this.bannerLayout = bannerLayout;
    this.tabRecyclerView = tabRecyclerView;
    this.videoRecyclerView = videoRecyclerView;
    this.emptyLayout = emptyLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPlayPlayAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPlayPlayAllBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false and addView is called afterward, so attachToParent set to true
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_play_play_all, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPlayPlayAllBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.banner_container;
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.banner_layout;
      // Looked up as a plain View because it is handed to BannerBinding.bind rather than stored
      // directly.
      View bannerLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (bannerLayoutView == null) {
        break missingId;
      }
      // The missingId block does not catch an exception thrown inside BannerBinding.bind; only a
      // null lookup above jumps to the error path.
      BannerBinding bannerLayout = BannerBinding.bind(bannerLayoutView);

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.video_recycler_view;
      SuperRecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      View emptyLayoutView = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayoutView == null) {
        break missingId;
      }
      // Same pattern as the banner: the found view becomes the root of an EmptyLayoutBinding.
      EmptyLayoutBinding emptyLayout = EmptyLayoutBinding.bind(emptyLayoutView);

      return new ActivityPlayPlayAllBinding((LinearLayout) rootView, titleBar, bannerContainer, bannerLayout, tabRecyclerView, videoRecyclerView, emptyLayout);
    }
    // If, say, video_recycler_view is the first id not found, id holds it here and the message
    // names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
