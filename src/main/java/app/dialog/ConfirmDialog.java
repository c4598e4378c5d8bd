/*
 * Non-cancelable confirmation dialog whose title is the push-message string; its commit and cancel
 * buttons report to an optional ConfirmListener and then close the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.live.handsomecall.R;

import app.binding.AlertSystemDialogBinding;

public class ConfirmDialog extends Dialog implements View.OnClickListener {

    private ConfirmListener listener;
    private Context context;

    public ConfirmDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // Both buttons dismiss after their callback; clicks from any other view return early and
        // leave the dialog open.
        switch (view.getId()) {

            case R.id.commit:
                if (listener != null) {
                    // On this path the listener receives the fixed text "Commit", not user input.
                    listener.onCommit("Commit");
                }
                break;

            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;

            default:
                return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        AlertSystemDialogBinding binding = AlertSystemDialogBinding.inflate(getLayoutInflater());
        // Back presses and outside taps do not close it, so the user closes it through the two
        // buttons.
        setCancelable(false);
        setContentView(binding.getRoot());

        binding.title.setText(context.getString(R.string.text_push_message));
        binding.cancel.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    public interface ConfirmListener {
        void onCommit(String content);
        void onCancel();
    }
}
