/*
 * Binds notice_dialog: a FrameLayout root holding a dismiss area, a title and three buttons.
 * inflate hands the inflated root to bind. bind looks up dismiss_area, tv_title, btn_cancel,
 * btn_confirm and btn_retry in that order and throws, naming the first one that is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of notice_dialog.
 */
public final class NoticeDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Plain View type, so any view class carrying dismiss_area is accepted; no click behaviour is
   * set on it here.
   */
  @NonNull
  public final View dismissArea;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirm;

  /**
   * Required like the other two buttons, so the layout must contain all three even if a caller
   * shows only some of them.
   */
  @NonNull
  public final Button btnRetry;

  /**
   * Private, so instances come only from bind after all five views were found.
   */
  private NoticeDialogBinding(@NonNull FrameLayout rootView, @NonNull View dismissArea, @NonNull TextView tvTitle, @NonNull Button btnCancel, @NonNull Button btnConfirm, @NonNull Button btnRetry) {
    this.rootView = rootView;
    this.dismissArea = dismissArea;
    this.tvTitle = tvTitle;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
    this.btnRetry = btnRetry;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NoticeDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params; attaching is a separate addView, so bind always gets
    // the layout root.
    View root = inflater.inflate(R.layout.notice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NoticeDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // If btn_confirm is missing, id ends at R.id.btn_confirm, btn_retry is never looked up, and
    // the message names btn_confirm.
    missingId: {
      id = R.id.dismiss_area;
      View dismissArea = ViewBindings.findChildViewById(rootView, id);
      if (dismissArea == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.btn_retry;
      Button btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new NoticeDialogBinding((FrameLayout) rootView, dismissArea, tvTitle, btnCancel, btnConfirm, btnRetry);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
