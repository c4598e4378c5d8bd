/*
 * Binds the login layout's LinearLayout root, its sign-in list and its policy text. inflate builds
 * the layout and passes the root to bind, which finds login_list and then policy_text, and throws
 * with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of login: the list of sign-in choices.
 */
public final class LoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * No adapter or layout manager is attached here; the caller supplies them.
   */
  @NonNull
  public final RecyclerView loginList;

  /**
   * Only the view is bound; any text or link handling on it is left to the caller.
   */
  @NonNull
  public final TextView policyText;

  private LoginBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView loginList,
      @NonNull TextView policyText) {
    this.rootView = rootView;
    this.loginList = loginList;
    this.policyText = policyText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only lends layout params here; attaching, if requested, is done by addView below,
    // so bind gets the layout root.
    View root = inflater.inflate(R.layout.login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoginBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If login_list is missing, the break comes before policy_text is searched, so only login_list
    // is named even when both are absent.
    missingId: {
      id = R.id.login_list;
      RecyclerView loginList = ViewBindings.findChildViewById(rootView, id);
      if (loginList == null) {
        break missingId;
      }

      id = R.id.policy_text;
      TextView policyText = ViewBindings.findChildViewById(rootView, id);
      if (policyText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a LinearLayout, even when both children were
      // found.
      return new LoginBinding((LinearLayout) rootView, loginList, policyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
