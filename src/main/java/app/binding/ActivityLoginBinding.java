/*
 * Holds the views of activity_login under a FrameLayout root. inflate reads the layout, and bind
 * looks up six children before building the holder: a background image, a close image, two
 * buttons, a text view and a code image. Any id that is not found ends bind with a
 * NullPointerException naming it, so a returned holder always has all six fields set.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of activity_login.
 */
public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgBackground;

  /**
   * Bound from R.id.close, not from an id that matches the field name, so changing that id in the
   * layout means changing bind.
   */
  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final Button btnRegister;

  @NonNull
  public final TextView btnForget;

  @NonNull
  public final ImageView imgCode;

  private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgBackground, @NonNull ImageView btnClose, @NonNull Button btnLogin, @NonNull Button btnRegister, @NonNull TextView btnForget, @NonNull ImageView imgCode) {
    this.rootView = rootView;
    this.imgBackground = imgBackground;
    this.btnClose = btnClose;
    this.btnLogin = btnLogin;
    this.btnRegister = btnRegister;
    this.btnForget = btnForget;
    this.imgCode = imgCode;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Returns the FrameLayout root; bind fails with a ClassCastException if the layout root is
    // another type.
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflation never attaches by itself. When attachToParent is true the view is added to parent
    // afterward, so parent must not be null.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Lookups run in field order. If img_background and close exist but btn_login does not, id is
    // R.id.btn_login at the break and the message names it.
    missingId: {
      id = R.id.img_background;
      ImageView imgBackground = ViewBindings.findChildViewById(rootView, id);
      if (imgBackground == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.btn_register;
      Button btnRegister = ViewBindings.findChildViewById(rootView, id);
      if (btnRegister == null) {
        break missingId;
      }

      id = R.id.btn_forget;
      TextView btnForget = ViewBindings.findChildViewById(rootView, id);
      if (btnForget == null) {
        break missingId;
      }

      id = R.id.image_code;
      ImageView imgCode = ViewBindings.findChildViewById(rootView, id);
      if (imgCode == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed.
      return new ActivityLoginBinding((FrameLayout) rootView, imgBackground, btnClose, btnLogin, btnRegister, btnForget, imgCode);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
