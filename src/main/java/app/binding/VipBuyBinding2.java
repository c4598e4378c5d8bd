/*
 * Binds the activity_vip_buy layout: a ConstraintLayout root with seven required descendants found
 * by id. Both inflate overloads end in bind, which can also take an existing root. bind checks the
 * seven ids in order and throws a NullPointerException naming the first one absent, so a returned
 * binding has no null field. The binding does not connect the tabs and the pager; it only holds
 * references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

/** ViewBinding for {@code activity_vip_buy.xml}. */
public final class VipBuyBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager callLogViewpager;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final FrameLayout frameLayout2;

  @NonNull
  public final ImageView imgCardVip;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvDay;

  private VipBuyBinding2(@NonNull ConstraintLayout rootView, @NonNull ViewPager callLogViewpager,
      @NonNull ConstraintLayout constraintLayout2, @NonNull FrameLayout frameLayout2,
      @NonNull ImageView imgCardVip, @NonNull TabLayout tabs, @NonNull TitleBar titleBar,
      @NonNull TextView tvDay) {
    this.rootView = rootView;
    this.callLogViewpager = callLogViewpager;
    this.constraintLayout2 = constraintLayout2;
    this.frameLayout2 = frameLayout2;
    this.imgCardVip = imgCardVip;
    this.tabs = tabs;
    this.titleBar = titleBar;
    this.tvDay = tvDay;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the view detached and without parent layout params, by delegating with a null parent
   * and false.
   */
  @NonNull
  public static VipBuyBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; otherwise addView is called on it.
   */
  @NonNull
  public static VipBuyBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return the layout's root instead of parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.activity_vip_buy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipBuyBinding2 bind(@NonNull View rootView) {
    int id;
    // A null from any lookup breaks to the exception code below. The return inside is reached only
    // when all seven are found.
    missingId: {
      id = R.id.call_log_viewpager;
      ViewPager callLogViewpager = ViewBindings.findChildViewById(rootView, id);
      if (callLogViewpager == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.frameLayout2;
      FrameLayout frameLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout2 == null) {
        break missingId;
      }

      id = R.id.img_card_vip;
      ImageView imgCardVip = ViewBindings.findChildViewById(rootView, id);
      if (imgCardVip == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_day;
      TextView tvDay = ViewBindings.findChildViewById(rootView, id);
      if (tvDay == null) {
        break missingId;
      }

      // The root is cast rather than looked up, so it throws ClassCastException if the layout root
      // is another type.
      return new VipBuyBinding2((ConstraintLayout) rootView, callLogViewpager, constraintLayout2,
          frameLayout2, imgCardVip, tabs, titleBar, tvDay);
    }
    // For example, with tabs absent, the first four lookups pass, id stays R.id.tabs, and the
    // message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
