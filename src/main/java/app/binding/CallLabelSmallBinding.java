/*
 * Binds the layout_call_label_small layout, whose root is a LinearLayout, to four LinearLayout
 * children found by id. The inflate overloads inflate that layout and hand the result to bind.
 * bind validates every child before the private constructor runs, so a bound instance never holds
 * a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.live.handsomecall.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CallLabelSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as rootView: bind assigns the root itself here instead of looking up a child, so
   * getRoot and this field return one view.
   */
  @NonNull
  public final LinearLayout labelRoot;

  @NonNull
  public final LinearLayout viewLabel1;

  @NonNull
  public final LinearLayout viewLabel2;

  @NonNull
  public final LinearLayout viewLabel3;

  @NonNull
  public final LinearLayout viewLabel4;

  private CallLabelSmallBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout labelRoot,
      @NonNull LinearLayout viewLabel1, @NonNull LinearLayout viewLabel2,
      @NonNull LinearLayout viewLabel3, @NonNull LinearLayout viewLabel4) {
    this.rootView = rootView;
    this.labelRoot = labelRoot;
    this.viewLabel1 = viewLabel1;
    this.viewLabel2 = viewLabel2;
    this.viewLabel3 = viewLabel3;
    this.viewLabel4 = viewLabel4;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CallLabelSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CallLabelSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from it.
    // The separate addView step then attaches only when asked, and it throws if parent is null at
    // that point.
    View root = inflater.inflate(R.layout.layout_call_label_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CallLabelSmallBinding bind(@NonNull View rootView) {
    // Looks up each required child in order and reports the first one that is missing.
    int id;
    missingId: {
      // The cast happens before any lookup, so a root that is not a LinearLayout fails with
      // ClassCastException rather than with the missing-view error below.
      LinearLayout labelRoot = (LinearLayout) rootView;

      id = R.id.viewLabel1;
      LinearLayout viewLabel1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLabel1 == null) {
        break missingId;
      }

      id = R.id.viewLabel2;
      LinearLayout viewLabel2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLabel2 == null) {
        break missingId;
      }

      id = R.id.viewLabel3;
      LinearLayout viewLabel3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLabel3 == null) {
        break missingId;
      }

      id = R.id.viewLabel4;
      LinearLayout viewLabel4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewLabel4 == null) {
        break missingId;
      }

      return new CallLabelSmallBinding((LinearLayout) rootView, labelRoot, viewLabel1, viewLabel2,
          viewLabel3, viewLabel4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
