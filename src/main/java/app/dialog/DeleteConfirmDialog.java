/*
 * Asks the user to confirm a delete. Both buttons route to onClick, which calls
 * DeleteListener.onConfirm only for the delete button and then dismisses for either button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.DialogDeleteBinding;

public class DeleteConfirmDialog extends Dialog implements View.OnClickListener {

    private DialogDeleteBinding binding;
    private DeleteListener listener;
    private Context context;

    public DeleteConfirmDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(DeleteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Only the delete button notifies the listener; cancel falls through to dismiss without a
        // callback.
        if (id == R.id.delete) {
            if (listener != null) {
                listener.onConfirm();
            }
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog is not cancelable, so it closes only through its two buttons.
        setCancelable(false);
        binding = DialogDeleteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.delete.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    public interface DeleteListener {
        void onConfirm();
    }

}
