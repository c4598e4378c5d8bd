/*
 * Gathers the seven child views of the panel into final fields: back button, title, conversation
 * list, chat container, message list, input field and send button. Both inflate overloads produce
 * the root and delegate to bind. bind looks each child up by id in field order, casts the root to
 * LinearLayout and constructs the binding. The first absent id ends bind with a
 * NullPointerException carrying its resource name, so callers can use every field without null
 * checks.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.live.handsomecall.R;

/**
 * Views of dialog_pm_chat: the private-message panel of the live room, its conversation list and the open chat.
 */
public final class PmChatDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final RecyclerView recyclerConversation;

  @NonNull
  public final LinearLayout layoutChat;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText etMessage;

  @NonNull
  public final Button btnSend;

  /**
   * Only bind calls this, after all seven lookups have returned non-null views.
   */
  private PmChatDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack, @NonNull TextView tvTitle, @NonNull RecyclerView recyclerConversation, @NonNull LinearLayout layoutChat, @NonNull RecyclerView recyclerView, @NonNull EditText etMessage, @NonNull Button btnSend) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.tvTitle = tvTitle;
    this.recyclerConversation = recyclerConversation;
    this.layoutChat = layoutChat;
    this.recyclerView = recyclerView;
    this.etMessage = etMessage;
    this.btnSend = btnSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PmChatDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PmChatDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attach is false here so bind always receives the bare root; attachToParent true adds it
    // afterwards and then requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_pm_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PmChatDialogBinding bind(@NonNull View rootView) {
    // The first view that is missing is named in the exception.
    int id;
    // Each step stores its id before searching, so a break leaves the failing id behind. If
    // et_message were absent, the first five lookups succeed, btn_send is never tried, and the
    // message names et_message.
    missingId: {
      id = R.id.btn_back;
      // The found view is cast to the declared type, so a view with this id that is not an
      // ImageView throws ClassCastException instead of being reported as missing.
      ImageView btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.recycler_conversation;
      RecyclerView recyclerConversation = ViewBindings.findChildViewById(rootView, id);
      if (recyclerConversation == null) {
        break missingId;
      }

      id = R.id.layout_chat;
      LinearLayout layoutChat = ViewBindings.findChildViewById(rootView, id);
      if (layoutChat == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.et_message;
      EditText etMessage = ViewBindings.findChildViewById(rootView, id);
      if (etMessage == null) {
        break missingId;
      }

      id = R.id.btn_send;
      Button btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw.
      return new PmChatDialogBinding((LinearLayout) rootView, btnBack, tvTitle, recyclerConversation, layoutChat, recyclerView, etMessage, btnSend);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
