/*
 * Binds an already inflated chat-level dialog view: two buttons, an edit text, a gift icon, a
 * frame and an error text under a LinearLayout. Only bind is offered, so callers must inflate the
 * layout themselves and pass its root in. bind looks up the six children in order and throws on
 * the first that is absent; when all are found, the root is stored twice, once as the root field
 * and once as rootView.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class ChatLevelDialogBinding implements ViewBinding {
    /**
     * Backs getRoot; holds the same object as rootView, because bind passes the one cast view for
     * both.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final Button btnCancelChatLevel;

    @NonNull
    public final Button btnConfirmChatLevel;

    @NonNull
    public final EditText editTextChatLevel;

    @NonNull
    public final ImageView iconGift;

    @NonNull
    public final FrameLayout popupLockRoom;

    @NonNull
    public final TextView tvError;

    /**
     * Refers to the very view that getRoot returns, not a separate child; bind does not look it up
     * by id.
     */
    @NonNull
    public final LinearLayout rootView;

    private ChatLevelDialogBinding(@NonNull LinearLayout root, @NonNull Button btnCancelChatLevel,
            @NonNull Button btnConfirmChatLevel, @NonNull EditText editTextChatLevel,
            @NonNull ImageView iconGift, @NonNull FrameLayout popupLockRoom,
            @NonNull TextView tvError, @NonNull LinearLayout rootView) {
        this.root = root;
        this.btnCancelChatLevel = btnCancelChatLevel;
        this.btnConfirmChatLevel = btnConfirmChatLevel;
        this.editTextChatLevel = editTextChatLevel;
        this.iconGift = iconGift;
        this.popupLockRoom = popupLockRoom;
        this.tvError = tvError;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static ChatLevelDialogBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // The checks run in this order, and the first null ends them, so only one missing id
            // is ever reported.
            id = R.id.btn_cancel_chat_level;
            final Button btnCancelChatLevel = ViewBindings.findChildViewById(view, id);
            if (btnCancelChatLevel == null) {
                break missingId;
            }

            id = R.id.btn_confirm_chat_level;
            final Button btnConfirmChatLevel = ViewBindings.findChildViewById(view, id);
            if (btnConfirmChatLevel == null) {
                break missingId;
            }

            id = R.id.editTextChatLevel;
            final EditText editTextChatLevel = ViewBindings.findChildViewById(view, id);
            if (editTextChatLevel == null) {
                break missingId;
            }

            id = R.id.iconGift;
            final ImageView iconGift = ViewBindings.findChildViewById(view, id);
            if (iconGift == null) {
                break missingId;
            }

            id = R.id.popup_lock_room;
            final FrameLayout popupLockRoom = ViewBindings.findChildViewById(view, id);
            if (popupLockRoom == null) {
                break missingId;
            }

            id = R.id.tvError;
            final TextView tvError = ViewBindings.findChildViewById(view, id);
            if (tvError == null) {
                break missingId;
            }

            // No lookup is needed for this field: it is the root itself, cast once more to
            // LinearLayout.
            final LinearLayout rootView = (LinearLayout) view;
            return new ChatLevelDialogBinding((LinearLayout) view, btnCancelChatLevel, btnConfirmChatLevel, editTextChatLevel, iconGift, popupLockRoom, tvError, rootView);
        }
        // Example: with both buttons, the edit text and iconGift present but popup_lock_room
        // absent, id is R.id.popup_lock_room and the message names it.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
