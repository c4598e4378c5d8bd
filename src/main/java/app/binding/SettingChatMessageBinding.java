/*
 * Inflates or wraps the setting_chat_message layout and holds typed references to its sound
 * switch, its row layouts and four price text views. Both inflate overloads end in bind, which
 * looks each id up under the root in a fixed order. bind then either builds the binding from all
 * thirteen views or throws, naming the first id it could not find. The instance keeps no other
 * state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of setting_chat_message.
 */
public final class SettingChatMessageBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot(), which returns it already typed as
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final SwitchCompat switchChatSound;

  @NonNull
  public final LinearLayout layoutChatOpen;

  @NonNull
  public final LinearLayout layoutLevelChat;

  @NonNull
  public final LinearLayout layoutEditInfo;

  @NonNull
  public final LinearLayout layoutPriceSetting;

  @NonNull
  public final LinearLayout layoutPriceChat;

  @NonNull
  public final TextView tvPriceChat;

  @NonNull
  public final LinearLayout layoutPriceVoice;

  @NonNull
  public final TextView tvPriceVoice;

  @NonNull
  public final LinearLayout layoutPriceImage;

  @NonNull
  public final TextView tvPriceImage;

  @NonNull
  public final LinearLayout layoutPriceVideo;

  @NonNull
  public final TextView tvPriceVideo;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null; the constructor itself only stores them.
   */
  private SettingChatMessageBinding(@NonNull LinearLayout rootView, @NonNull SwitchCompat switchChatSound, @NonNull LinearLayout layoutChatOpen, @NonNull LinearLayout layoutLevelChat, @NonNull LinearLayout layoutEditInfo, @NonNull LinearLayout layoutPriceSetting, @NonNull LinearLayout layoutPriceChat, @NonNull TextView tvPriceChat, @NonNull LinearLayout layoutPriceVoice, @NonNull TextView tvPriceVoice, @NonNull LinearLayout layoutPriceImage, @NonNull TextView tvPriceImage, @NonNull LinearLayout layoutPriceVideo, @NonNull TextView tvPriceVideo) {
    this.rootView = rootView;
    this.switchChatSound = switchChatSound;
    this.layoutChatOpen = layoutChatOpen;
    this.layoutLevelChat = layoutLevelChat;
    this.layoutEditInfo = layoutEditInfo;
    this.layoutPriceSetting = layoutPriceSetting;
    this.layoutPriceChat = layoutPriceChat;
    this.tvPriceChat = tvPriceChat;
    this.layoutPriceVoice = layoutPriceVoice;
    this.tvPriceVoice = tvPriceVoice;
    this.layoutPriceImage = layoutPriceImage;
    this.tvPriceImage = tvPriceImage;
    this.layoutPriceVideo = layoutPriceVideo;
    this.tvPriceVideo = tvPriceVideo;
  }

  /**
   * Narrows the return type to LinearLayout, the type bind cast the root to, so callers need no
   * cast.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the inflater has nothing to build the root's layout params from, and the
   * returned root is left unattached.
   */
  @NonNull
  public static SettingChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingChatMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so the call returns the layout's own root rather than parent;
    // parent is still passed so the inflater can build the root's layout params from it.
    View root = inflater.inflate(R.layout.setting_chat_message, parent, false);
    // Attaching here instead of through the inflater keeps root as the value given to bind; with
    // attachToParent true, a null parent throws at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingChatMessageBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Every null result breaks out of this labeled block with id still holding the id that failed.
    // The full success path returns from inside, so the lines after the block run only on a miss.
    missingId: {
      // Lookups run in this order and stop at the first null, so if both switch_chat_sound and
      // tv_price_video are absent only switch_chat_sound is reported.
      id = R.id.switch_chat_sound;
      SwitchCompat switchChatSound = ViewBindings.findChildViewById(rootView, id);
      if (switchChatSound == null) {
        break missingId;
      }

      id = R.id.layout_chat_open;
      LinearLayout layoutChatOpen = ViewBindings.findChildViewById(rootView, id);
      if (layoutChatOpen == null) {
        break missingId;
      }

      id = R.id.layout_level_chat;
      LinearLayout layoutLevelChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutLevelChat == null) {
        break missingId;
      }

      id = R.id.layout_edit_info;
      LinearLayout layoutEditInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutEditInfo == null) {
        break missingId;
      }

      id = R.id.layout_price_setting;
      LinearLayout layoutPriceSetting = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceSetting == null) {
        break missingId;
      }

      id = R.id.layout_price_chat;
      LinearLayout layoutPriceChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceChat == null) {
        break missingId;
      }

      id = R.id.tv_price_chat;
      TextView tvPriceChat = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceChat == null) {
        break missingId;
      }

      id = R.id.layout_price_voice;
      LinearLayout layoutPriceVoice = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceVoice == null) {
        break missingId;
      }

      id = R.id.tv_price_voice;
      TextView tvPriceVoice = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceVoice == null) {
        break missingId;
      }

      id = R.id.layout_price_image;
      LinearLayout layoutPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceImage == null) {
        break missingId;
      }

      id = R.id.tv_price_image;
      TextView tvPriceImage = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceImage == null) {
        break missingId;
      }

      id = R.id.layout_price_video;
      LinearLayout layoutPriceVideo = ViewBindings.findChildViewById(rootView, id);
      if (layoutPriceVideo == null) {
        break missingId;
      }

      id = R.id.tv_price_video;
      TextView tvPriceVideo = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceVideo == null) {
        break missingId;
      }

      // The cast requires the bound root to be a LinearLayout; any other root type fails here with
      // ClassCastException even when every child was found.
      return new SettingChatMessageBinding((LinearLayout) rootView, switchChatSound, layoutChatOpen, layoutLevelChat, layoutEditInfo, layoutPriceSetting, layoutPriceChat, tvPriceChat, layoutPriceVoice, tvPriceVoice, layoutPriceImage, tvPriceImage, layoutPriceVideo, tvPriceVideo);
    }
    // getResourceName yields a package:type/entry name, so a missing tv_price_video gives the
    // message Missing required view with ID: <package>:id/tv_price_video.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
