/*
 * Resolves the eighteen views of the fragment_vip_setting layout under a FrameLayout root. Among
 * them are a nested LayoutLoverRankBinding, three SwitchCompat toggles, two RecyclerViews and two
 * Buttons. The inflate overloads create the tree and call bind. bind walks the ids strictly in
 * declaration order, building the nested binding when its include root is found, and throws as
 * soon as one id is absent. If all are present, every reference goes to the private constructor in
 * one positional call.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of fragment_vip_setting.
 */
public final class FragmentVipSettingBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * textChatColor, recyclerChatColor and btnSaveChatColor are bound from the text_chat_color,
   * recycler_chat_color and btn_save_chat_color ids.
   */
  @NonNull
  public final TextView textChatColor;

  @NonNull
  public final RecyclerView recyclerChatColor;

  @NonNull
  public final Button btnSaveChatColor;

  /**
   * The views from layoutVipRankPreview down to btnSaveVipRank come from the vip_rank ids,
   * including two ImageViews, a nickname TextView, a switch, a list and a save button.
   */
  @NonNull
  public final LinearLayout layoutVipRankPreview;

  @NonNull
  public final ImageView imageVipRankBg;

  /**
   * imageVipRankBg and imageVipRank are separate ImageViews found under image_vip_rank_bg and
   * image_vip_rank.
   */
  @NonNull
  public final ImageView imageVipRank;

  @NonNull
  public final TextView textVipRankNickname;

  @NonNull
  public final SwitchCompat switchVipRank;

  @NonNull
  public final RecyclerView recyclerVipRank;

  @NonNull
  public final Button btnSaveVipRank;

  /**
   * imageVipShow, textVipShowNickname and switchVipShow come from the vip_show ids, and unlike the
   * two earlier groups they have no list or save button.
   */
  @NonNull
  public final ImageView imageVipShow;

  @NonNull
  public final TextView textVipShowNickname;

  @NonNull
  public final SwitchCompat switchVipShow;

  /**
   * This is a nested binding, not a view. Its own child views are reached through its fields, and
   * its root was found under layout_lover_rank.
   */
  @NonNull
  public final LayoutLoverRankBinding layoutLoverRank;

  /**
   * This switch is looked up directly in this layout, not inside the nested layoutLoverRank
   * binding.
   */
  @NonNull
  public final SwitchCompat switchLoverRank;

  /**
   * layoutNotVip and textNotVipTip are the last two lookups in bind and are bound from
   * layout_not_vip and text_not_vip_tip.
   */
  @NonNull
  public final LinearLayout layoutNotVip;

  @NonNull
  public final TextView textNotVipTip;

  private FragmentVipSettingBinding(@NonNull FrameLayout rootView, @NonNull TextView textChatColor, @NonNull RecyclerView recyclerChatColor, @NonNull Button btnSaveChatColor, @NonNull LinearLayout layoutVipRankPreview, @NonNull ImageView imageVipRankBg, @NonNull ImageView imageVipRank, @NonNull TextView textVipRankNickname, @NonNull SwitchCompat switchVipRank, @NonNull RecyclerView recyclerVipRank, @NonNull Button btnSaveVipRank, @NonNull ImageView imageVipShow, @NonNull TextView textVipShowNickname, @NonNull SwitchCompat switchVipShow, @NonNull LayoutLoverRankBinding layoutLoverRank, @NonNull SwitchCompat switchLoverRank, @NonNull LinearLayout layoutNotVip, @NonNull TextView textNotVipTip) {
    this.rootView = rootView;
    this.textChatColor = textChatColor;
    this.recyclerChatColor = recyclerChatColor;
    this.btnSaveChatColor = btnSaveChatColor;
    this.layoutVipRankPreview = layoutVipRankPreview;
    this.imageVipRankBg = imageVipRankBg;
    this.imageVipRank = imageVipRank;
    this.textVipRankNickname = textVipRankNickname;
    this.switchVipRank = switchVipRank;
    this.recyclerVipRank = recyclerVipRank;
    this.btnSaveVipRank = btnSaveVipRank;
    this.imageVipShow = imageVipShow;
    this.textVipShowNickname = textVipShowNickname;
    this.switchVipShow = switchVipShow;
    this.layoutLoverRank = layoutLoverRank;
    this.switchLoverRank = switchLoverRank;
    this.layoutNotVip = layoutNotVip;
    this.textNotVipTip = textNotVipTip;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVipSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to passing no parent and false, so the root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVipSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is given only so the inflater builds matching layout params. addView below
    // attaches the root on request and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.fragment_vip_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVipSettingBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // There are eighteen lookups, each reassigning id first, so a break from any of them leaves id
    // set to the one that failed. Lookups after the failing id are never attempted.
    missingId: {
      id = R.id.text_chat_color;
      TextView textChatColor = ViewBindings.findChildViewById(rootView, id);
      if (textChatColor == null) {
        break missingId;
      }

      id = R.id.recycler_chat_color;
      RecyclerView recyclerChatColor = ViewBindings.findChildViewById(rootView, id);
      if (recyclerChatColor == null) {
        break missingId;
      }

      id = R.id.btn_save_chat_color;
      Button btnSaveChatColor = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveChatColor == null) {
        break missingId;
      }

      id = R.id.layout_vip_rank_preview;
      LinearLayout layoutVipRankPreview = ViewBindings.findChildViewById(rootView, id);
      if (layoutVipRankPreview == null) {
        break missingId;
      }

      id = R.id.image_vip_rank_bg;
      ImageView imageVipRankBg = ViewBindings.findChildViewById(rootView, id);
      if (imageVipRankBg == null) {
        break missingId;
      }

      id = R.id.image_vip_rank;
      ImageView imageVipRank = ViewBindings.findChildViewById(rootView, id);
      if (imageVipRank == null) {
        break missingId;
      }

      id = R.id.text_vip_rank_nickname;
      TextView textVipRankNickname = ViewBindings.findChildViewById(rootView, id);
      if (textVipRankNickname == null) {
        break missingId;
      }

      id = R.id.switch_vip_rank;
      // Three switches are found by the same generic call, each assigned to SwitchCompat without a
      // cast here.
      SwitchCompat switchVipRank = ViewBindings.findChildViewById(rootView, id);
      if (switchVipRank == null) {
        break missingId;
      }

      id = R.id.recycler_vip_rank;
      RecyclerView recyclerVipRank = ViewBindings.findChildViewById(rootView, id);
      if (recyclerVipRank == null) {
        break missingId;
      }

      id = R.id.btn_save_vip_rank;
      Button btnSaveVipRank = ViewBindings.findChildViewById(rootView, id);
      if (btnSaveVipRank == null) {
        break missingId;
      }

      id = R.id.image_vip_show;
      ImageView imageVipShow = ViewBindings.findChildViewById(rootView, id);
      if (imageVipShow == null) {
        break missingId;
      }

      id = R.id.text_vip_show_nickname;
      TextView textVipShowNickname = ViewBindings.findChildViewById(rootView, id);
      if (textVipShowNickname == null) {
        break missingId;
      }

      id = R.id.switch_vip_show;
      SwitchCompat switchVipShow = ViewBindings.findChildViewById(rootView, id);
      if (switchVipShow == null) {
        break missingId;
      }

      // Only the include's root is found under this id. Its inner views are resolved by
      // LayoutLoverRankBinding.bind on the next step.
      id = R.id.layout_lover_rank;
      View layoutLoverRankView = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoverRankView == null) {
        break missingId;
      }
      // The nested bind runs before the remaining ids are checked, so an exception from inside the
      // lover-rank layout is raised before any later lookup.
      LayoutLoverRankBinding layoutLoverRank = LayoutLoverRankBinding.bind(layoutLoverRankView);

      id = R.id.switch_lover_rank;
      SwitchCompat switchLoverRank = ViewBindings.findChildViewById(rootView, id);
      if (switchLoverRank == null) {
        break missingId;
      }

      id = R.id.layout_not_vip;
      LinearLayout layoutNotVip = ViewBindings.findChildViewById(rootView, id);
      if (layoutNotVip == null) {
        break missingId;
      }

      id = R.id.text_not_vip_tip;
      TextView textNotVipTip = ViewBindings.findChildViewById(rootView, id);
      if (textNotVipTip == null) {
        break missingId;
      }

      // The arguments must stay in the constructor's parameter order. Many neighbours share a
      // type, such as the three SwitchCompat and several TextView arguments, so a swap would still
      // compile but bind the wrong view to a field.
      return new FragmentVipSettingBinding((FrameLayout) rootView, textChatColor, recyclerChatColor, btnSaveChatColor, layoutVipRankPreview, imageVipRankBg, imageVipRank, textVipRankNickname, switchVipRank, recyclerVipRank, btnSaveVipRank, imageVipShow, textVipShowNickname, switchVipShow, layoutLoverRank, switchLoverRank, layoutNotVip, textNotVipTip);
    }
    // getResourceName turns the failing id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
