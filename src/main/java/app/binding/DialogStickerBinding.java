/*
 * Binds the views of dialog_sticker to final fields: a tab bar, both a ViewPager and a ViewPager2,
 * a CircleIndicator3 and a description text. inflate builds the layout and passes the root to
 * bind. bind resolves the five views in order and builds the holder only if every one is found;
 * otherwise it throws, naming the first absent ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import me.relex.circleindicator.CircleIndicator3;

/**
 * Views of dialog_sticker.
 */
public final class DialogStickerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * A ViewPager from androidx.viewpager, distinct from pager below, which is a ViewPager2; each
   * found view must match its declared class, or bind fails with ClassCastException.
   */
  @NonNull
  public final ViewPager viewPager;

  @NonNull
  public final ViewPager2 pager;

  /**
   * Typed as CircleIndicator3, so the view under ID indicator must be of that class or a subclass.
   */
  @NonNull
  public final CircleIndicator3 indicator;

  @NonNull
  public final TextView description;

  private DialogStickerBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabLayout, @NonNull ViewPager viewPager, @NonNull ViewPager2 pager, @NonNull CircleIndicator3 indicator, @NonNull TextView description) {
    this.rootView = rootView;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.pager = pager;
    this.indicator = indicator;
    this.description = description;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStickerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToRoot false, the layout's own root is returned, which bind requires; adding it
    // to parent follows only on request.
    View root = inflater.inflate(R.layout.dialog_sticker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStickerBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // The five lookups run tab_layout, view_pager, pager, indicator, description, and a null
    // result breaks out of this block with id on the failing view. For example, with tab_layout
    // and view_pager present but pager absent, the message names pager.
    missingId: {
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.indicator;
      CircleIndicator3 indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      return new DialogStickerBinding((LinearLayout) rootView, tabLayout, viewPager, pager, indicator, description);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
