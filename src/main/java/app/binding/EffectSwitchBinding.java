/*
 * Binds the effect_switch layout: a message text, two container layouts, three SwitchButton
 * toggles and a cancel button, all under a LinearLayout root. Construction goes only through bind,
 * called directly or through inflate. bind resolves the seven ids in a fixed sequence and stores
 * the results in final public fields. A missing id, or a root that is not a LinearLayout, stops
 * construction with an exception, so a returned instance has every field set.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.kyleduo.switchbutton.SwitchButton;
import com.live.handsomecall.R;

/**
 * Views of effect_switch.
 */
public final class EffectSwitchBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LinearLayout extraLayout;

  @NonNull
  public final LinearLayout switchLayout;

  @NonNull
  public final SwitchButton normalEffectSwitch;

  @NonNull
  public final SwitchButton bigGiftSwitch;

  @NonNull
  public final SwitchButton bigJackSwitch;

  @NonNull
  public final Button cancelButton;

  private EffectSwitchBinding(@NonNull LinearLayout rootView, @NonNull TextView messageText, @NonNull LinearLayout extraLayout, @NonNull LinearLayout switchLayout, @NonNull SwitchButton normalEffectSwitch, @NonNull SwitchButton bigGiftSwitch, @NonNull SwitchButton bigJackSwitch, @NonNull Button cancelButton) {
    this.rootView = rootView;
    this.messageText = messageText;
    this.extraLayout = extraLayout;
    this.switchLayout = switchLayout;
    this.normalEffectSwitch = normalEffectSwitch;
    this.bigGiftSwitch = bigGiftSwitch;
    this.bigJackSwitch = bigJackSwitch;
    this.cancelButton = cancelButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EffectSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout parameters from, so the
    // root's layout_ attributes are not applied until the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EffectSwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while not attaching lets the root keep its layout_ attributes. The addView
    // below needs parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.effect_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EffectSwitchBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // findChildViewById returns null when an id is absent, so each result is checked before the
    // next lookup. The order runs message_text, extra_layout, switch_layout, the three switches,
    // then cancel, and it decides which id is reported when several are missing.
    missingId: {
      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      id = R.id.extra_layout;
      LinearLayout extraLayout = ViewBindings.findChildViewById(rootView, id);
      if (extraLayout == null) {
        break missingId;
      }

      id = R.id.switch_layout;
      LinearLayout switchLayout = ViewBindings.findChildViewById(rootView, id);
      if (switchLayout == null) {
        break missingId;
      }

      id = R.id.switchBtnNormalEff;
      SwitchButton normalEffectSwitch = ViewBindings.findChildViewById(rootView, id);
      if (normalEffectSwitch == null) {
        break missingId;
      }

      id = R.id.switchBtnBigGift;
      SwitchButton bigGiftSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bigGiftSwitch == null) {
        break missingId;
      }

      id = R.id.switchBtnBigJack;
      SwitchButton bigJackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (bigJackSwitch == null) {
        break missingId;
      }

      // The field is named cancelButton, but the layout id is plain cancel; the two are tied
      // together only by this lookup.
      id = R.id.cancel;
      Button cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The cast is the last check and throws
      // ClassCastException if the root is not a LinearLayout.
      return new EffectSwitchBinding((LinearLayout) rootView, messageText, extraLayout, switchLayout, normalEffectSwitch, bigGiftSwitch, bigJackSwitch, cancelButton);
    }
    // id still holds the value set just before the failed lookup, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
