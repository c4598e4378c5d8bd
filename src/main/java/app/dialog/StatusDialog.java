/*
 * A full-screen sheet offers two status choices plus a cancel area, and any touch on the root
 * layout dismisses it. Clicks on the two status views call the matching StatusListener method if
 * one is set. Every click handled by onClick, including cancel, ends in dismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.StatusDialogBinding;

public class StatusDialog extends Dialog implements View.OnClickListener {
    private StatusListener listener;
    private StatusDialogBinding binding;
    private Context context;

    public StatusDialog(Context context) {
        super(context, R.style.dialogFull);
        this.context = context;
    }

    /**
     * Dismisses on the first touch event delivered to the root layout, and returns true to mark
     * the event as consumed.
     */
    private boolean onTouchDismiss(View v, MotionEvent event) {
        dismiss();
        return true;
    }

    public void setListener(StatusListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // cancelLinearLayout reaches the default branch, so it fires no callback and only
        // dismisses.
        switch (v.getId()) {
            case R.id.status1TextView:
                if (listener != null) {
                    listener.onStatus1Clicked();
                }
                break;

            case R.id.status2TextView:
                if (listener != null) {
                    listener.onStatus2Clicked();
                }
                break;

            default:
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = StatusDialogBinding.inflate(getLayoutInflater());
        // Called after super.onCreate so the window exists; the translucent background dims what
        // lies behind the sheet.
        getWindow().setBackgroundDrawableResource(R.color.black_tran_30);
        setContentView(binding.getRoot());

        binding.rootLayout.setOnTouchListener((v, event) -> onTouchDismiss(
                v,
                event
        ));
        binding.status1TextView.setOnClickListener(this);
        binding.status2TextView.setOnClickListener(this);

        binding.cancelLinearLayout.setOnClickListener(this);
    }

    public interface StatusListener {
        void onStatus1Clicked();

        void onStatus2Clicked();
    }
}
