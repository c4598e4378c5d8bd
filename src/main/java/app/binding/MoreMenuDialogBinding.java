/*
 * Binds the eight required children of more_menu_dialog under its LinearLayout root: seven
 * TextViews and one LinearLayout. inflate creates the layout and passes the root to bind. bind
 * checks ids from tv_title through btn_cancel in field order and builds an instance only when none
 * is missing. No listeners are set here, so each field that acts as a button needs its click
 * handling attached by the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of more_menu_dialog: the block / block-chat / report menu of a user card.
 */
public final class MoreMenuDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvLabel;

  /**
   * Typed as TextView, so the view with id btn_block must be a TextView or a subclass. A view of
   * another type makes the assignment in bind throw ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public final TextView btnBlock;

  @NonNull
  public final TextView btnBlockChat;

  @NonNull
  public final TextView btnReport;

  /**
   * Required like the rest: bind fails if btn_kick is absent, so it must stay in the layout even
   * when a caller hides it.
   */
  @NonNull
  public final TextView btnKick;

  /**
   * The only LinearLayout among the bound children; its own contents are not bound by this class.
   */
  @NonNull
  public final LinearLayout layoutCoupon;

  @NonNull
  public final TextView btnCancel;

  /**
   * Private; only bind calls it, once all eight lookups have returned views.
   */
  private MoreMenuDialogBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTitle, @NonNull TextView tvLabel, @NonNull TextView btnBlock, @NonNull TextView btnBlockChat, @NonNull TextView btnReport, @NonNull TextView btnKick, @NonNull LinearLayout layoutCoupon, @NonNull TextView btnCancel) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvLabel = tvLabel;
    this.btnBlock = btnBlock;
    this.btnBlockChat = btnBlockChat;
    this.btnReport = btnReport;
    this.btnKick = btnKick;
    this.layoutCoupon = layoutCoupon;
    this.btnCancel = btnCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MoreMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MoreMenuDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false so bind receives the dialog's own root; attaching is done by
    // addView only when requested.
    View root = inflater.inflate(R.layout.more_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MoreMenuDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // With btn_report missing, the first four lookups succeed and id stops at R.id.btn_report, so
    // btn_kick, layout_coupon and btn_cancel are never searched.
    missingId: {
      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tv_label;
      TextView tvLabel = ViewBindings.findChildViewById(rootView, id);
      if (tvLabel == null) {
        break missingId;
      }

      id = R.id.btn_block;
      TextView btnBlock = ViewBindings.findChildViewById(rootView, id);
      if (btnBlock == null) {
        break missingId;
      }

      id = R.id.btn_block_chat;
      TextView btnBlockChat = ViewBindings.findChildViewById(rootView, id);
      if (btnBlockChat == null) {
        break missingId;
      }

      id = R.id.btn_report;
      TextView btnReport = ViewBindings.findChildViewById(rootView, id);
      if (btnReport == null) {
        break missingId;
      }

      id = R.id.btn_kick;
      TextView btnKick = ViewBindings.findChildViewById(rootView, id);
      if (btnKick == null) {
        break missingId;
      }

      id = R.id.layout_coupon;
      LinearLayout layoutCoupon = ViewBindings.findChildViewById(rootView, id);
      if (layoutCoupon == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new MoreMenuDialogBinding((LinearLayout) rootView, tvTitle, tvLabel, btnBlock, btnBlockChat, btnReport, btnKick, layoutCoupon, btnCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
