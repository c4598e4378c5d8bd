/*
 * Shows a non-cancelable notice whose only action is a cancel button. Tapping it notifies
 * TipDialogListener, if one is set, and then dismisses. onCreate inflates the layout and forces
 * the confirm section visible.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.IllegalDialogBinding;

public class TipDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private TipDialogListener listener;
    private IllegalDialogBinding binding;


    public TipDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }


    public void setListener(TipDialogListener listener) {
        this.listener = listener;
    }

    /**
     * Only a click from the cancel view notifies the listener; a click that reaches here always
     * dismisses.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }

        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside taps do not close it, so the cancel button is the way out from
        // inside the dialog.
        setCancelable(false);
        binding = IllegalDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        binding.cancel.setOnClickListener(this);
    }

    public interface TipDialogListener {
        void onCancel();
    }
}
