/*
 * Keeps references to the ten required children of login_user under a FrameLayout root: image
 * views, username and password fields, a check box, a login button, text views and a LinearLayout.
 * inflate creates the layout and hands its root to bind. bind finds each id in the order frame,
 * btn_back, iv_logo, et_username, et_password, cb_remember, btn_login, tv_forget, layout_wp and
 * tv_sign_up, and throws at the first one that is absent. This class sets no listeners or text, so
 * all behaviour is wired by callers through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of login_user.
 */
public final class LoginUserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * A FrameLayout child with id frame. Lookups search only below the root, so it is never the same
   * view as rootView.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final ImageView ivLogo;

  @NonNull
  public final EditText etUsername;

  /**
   * Only the view is bound; whether its text is masked comes from the layout's attributes, since
   * this class sets nothing on it.
   */
  @NonNull
  public final EditText etPassword;

  /**
   * Its checked state is neither read nor stored here; callers query this field directly.
   */
  @NonNull
  public final CheckBox cbRemember;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final TextView tvForget;

  @NonNull
  public final LinearLayout layoutWp;

  @NonNull
  public final TextView tvSignUp;

  /**
   * Private, so bind is the only caller, and it passes views already checked for null.
   */
  private LoginUserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame, @NonNull ImageView btnBack, @NonNull ImageView ivLogo, @NonNull EditText etUsername, @NonNull EditText etPassword, @NonNull CheckBox cbRemember, @NonNull Button btnLogin, @NonNull TextView tvForget, @NonNull LinearLayout layoutWp, @NonNull TextView tvSignUp) {
    this.rootView = rootView;
    this.frame = frame;
    this.btnBack = btnBack;
    this.ivLogo = ivLogo;
    this.etUsername = etUsername;
    this.etPassword = etPassword;
    this.cbRemember = cbRemember;
    this.btnLogin = btnLogin;
    this.tvForget = tvForget;
    this.layoutWp = layoutWp;
    this.tvSignUp = tvSignUp;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root that bind expects; when
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(R.layout.login_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginUserBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If et_password is missing, the four lookups before it succeed, id is left at
    // R.id.et_password, and the message names that id rather than any later missing one.
    missingId: {
      id = R.id.frame;
      FrameLayout frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.btn_back;
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.iv_logo;
      ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
      if (ivLogo == null) {
        break missingId;
      }

      id = R.id.et_username;
      EditText etUsername = ViewBindings.findChildViewById(rootView, id);
      if (etUsername == null) {
        break missingId;
      }

      id = R.id.et_password;
      EditText etPassword = ViewBindings.findChildViewById(rootView, id);
      if (etPassword == null) {
        break missingId;
      }

      id = R.id.cb_remember;
      CheckBox cbRemember = ViewBindings.findChildViewById(rootView, id);
      if (cbRemember == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.tv_forget;
      TextView tvForget = ViewBindings.findChildViewById(rootView, id);
      if (tvForget == null) {
        break missingId;
      }

      id = R.id.layout_wp;
      LinearLayout layoutWp = ViewBindings.findChildViewById(rootView, id);
      if (layoutWp == null) {
        break missingId;
      }

      id = R.id.tv_sign_up;
      TextView tvSignUp = ViewBindings.findChildViewById(rootView, id);
      if (tvSignUp == null) {
        break missingId;
      }

      // The root must be a FrameLayout; another root type throws ClassCastException here after all
      // ten lookups pass.
      return new LoginUserBinding((FrameLayout) rootView, frame, btnBack, ivLogo, etUsername, etPassword, cbRemember, btnLogin, tvForget, layoutWp, tvSignUp);
    }
    // getResourceName gives the package:type/entry form of the failing id, so the message names
    // the missing view as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
