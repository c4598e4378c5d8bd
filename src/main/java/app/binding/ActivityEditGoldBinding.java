/*
 * Wraps the views of the activity_edit_gold layout in one object, with the layout's LinearLayout
 * root and thirty typed child references: text labels, two edit fields, layout containers, four
 * SwitchButton toggles and a TitleBar. Callers either inflate the layout through one of the two
 * inflate methods or pass an already inflated root to bind. Both routes end in bind, which looks
 * up every child by id and builds the object through the private constructor. Every field is final
 * and is checked non-null before construction, so callers can use the fields without null checks.
 * If the layout lacks any expected id, bind throws instead of returning a partial binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kyleduo.switchbutton.SwitchButton;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityEditGoldBinding implements ViewBinding {
  /**
   * Root of the inflated layout, the same object bind received, cast to LinearLayout; it can be
   * reached only through getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each child field below is assigned once in the constructor from the lookups in bind, so all of
   * them belong to the view tree under rootView.
   */
  @NonNull
  public final TextView commitCallBox;

  @NonNull
  public final TextView commitCallSound;

  @NonNull
  public final TextView commitCallVdo;

  @NonNull
  public final EditText etGetCallSound;

  @NonNull
  public final EditText etVdoCall;

  @NonNull
  public final FrameLayout flEditCallLabel;

  @NonNull
  public final ImageView imgTypeCall;

  @NonNull
  public final LinearLayout linearBox;

  @NonNull
  public final LinearLayout linearCallSet;

  @NonNull
  public final LinearLayout linearCallSound;

  @NonNull
  public final LinearLayout linearCallVdo;

  @NonNull
  public final LinearLayout linearEditSound;

  @NonNull
  public final LinearLayout linearEditVdo;

  @NonNull
  public final LinearLayout linearMainCallBox;

  @NonNull
  public final LinearLayout linearMainVdoCall;

  @NonNull
  public final LinearLayout linearMainVoiceCall;

  @NonNull
  public final LinearLayout linearStatusCall;

  @NonNull
  public final SwitchButton switchBtnCallBox;

  @NonNull
  public final SwitchButton switchBtnCallSound;

  @NonNull
  public final SwitchButton switchBtnVdoCall;

  @NonNull
  public final SwitchButton switchSettingPrice;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvMoneyMinMaxBox;

  @NonNull
  public final TextView tvMoneyMinMaxCallSound;

  @NonNull
  public final TextView tvMoneyMinMaxVdoCall;

  @NonNull
  public final TextView tvPongCallSound;

  @NonNull
  public final TextView tvPongVdoCall;

  @NonNull
  public final TextView tvUserStatus;

  @NonNull
  public final TextView tvZeroSound;

  @NonNull
  public final TextView tvZeroVdoCall;

  /**
   * Private, so instances come only from bind, which has already checked that each argument was
   * found; the constructor only stores them.
   */
  private ActivityEditGoldBinding(@NonNull LinearLayout rootView,
      @NonNull TextView commitCallBox, @NonNull TextView commitCallSound,
      @NonNull TextView commitCallVdo, @NonNull EditText etGetCallSound,
      @NonNull EditText etVdoCall, @NonNull FrameLayout flEditCallLabel,
      @NonNull ImageView imgTypeCall, @NonNull LinearLayout linearBox,
      @NonNull LinearLayout linearCallSet, @NonNull LinearLayout linearCallSound,
      @NonNull LinearLayout linearCallVdo, @NonNull LinearLayout linearEditSound,
      @NonNull LinearLayout linearEditVdo, @NonNull LinearLayout linearMainCallBox,
      @NonNull LinearLayout linearMainVdoCall, @NonNull LinearLayout linearMainVoiceCall,
      @NonNull LinearLayout linearStatusCall, @NonNull SwitchButton switchBtnCallBox,
      @NonNull SwitchButton switchBtnCallSound, @NonNull SwitchButton switchBtnVdoCall,
      @NonNull SwitchButton switchSettingPrice, @NonNull TitleBar titleBar,
      @NonNull TextView tvMoneyMinMaxBox, @NonNull TextView tvMoneyMinMaxCallSound,
      @NonNull TextView tvMoneyMinMaxVdoCall, @NonNull TextView tvPongCallSound,
      @NonNull TextView tvPongVdoCall, @NonNull TextView tvUserStatus,
      @NonNull TextView tvZeroSound, @NonNull TextView tvZeroVdoCall) {
    this.rootView = rootView;
    this.commitCallBox = commitCallBox;
    this.commitCallSound = commitCallSound;
    this.commitCallVdo = commitCallVdo;
    this.etGetCallSound = etGetCallSound;
    this.etVdoCall = etVdoCall;
    this.flEditCallLabel = flEditCallLabel;
    this.imgTypeCall = imgTypeCall;
    this.linearBox = linearBox;
    this.linearCallSet = linearCallSet;
    this.linearCallSound = linearCallSound;
    this.linearCallVdo = linearCallVdo;
    this.linearEditSound = linearEditSound;
    this.linearEditVdo = linearEditVdo;
    this.linearMainCallBox = linearMainCallBox;
    this.linearMainVdoCall = linearMainVdoCall;
    this.linearMainVoiceCall = linearMainVoiceCall;
    this.linearStatusCall = linearStatusCall;
    this.switchBtnCallBox = switchBtnCallBox;
    this.switchBtnCallSound = switchBtnCallSound;
    this.switchBtnVdoCall = switchBtnVdoCall;
    this.switchSettingPrice = switchSettingPrice;
    this.titleBar = titleBar;
    this.tvMoneyMinMaxBox = tvMoneyMinMaxBox;
    this.tvMoneyMinMaxCallSound = tvMoneyMinMaxCallSound;
    this.tvMoneyMinMaxVdoCall = tvMoneyMinMaxVdoCall;
    this.tvPongCallSound = tvPongCallSound;
    this.tvPongVdoCall = tvPongVdoCall;
    this.tvUserStatus = tvUserStatus;
    this.tvZeroSound = tvZeroSound;
    this.tvZeroVdoCall = tvZeroVdoCall;
  }

  /**
   * Satisfies ViewBinding with a narrower return type, so callers can use the root as a
   * LinearLayout without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout params are not resolved against any container
   * and the root is not attached; the caller must place it somewhere.
   */
  @NonNull
  public static ActivityEditGoldBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When a parent is given, the inflater uses it only to generate the root's layout params;
   * attaching is a separate step below. If attachToParent is true, parent must not be null,
   * because addView is then called on it.
   */
  @NonNull
  public static ActivityEditGoldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here: with true, inflate would return the parent instead of the
    // layout root, and bind would be handed the wrong view.
    View root = inflater.inflate(R.layout.activity_edit_gold, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each child by id under rootView, in field order, and constructs the binding only if
   * all thirty are found. rootView must be a LinearLayout; any other type fails with
   * ClassCastException at the constructor call, which comes after all lookups have succeeded.
   */
  @NonNull
  public static ActivityEditGoldBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so a missing view can be named in the exception.
    int id;
    // Each failed lookup breaks out of this labelled block and skips the return, so control
    // reaches the throw with id still holding the id that was not found. Example: if commitCallBox
    // and commitCallSound are found but commitCallVdo is not, id equals R.id.commitCallVdo at the
    // break, and that id is the one reported.
    missingId: {
      id = R.id.commitCallBox;
      // The cast expects this id to be on a TextView; a view of another class under the same id
      // raises ClassCastException here rather than the missing-view exception, and the same holds
      // for every later cast.
      TextView commitCallBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitCallBox == null) {
        break missingId;
      }

      id = R.id.commitCallSound;
      TextView commitCallSound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitCallSound == null) {
        break missingId;
      }

      id = R.id.commitCallVdo;
      TextView commitCallVdo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (commitCallVdo == null) {
        break missingId;
      }

      id = R.id.etGetCallSound;
      EditText etGetCallSound = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etGetCallSound == null) {
        break missingId;
      }

      id = R.id.etVdoCall;
      EditText etVdoCall = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (etVdoCall == null) {
        break missingId;
      }

      id = R.id.flEditCallLabel;
      FrameLayout flEditCallLabel = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (flEditCallLabel == null) {
        break missingId;
      }

      id = R.id.imgTypeCall;
      ImageView imgTypeCall = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imgTypeCall == null) {
        break missingId;
      }

      id = R.id.linearBox;
      LinearLayout linearBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearBox == null) {
        break missingId;
      }

      id = R.id.linearCallSet;
      LinearLayout linearCallSet = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCallSet == null) {
        break missingId;
      }

      id = R.id.linearCallSound;
      LinearLayout linearCallSound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCallSound == null) {
        break missingId;
      }

      id = R.id.linearCallVdo;
      LinearLayout linearCallVdo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearCallVdo == null) {
        break missingId;
      }

      id = R.id.linearEditSound;
      LinearLayout linearEditSound = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearEditSound == null) {
        break missingId;
      }

      id = R.id.linearEditVdo;
      LinearLayout linearEditVdo = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearEditVdo == null) {
        break missingId;
      }

      id = R.id.linearMainCallBox;
      LinearLayout linearMainCallBox = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearMainCallBox == null) {
        break missingId;
      }

      id = R.id.linearMainVdoCall;
      LinearLayout linearMainVdoCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearMainVdoCall == null) {
        break missingId;
      }

      id = R.id.linearMainVoiceCall;
      LinearLayout linearMainVoiceCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearMainVoiceCall == null) {
        break missingId;
      }

      id = R.id.linearStatusCall;
      LinearLayout linearStatusCall = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearStatusCall == null) {
        break missingId;
      }

      id = R.id.switchBtnCallBox;
      SwitchButton switchBtnCallBox = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnCallBox == null) {
        break missingId;
      }

      id = R.id.switchBtnCallSound;
      SwitchButton switchBtnCallSound = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnCallSound == null) {
        break missingId;
      }

      id = R.id.switchBtnVdoCall;
      SwitchButton switchBtnVdoCall = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchBtnVdoCall == null) {
        break missingId;
      }

      id = R.id.switchSettingPrice;
      SwitchButton switchSettingPrice = (SwitchButton) ViewBindings.findChildViewById(rootView, id);
      if (switchSettingPrice == null) {
        break missingId;
      }

      // The layout uses the id title_bar, while the field keeps the name titleBar.
      id = R.id.title_bar;
      TitleBar titleBar = (TitleBar) ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.tvMoneyMinMaxBox;
      TextView tvMoneyMinMaxBox = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyMinMaxBox == null) {
        break missingId;
      }

      id = R.id.tvMoneyMinMaxCallSound;
      TextView tvMoneyMinMaxCallSound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyMinMaxCallSound == null) {
        break missingId;
      }

      id = R.id.tvMoneyMinMaxVdoCall;
      TextView tvMoneyMinMaxVdoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvMoneyMinMaxVdoCall == null) {
        break missingId;
      }

      id = R.id.tvPongCallSound;
      TextView tvPongCallSound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPongCallSound == null) {
        break missingId;
      }

      id = R.id.tvPongVdoCall;
      TextView tvPongVdoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvPongVdoCall == null) {
        break missingId;
      }

      id = R.id.tvUserStatus;
      TextView tvUserStatus = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvUserStatus == null) {
        break missingId;
      }

      id = R.id.tvZeroSound;
      TextView tvZeroSound = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZeroSound == null) {
        break missingId;
      }

      id = R.id.tvZeroVdoCall;
      TextView tvZeroVdoCall = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvZeroVdoCall == null) {
        break missingId;
      }

      // Reached only after all thirty lookups returned non-null; the root is cast last, so its
      // type is checked only once the children are known to exist.
      return new ActivityEditGoldBinding((LinearLayout) rootView, commitCallBox, commitCallSound,
          commitCallVdo, etGetCallSound, etVdoCall, flEditCallLabel, imgTypeCall, linearBox,
          linearCallSet, linearCallSound, linearCallVdo, linearEditSound, linearEditVdo,
          linearMainCallBox, linearMainVdoCall, linearMainVoiceCall, linearStatusCall,
          switchBtnCallBox, switchBtnCallSound, switchBtnVdoCall, switchSettingPrice, titleBar,
          tvMoneyMinMaxBox, tvMoneyMinMaxCallSound, tvMoneyMinMaxVdoCall, tvPongCallSound,
          tvPongVdoCall, tvUserStatus, tvZeroSound, tvZeroVdoCall);
    }
    // Converts the numeric id into its full resource name, of the form package:id/entry, so the
    // message names the view the layout lacks. Only the first missing id is reported, because the
    // block is left at the first failure.
    String missingId = rootView.getResources().getResourceName(id);
    // Nothing here catches the exception, so it propagates to whoever called bind or inflate.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
