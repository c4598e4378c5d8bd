/*
 * Gives typed access to the views of one user row: icon, VIP badges, heart and message buttons,
 * name, date and description texts. There is no inflate method, so the row must be inflated
 * elsewhere and its root passed to bind. bind checks eleven child ids in sequence and builds the
 * holder only when all exist, and it also exposes the root itself a second time as itemLayout. As
 * with the other bindings, a missing id stops binding and the thrown message names it.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class ItemUserBinding implements ViewBinding {
  @Override
  @NonNull
  public final ConstraintLayout getRoot() {
    return this.root;
  }
  @NonNull
  public final ImageView icon;
  @NonNull
  public final ImageView imgVip;
  @NonNull
  public final ImageView imgVipRank;
  @NonNull
  public final ImageView miniHeartBtn;
  @NonNull
  public final ImageView msgBtn;
  @NonNull
  public final LinearLayout nameLayout;
  @NonNull
  public final LinearLayout btnDateContainer;
  @NonNull
  public final LinearLayout btnContainer;
  /**
   * Refers to the very same object as root, because bind fills it by casting rootView rather than
   * by an id lookup.
   */
  @NonNull
  public final ConstraintLayout itemLayout;
  @NonNull
  public final TextView dateText;
  @NonNull
  public final TextView descriptionText;
  @NonNull
  public final TextView userNameText;
  private final ConstraintLayout root;

  private ItemUserBinding(@NonNull final ConstraintLayout root, @NonNull final ImageView icon,
      @NonNull final ImageView imgVip, @NonNull final ImageView imgVipRank,
      @NonNull final ImageView miniHeartBtn, @NonNull final ImageView msgBtn,
      @NonNull final LinearLayout nameLayout, @NonNull final LinearLayout btnDateContainer,
      @NonNull final LinearLayout btnContainer, @NonNull final ConstraintLayout itemLayout,
      @NonNull final TextView dateText, @NonNull final TextView descriptionText,
      @NonNull final TextView userNameText) {
    this.root = root;
    this.icon = icon;
    this.imgVip = imgVip;
    this.imgVipRank = imgVipRank;
    this.miniHeartBtn = miniHeartBtn;
    this.msgBtn = msgBtn;
    this.nameLayout = nameLayout;
    this.btnDateContainer = btnDateContainer;
    this.btnContainer = btnContainer;
    this.itemLayout = itemLayout;
    this.dateText = dateText;
    this.descriptionText = descriptionText;
    this.userNameText = userNameText;
  }

  @NonNull
  public static ItemUserBinding bind(@NonNull final View rootView) {
    // i is kept current before each lookup, so the exception after the nested checks reports the
    // id that actually failed.
    int i = R.id.icon;
    final ImageView icon = ViewBindings.findChildViewById(rootView, i);
    if (icon != null) {
      i = com.live.handsomecall.R.id.img_vip;
      final ImageView imgVip = ViewBindings.findChildViewById(rootView, i);
      if (imgVip != null) {
        i = com.live.handsomecall.R.id.img_vip_rank;
        final ImageView imgVipRank = ViewBindings.findChildViewById(rootView, i);
        if (imgVipRank != null) {
          i = com.live.handsomecall.R.id.ivBtnMiniHeart;
          final ImageView miniHeartBtn = ViewBindings.findChildViewById(rootView, i);
          if (miniHeartBtn != null) {
            i = com.live.handsomecall.R.id.ivBtnMsg;
            final ImageView msgBtn = ViewBindings.findChildViewById(rootView, i);
            if (msgBtn != null) {
              i = com.live.handsomecall.R.id.layout_name;
              final LinearLayout nameLayout = ViewBindings.findChildViewById(rootView, i);
              if (nameLayout != null) {
                i = com.live.handsomecall.R.id.llBtnAndDateContainer;
                final LinearLayout btnDateContainer = ViewBindings.findChildViewById(rootView, i);
                if (btnDateContainer != null) {
                  i = com.live.handsomecall.R.id.llBtnContainer;
                  final LinearLayout btnContainer = ViewBindings.findChildViewById(rootView, i);
                  if (btnContainer != null) {
                    // The cast happens partway through the chain, after llBtnContainer is found
                    // but before tvDate is looked up, so a wrongly typed root raises
                    // ClassCastException before the remaining three ids are checked.
                    final ConstraintLayout itemLayout = (ConstraintLayout) rootView;
                    i = com.live.handsomecall.R.id.tvDate;
                    final TextView dateText = ViewBindings.findChildViewById(rootView, i);
                    if (dateText != null) {
                      // The tvDescription id is also used by the gift lock-room binding; each
                      // lookup searches only under its own root, so the two do not clash.
                      i = com.live.handsomecall.R.id.tvDescription;
                      final TextView descriptionText = ViewBindings.findChildViewById(rootView, i);
                      if (descriptionText != null) {
                        i = com.live.handsomecall.R.id.tvUserName;
                        final TextView userNameText = ViewBindings.findChildViewById(rootView, i);
                        if (userNameText != null) {
                          // rootView is cast a second time here for root; both casts yield the
                          // same instance that itemLayout already holds.
                          return new ItemUserBinding((ConstraintLayout) rootView, icon, imgVip,
                              imgVipRank, miniHeartBtn, msgBtn, nameLayout, btnDateContainer,
                              btnContainer, itemLayout, dateText, descriptionText, userNameText);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Example: a row missing ivBtnMsg passes the first four lookups, sets i to ivBtnMsg, gets
    // null, and throws with a message ending in id/ivBtnMsg.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
  }

}
