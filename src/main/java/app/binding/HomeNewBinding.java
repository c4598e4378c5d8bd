/*
 * Binds the home_new layout: a top bar with a tab RecyclerView, five icon views, a plain View, and
 * a support-library ViewPager, all below a LinearLayout root. The inflate overloads create the
 * tree, optionally add it to a parent, and delegate to bind. bind looks the nine children up in a
 * fixed order and aborts on the first miss with the id's resource name. The finished object
 * exposes these references and holds no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.live.handsomecall.R;

/**
 * Views of home_new.
 */
public final class HomeNewBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts its argument to LinearLayout, so the layout must keep that
   * root type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout topBar;

  /**
   * Only the view is bound here. Its adapter and layout manager have to be set elsewhere before
   * any tabs show.
   */
  @NonNull
  public final RecyclerView tabRecyclerView;

  @NonNull
  public final ImageView searchButton;

  @NonNull
  public final ImageView rankButton;

  @NonNull
  public final ImageView playPlayButton;

  @NonNull
  public final ImageView bellImage;

  /**
   * Typed as a plain View, so any view class under twinkle_view satisfies bind, and callers get
   * only View methods without a cast.
   */
  @NonNull
  public final View twinkleView;

  @NonNull
  public final ImageView windowButton;

  /**
   * Support-library ViewPager, as in GiftLiveDialogBinding. Its pages come from an adapter set
   * outside this class.
   */
  @NonNull
  public final ViewPager viewPager;

  /**
   * Six of the parameters are ImageView, so a reordered call would still compile. Keep the order
   * matching the return statement in bind.
   */
  private HomeNewBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout topBar, @NonNull RecyclerView tabRecyclerView, @NonNull ImageView searchButton, @NonNull ImageView rankButton, @NonNull ImageView playPlayButton, @NonNull ImageView bellImage, @NonNull View twinkleView, @NonNull ImageView windowButton, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.topBar = topBar;
    this.tabRecyclerView = tabRecyclerView;
    this.searchButton = searchButton;
    this.rankButton = rankButton;
    this.playPlayButton = playPlayButton;
    this.bellImage = bellImage;
    this.twinkleView = twinkleView;
    this.windowButton = windowButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent or attaching. The caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only for layout params. The root is attached at most once, just below.
    View root = inflater.inflate(R.layout.home_new, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeNewBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Checks run top to bottom. For example, if bell_image and view_pager are both absent, the
    // exception names bell_image, and view_pager is never looked up.
    missingId: {
      id = R.id.top_bar;
      LinearLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      id = R.id.tab_recycler_view;
      RecyclerView tabRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (tabRecyclerView == null) {
        break missingId;
      }

      id = R.id.search_button;
      ImageView searchButton = ViewBindings.findChildViewById(rootView, id);
      if (searchButton == null) {
        break missingId;
      }

      id = R.id.rank_button;
      ImageView rankButton = ViewBindings.findChildViewById(rootView, id);
      if (rankButton == null) {
        break missingId;
      }

      id = R.id.play_play_button;
      ImageView playPlayButton = ViewBindings.findChildViewById(rootView, id);
      if (playPlayButton == null) {
        break missingId;
      }

      id = R.id.bell_image;
      ImageView bellImage = ViewBindings.findChildViewById(rootView, id);
      if (bellImage == null) {
        break missingId;
      }

      id = R.id.twinkle_view;
      View twinkleView = ViewBindings.findChildViewById(rootView, id);
      if (twinkleView == null) {
        break missingId;
      }

      id = R.id.window_button;
      ImageView windowButton = ViewBindings.findChildViewById(rootView, id);
      if (windowButton == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Every argument was checked non-null above, so the constructor receives complete data.
      return new HomeNewBinding((LinearLayout) rootView, topBar, tabRecyclerView, searchButton, rankButton, playPlayButton, bellImage, twinkleView, windowButton, viewPager);
    }
    // Resources.getResourceName converts the failed id into its "package:type/entry" name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
