/*
 * Wraps the fragment_dialog_guardian layout, rooted at a RelativeLayout. Its views include a
 * RadioGroup with two RadioButtons, a help Button, a CardView, two FrameLayouts, an ImageView, a
 * TextView and a plain View. Apart from bind, only the three-argument inflate is provided, so a
 * caller inflating the layout must always pass a parent argument, which may be null when
 * attachToParent is false. bind fills ten fields by id lookup and sets layout to the root itself,
 * then either builds a binding of final fields or throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class FragmentDialogGuardianBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RadioButton btnDay;

  @NonNull
  public final Button btnHelp;

  @NonNull
  public final RadioButton btnWeek;

  @NonNull
  public final CardView cardView4;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final RadioGroup groupBtn;

  @NonNull
  public final ImageView imageView21;

  /**
   * Same object as rootView; bind takes it from the root by a cast, not by a search.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView textView22;

  /**
   * Typed as plain View, so bind stores the lookup result without a cast and accepts any view
   * class under this id.
   */
  @NonNull
  public final View view;

  @NonNull
  public final FrameLayout viewFrameLayout;

  private FragmentDialogGuardianBinding(@NonNull RelativeLayout rootView,
      @NonNull RadioButton btnDay, @NonNull Button btnHelp, @NonNull RadioButton btnWeek,
      @NonNull CardView cardView4, @NonNull FrameLayout frameLayout,
      @NonNull RadioGroup groupBtn, @NonNull ImageView imageView21,
      @NonNull RelativeLayout layout, @NonNull TextView textView22, @NonNull View view,
      @NonNull FrameLayout viewFrameLayout) {
    this.rootView = rootView;
    this.btnDay = btnDay;
    this.btnHelp = btnHelp;
    this.btnWeek = btnWeek;
    this.cardView4 = cardView4;
    this.frameLayout = frameLayout;
    this.groupBtn = groupBtn;
    this.imageView21 = imageView21;
    this.layout = layout;
    this.textView22 = textView22;
    this.view = view;
    this.viewFrameLayout = viewFrameLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * When parent is given, it only shapes the root's layout params. The root is added to it by
   * addView only when attachToParent is true, and parent must then not be null.
   */
  @NonNull
  public static FragmentDialogGuardianBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_dialog_guardian, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDialogGuardianBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each break leaves id at the lookup that failed and skips to the throw. For example, if
    // btnDay and btn_help exist but btnWeek does not, the message names btnWeek.
    missingId: {
      id = R.id.btnDay;
      RadioButton btnDay = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (btnDay == null) {
        break missingId;
      }

      id = R.id.btn_help;
      Button btnHelp = (Button) ViewBindings.findChildViewById(rootView, id);
      if (btnHelp == null) {
        break missingId;
      }

      id = R.id.btnWeek;
      RadioButton btnWeek = (RadioButton) ViewBindings.findChildViewById(rootView, id);
      if (btnWeek == null) {
        break missingId;
      }

      id = R.id.cardView4;
      CardView cardView4 = (CardView) ViewBindings.findChildViewById(rootView, id);
      if (cardView4 == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.groupBtn;
      RadioGroup groupBtn = (RadioGroup) ViewBindings.findChildViewById(rootView, id);
      if (groupBtn == null) {
        break missingId;
      }

      id = R.id.imageView21;
      ImageView imageView21 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView21 == null) {
        break missingId;
      }

      // Cast between the imageView21 and textView22 lookups; a root that is not a RelativeLayout
      // throws ClassCastException here, before the remaining children are checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = R.id.textView22;
      TextView textView22 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView22 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      id = R.id.viewFrameLayout;
      FrameLayout viewFrameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (viewFrameLayout == null) {
        break missingId;
      }

      // rootView is cast again for the root field; it is the same object as layout.
      return new FragmentDialogGuardianBinding((RelativeLayout) rootView, btnDay, btnHelp, btnWeek,
          cardView4, frameLayout, groupBtn, imageView21, layout, textView22, view, viewFrameLayout
      );
    }
    // Resolves the failing id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
