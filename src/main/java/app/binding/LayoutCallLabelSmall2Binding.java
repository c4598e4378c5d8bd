/*
 * Binds the layout_call_label_small2 layout, whose LinearLayout root holds four LinearLayouts
 * found under the ids viewLabel1 to viewLabel4. The root is exposed twice, privately as rootView
 * for getRoot and publicly as container, both the same object. inflate delegates to bind. bind
 * casts the root first, then looks up the four children in order and throws a NullPointerException
 * naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class LayoutCallLabelSmall2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by id; bind assigns the root itself here.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayout viewLabel1;

  @NonNull
  public final LinearLayout viewLabel2;

  @NonNull
  public final LinearLayout viewLabel3;

  @NonNull
  public final LinearLayout viewLabel4;

  private LayoutCallLabelSmall2Binding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container, @NonNull LinearLayout viewLabel1,
      @NonNull LinearLayout viewLabel2, @NonNull LinearLayout viewLabel3,
      @NonNull LinearLayout viewLabel4) {
    this.rootView = rootView;
    this.container = container;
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
  public static LayoutCallLabelSmall2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutCallLabelSmall2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only provides layout params; attachToParent true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(R.layout.layout_call_label_small2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutCallLabelSmall2Binding bind(@NonNull View rootView) {
    // Any missing view leaves the block with its id set for the error below.
    int id;
    missingId: {
      // Cast before any lookup, so a root that is not a LinearLayout throws ClassCastException
      // even when every label view exists.
      LinearLayout container = (LinearLayout) rootView;

      id = R.id.viewLabel1;
      LinearLayout viewLabel1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel1 == null) {
        break missingId;
      }

      id = R.id.viewLabel2;
      LinearLayout viewLabel2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel2 == null) {
        break missingId;
      }

      id = R.id.viewLabel3;
      LinearLayout viewLabel3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel3 == null) {
        break missingId;
      }

      id = R.id.viewLabel4;
      LinearLayout viewLabel4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLabel4 == null) {
        break missingId;
      }

      // rootView is cast a second time for the private field, giving the same object already
      // stored as container.
      return new LayoutCallLabelSmall2Binding((LinearLayout) rootView, container, viewLabel1,
          viewLabel2, viewLabel3, viewLabel4);
    }
    // For instance, with viewLabel1 and viewLabel2 found but viewLabel3 absent, id holds
    // R.id.viewLabel3 when the block is left.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
