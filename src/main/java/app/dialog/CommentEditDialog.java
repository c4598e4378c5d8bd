/*
 * Builds an edit box in a dialog styled by R.style.dialog. The constructor inflates the layout and
 * wires both buttons, so setContent and setCallback may be called before or after show. The
 * callback field is read when a button is clicked, so the last callback set is the one used.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.live.handsomecall.R;

import app.binding.DialogEditBinding;

/**
 * Edits a comment's text: filled with setContent, confirm hands the trimmed text to the callback,
 * cancel tells it nothing changed. Both buttons close the dialog.
 */
public class CommentEditDialog extends Dialog {
    private final DialogEditBinding binding;
    private EditCallback callback;

    public interface EditCallback {
        void onCancel();

        void onConfirm(String input);
    }

    public CommentEditDialog(Context context, String title) {
        super(context, R.style.dialog);
        binding = DialogEditBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(title);
        binding.commitText.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                // The text is trimmed as it stands at the click, so "  hi  " arrives as "hi" and
                // blank input arrives as "". With no callback set, the click just closes the
                // dialog.
                callback.onConfirm(binding.contentEdit.getText().toString().trim());
            }
        });
        binding.cancelText.setOnClickListener(v -> {
            dismiss();
            if (callback != null) {
                callback.onCancel();
            }
        });
    }

    public void setCallback(EditCallback callback) {
        this.callback = callback;
    }

    public void setContent(String content) {
        binding.contentEdit.setText(content);
    }
}
