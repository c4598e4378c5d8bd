/*
 * Binds the views of activity_account_management, whose root must be a LinearLayout: a title bar,
 * the user id and message texts, the login type list and the delete account button. inflate always
 * inflates without attaching, adds the root to the parent itself when asked, and then hands the
 * root to bind. bind looks up each view by id and builds the binding only when all five are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

/**
 * Views of activity_account_management.
 */
public final class ActivityAccountManagementBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvUserId;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final RecyclerView rvLoginType;

  @NonNull
  public final Button btnDeleteAccount;

  private ActivityAccountManagementBinding(@NonNull LinearLayout rootView, @NonNull TitleBar titleBar, @NonNull TextView tvUserId, @NonNull TextView tvMessage, @NonNull RecyclerView rvLoginType, @NonNull Button btnDeleteAccount) {
    this.rootView = rootView;
    this.titleBar = titleBar;
    this.tvUserId = tvUserId;
    this.tvMessage = tvMessage;
    this.rvLoginType = rvLoginType;
    this.btnDeleteAccount = btnDeleteAccount;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountManagementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountManagementBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attach false makes inflate return the layout's own root rather than the
    // parent, which bind needs.
    View root = inflater.inflate(R.layout.activity_account_management, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountManagementBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each lookup sets id before it searches, so a break out of this labelled block leaves id
    // holding the view that failed, and the return inside the block is skipped.
    missingId: {
      id = R.id.title_bar;
      TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tv_user_id;
      TextView tvUserId = ViewBindings.findChildViewById(rootView, id);
      if (tvUserId == null) {
        break missingId;
      }

      id = R.id.tv_message;
      TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      id = R.id.rv_login_type;
      RecyclerView rvLoginType = ViewBindings.findChildViewById(rootView, id);
      if (rvLoginType == null) {
        break missingId;
      }

      id = R.id.btn_delete_account;
      Button btnDeleteAccount = ViewBindings.findChildViewById(rootView, id);
      if (btnDeleteAccount == null) {
        break missingId;
      }

      // The cast holds only while the layout's root element is a LinearLayout.
      return new ActivityAccountManagementBinding((LinearLayout) rootView, titleBar, tvUserId, tvMessage, rvLoginType, btnDeleteAccount);
    }
    // getResourceName gives the full "package:type/name" of the missing id, which makes the
    // message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
