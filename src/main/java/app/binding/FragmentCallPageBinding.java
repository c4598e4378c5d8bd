/*
 * Gives typed access to three views of one inflated layout: a TabLayout, an ImageView and a
 * ViewPager, under a LinearLayout root. Both inflate overloads build the view tree and then call
 * bind. bind looks up each view by id once and stops at the first one that is absent. Otherwise it
 * returns an immutable instance whose getRoot hands back the root that was passed in.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;
import com.live.handsomecall.R;

/**
 * Views of fragment_call_page.
 */
public final class FragmentCallPageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final ImageView imgRight;

  @NonNull
  public final ViewPager callLogViewpager;

  private FragmentCallPageBinding(@NonNull LinearLayout rootView, @NonNull TabLayout tabs, @NonNull ImageView imgRight, @NonNull ViewPager callLogViewpager) {
    this.rootView = rootView;
    this.tabs = tabs;
    this.imgRight = imgRight;
    this.callLogViewpager = callLogViewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCallPageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout params and stays detached
    // until the caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCallPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params of the parent's type, and
    // attachment is left to the next lines. Calling with attachToParent true and a null parent
    // throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.fragment_call_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCallPageBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // id always holds the id tried most recently, so after any break it names the exact view that
    // was not found. ViewBindings.findChildViewById searches below rootView, never rootView
    // itself.
    missingId: {
      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.img_right;
      ImageView imgRight = ViewBindings.findChildViewById(rootView, id);
      if (imgRight == null) {
        break missingId;
      }

      id = R.id.call_log_viewpager;
      ViewPager callLogViewpager = ViewBindings.findChildViewById(rootView, id);
      if (callLogViewpager == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the view handed to bind is not a LinearLayout.
      return new FragmentCallPageBinding((LinearLayout) rootView, tabs, imgRight, callLogViewpager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
