/*
 * Shows a full-screen, non-cancelable prompt where the user picks a voice call or a video call,
 * and reports the choice through CallConfirmListener. The views come from ConfirmCallBinding,
 * which is inflated in onCreate, so every setter that touches binding only works once the dialog
 * has been created (for example after show()). Each of the three buttons notifies the listener, if
 * one is set, and then dismisses the dialog. A touch that reaches the root view also dismisses it,
 * but without notifying anyone. setVideoMode switches between a loading layout and the call rows
 * and records which state is active.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.live.handsomecall.R;

import app.binding.ConfirmCallBinding;
import app.config.AppPrefs;
import app.log.DebugLog;

public class CallConfirmDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private CallConfirmListener listener;

    private ConfirmCallBinding binding;
    /**
     * Stays null until setVideoMode is first called, so getVideoMode can return null.
     */
    private Boolean videoMode;


    public CallConfirmDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;

    }

    /**
     * Toggles the video-call row; a null argument throws when it is unboxed.
     */
    public void setFirstRowVisible(Boolean visible) {
        binding.linearCallVdo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setSecondRowVisible(Boolean visible) {
        binding.linearCall.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public Boolean getVideoMode() {
        return videoMode;
    }

    /**
     * true shows the loading layout and hides the centre and cancel rows, and false does the
     * reverse, so the two groups are never visible together.
     */
    public void setVideoMode(boolean visible) {
        if (visible) {
            binding.layoutLoading.setVisibility(View.VISIBLE);
            videoMode = true;
            binding.linearCenter.setVisibility(View.GONE);
            binding.linearCancel.setVisibility(View.GONE);

        } else {
            videoMode = false;
            binding.layoutLoading.setVisibility(View.GONE);
            binding.linearCenter.setVisibility(View.VISIBLE);
            binding.linearCancel.setVisibility(View.VISIBLE);

        }

    }

    public void setListener(CallConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Writes into tvCouponCallSound, the same view that setHintVisible can hide.
     */
    public void setContentText(String string) {
        binding.tvCouponCallSound.setText(string);
    }

    /**
     * Each known button notifies the listener and then falls through to the shared dismiss; a
     * click from any other view only dismisses.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgCallVoice:
                if (listener != null) {
                    listener.onCommitCall();
                }
                break;
            case R.id.imgCallVdo:
                if (listener != null) {
                    listener.onCommitCallVdo();
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Disables the back key and outside taps, so only the buttons and the root touch handler
        // close the dialog.
        setCancelable(false);
        binding = ConfirmCallBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.layoutConfirm.setVisibility(View.VISIBLE);
        DebugLog.log("test onCreate ConfirmDialogCall" + context.toString());
        // Stretches the window over the whole screen so the root view, and its touch listener,
        // cover every area outside the content.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Handles touches that reach the root view: it dismisses without calling listener.onCancel
        // and returns false, so the event is not consumed.
        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                DebugLog.log("test onTouch getRoot");

                dismiss();
                return false;
            }
        });
        binding.imgCallVoice.setOnClickListener(this);
        binding.imgCallVdo.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }

    public void setSubtitle(String text) {
        binding.tvCouponCallVdo.setText(text);
    }

    /**
     * Hides both coupon texts when the argument is true or AppPrefs.prefFlag is set, and shows
     * them only when both are false.
     */
    public void setHintVisible(boolean visible) {
        binding.tvCouponCallSound.setVisibility((visible || AppPrefs.prefFlag) ? View.GONE : View.VISIBLE);
        binding.tvCouponCallVdo.setVisibility((visible || AppPrefs.prefFlag) ? View.GONE : View.VISIBLE);
    }

    public interface CallConfirmListener {
        void onCommitCall();

        void onCommitCallVdo();

        void onCancel();
    }
}
