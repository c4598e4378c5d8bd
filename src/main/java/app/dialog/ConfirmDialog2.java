/*
 * Non-cancelable confirm/cancel dialog whose two buttons both just dismiss it. The clicked view's
 * id is read but does not change the outcome, and no result goes back to the caller. The layout is
 * inflated from a view binding in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.ConfirmDialog2Binding;

public class ConfirmDialog2 extends Dialog implements View.OnClickListener
{
    private ConfirmDialog2Binding binding;
    private Context context;

    public ConfirmDialog2(final Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    @Override
    public void onClick(final View view) {
        view.getId();
        this.dismiss();
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        this.binding = ConfirmDialog2Binding.inflate(this.getLayoutInflater());
        // Only the two buttons can close it, since back and outside taps are disabled.
        this.setCancelable(false);
        this.setContentView(this.binding.getRoot());
        this.binding.btnConfirm.setOnClickListener((View.OnClickListener)this);
        this.binding.btnCancel.setOnClickListener((View.OnClickListener)this);
    }
}
