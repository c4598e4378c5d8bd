/*
 * Binds a layout whose FrameLayout root holds a ViewPager2 and a back ImageView. The single
 * inflate overload inflates with no parent and hands the root to bind. bind finds both children by
 * id and either builds the binding or throws a NullPointerException naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;
import com.live.handsomecall.R;

/**
 * Views of activity_profile_detail_pager: one profile per page and a back button.
 */
public final class ProfileDetailPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView imgBack;

  private ProfileDetailPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager,
      @NonNull ImageView imgBack) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.imgBack = imgBack;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller must place getRoot() itself.
    View root = inflater.inflate(R.layout.activity_profile_detail_pager, null, false);
    return bind(root);
  }

  @NonNull
  public static ProfileDetailPagerBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    missingId: {
      // The viewPager field is bound to the view with id profile_pager; the field name and the id
      // differ, so layout edits must keep this id.
      id = R.id.profile_pager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.imgBack;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ProfileDetailPagerBinding((FrameLayout) rootView, viewPager, imgBack);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
