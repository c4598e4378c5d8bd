/*
 * Collects the views of the charm ranking layout into one object under a FrameLayout root: a
 * nested header binding, a SuperRecyclerView list and a loading overlay. inflate builds the tree
 * without attaching it, optionally adds it to the parent, and then delegates to bind. bind
 * resolves the three ids in a fixed order and throws on the first missing one. Only after all
 * three are found does it call the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

/**
 * Views of fragment_charm_board: the top-three header (rankHeader, also read as richHead), the
 * ranking list (rankList, also read as refreshLayout) and a loading overlay.
 */
public final class FragmentCharmBoardBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RankHeaderBinding rankHeader;

  @NonNull
  public final RankHeaderBinding richHead;

  @NonNull
  public final SuperRecyclerView rankList;

  @NonNull
  public final SuperRecyclerView refreshLayout;

  @NonNull
  public final FrameLayout loadingLayout;

  private FragmentCharmBoardBinding(@NonNull FrameLayout rootView, @NonNull RankHeaderBinding rankHeader, @NonNull SuperRecyclerView rankList, @NonNull FrameLayout loadingLayout) {
    this.rootView = rootView;
    this.rankHeader = rankHeader;
    // This field holds the same instance as rankHeader, since bind looks up only one header.
    // Anything set through either name is seen through the other.
    this.richHead = rankHeader;
    this.rankList = rankList;
    // This is likewise the very SuperRecyclerView stored in rankList, found under the
    // super_recycler_view id.
    this.refreshLayout = rankList;
    this.loadingLayout = loadingLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCharmBoardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCharmBoardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToParent true needs a non-null parent, or addView throws NullPointerException.
    // Inflating with parent but false keeps its layout params and leaves adding the view to the
    // caller.
    View root = inflater.inflate(R.layout.fragment_charm_board, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCharmBoardBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // The header is an included layout, so only its root is found here. Its inner views are
      // resolved by RankHeaderBinding.bind below, and any exception thrown there passes straight
      // out of this method.
      id = R.id.rank_header;
      View rankHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (rankHeaderView == null) {
        break missingId;
      }
      RankHeaderBinding rankHeader = RankHeaderBinding.bind(rankHeaderView);

      // The list field is named rankList, but the layout id it is bound from is
      // super_recycler_view.
      id = R.id.super_recycler_view;
      SuperRecyclerView rankList = ViewBindings.findChildViewById(rootView, id);
      if (rankList == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      FrameLayout loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }

      return new FragmentCharmBoardBinding((FrameLayout) rootView, rankHeader, rankList, loadingLayout);
    }
    // getResourceName returns the full package:type/entry form of the id, so the message points at
    // the exact entry in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
