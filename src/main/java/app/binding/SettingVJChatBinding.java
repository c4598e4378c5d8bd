/*
 * Inflates or wraps the setting_vjchat layout and binds its two level text views, the level
 * EditText and the submit button. Both inflate overloads end in bind, which finds each id under
 * the root in order. bind either returns a binding with all four views or throws, naming the first
 * missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of setting_vjchat.
 */
public final class SettingVJChatBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvLevelMin;

  @NonNull
  public final TextView tvLevelMax;

  @NonNull
  public final EditText etLevelChat;

  @NonNull
  public final Button btnSubmit;

  private SettingVJChatBinding(@NonNull LinearLayout rootView, @NonNull TextView tvLevelMin, @NonNull TextView tvLevelMax, @NonNull EditText etLevelChat, @NonNull Button btnSubmit) {
    this.rootView = rootView;
    this.tvLevelMin = tvLevelMin;
    this.tvLevelMax = tvLevelMax;
    this.etLevelChat = etLevelChat;
    this.btnSubmit = btnSubmit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingVJChatBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SettingVJChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so root is the inflated layout itself and parent only supplies
    // layout params; a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.setting_vjchat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingVJChatBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Every failed lookup breaks out of this block with id set to the missing id; success returns
    // inside, so the throw below is reached only on a miss.
    missingId: {
      id = R.id.tv_level_min;
      TextView tvLevelMin = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMin == null) {
        break missingId;
      }

      id = R.id.tv_level_max;
      TextView tvLevelMax = ViewBindings.findChildViewById(rootView, id);
      if (tvLevelMax == null) {
        break missingId;
      }

      id = R.id.et_level_chat;
      EditText etLevelChat = ViewBindings.findChildViewById(rootView, id);
      if (etLevelChat == null) {
        break missingId;
      }

      id = R.id.btn_submit;
      Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new SettingVJChatBinding((LinearLayout) rootView, tvLevelMin, tvLevelMax, etLevelChat, btnSubmit);
    }
    // For example, a layout that has both level text views but lacks et_level_chat reports
    // <package>:id/et_level_chat.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
