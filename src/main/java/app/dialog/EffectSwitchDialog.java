/*
 * Full-screen, non-cancelable dialog with three switches for big-gift, jackpot and normal effects,
 * each preset from the flags stored in AppPrefs. Clicks on the switches and the cancel button are
 * forwarded to an optional EffectSwitchListener, which receives the clicked SwitchButton; the
 * dialog itself does not write the preferences. Touching the root view closes the dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.kyleduo.switchbutton.SwitchButton;
import com.live.handsomecall.R;

import app.log.DebugLog;

import app.config.AppPrefs;

import app.binding.EffectSwitchBinding;

public class EffectSwitchDialog extends Dialog implements View.OnClickListener {

    /**
     * Assigned only in onCreate, so it is null until the dialog is first created.
     */
    private EffectSwitchBinding binding;
    private EffectSwitchListener listener;
    private Context context;

    public EffectSwitchDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(EffectSwitchListener listener) {
        this.listener = listener;
    }

    /**
     * Needs onCreate to have run, since binding is null before then.
     */
    public void setMessage(String message) {
        binding.messageText.setText(message);
    }

    @Override
    public void onClick(View view) {
        // The casts assume the views clicked for these ids are SwitchButtons; none of the cases
        // dismisses the dialog, so cancel only notifies the listener.
        switch (view.getId()) {

            case R.id.switchBtnBigGift:
                if (listener != null) {
                    listener.onBigGiftToggled((SwitchButton) view);
                }
                break;

            case R.id.switchBtnBigJack:
                if (listener != null) {
                    listener.onBigJackToggled((SwitchButton) view);
                }
                break;

            case R.id.switchBtnNormalEff:
                if (listener != null) {
                    listener.onNormalEffectToggled((SwitchButton) view);
                }
                break;

            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back key and outside taps do not close it; the root touch listener set below closes it
        // instead.
        setCancelable(false);
        binding = EffectSwitchBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.extraLayout.setVisibility(View.GONE);
        binding.switchLayout.setVisibility(View.VISIBLE);

        // Stretches the window to the full screen so the root view receives touches across the
        // whole screen.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        boolean openEffectBigGift = AppPrefs.getEffectBigGift();
        boolean openEffectBigJack = AppPrefs.getEffectJackPot();
        boolean openEffectNormal = AppPrefs.getEffectNormal();

        DebugLog.log("openEffectBigGift = " + openEffectBigGift);
        DebugLog.log("openEffectBigJack = " + openEffectBigJack);
        DebugLog.log("openEffectNormal = " + openEffectNormal);

        // The switches start from the saved flags each time the dialog is created.
        binding.bigGiftSwitch.setChecked(openEffectBigGift);
        binding.bigJackSwitch.setChecked(openEffectBigJack);
        binding.normalEffectSwitch.setChecked(openEffectNormal);

        binding.bigGiftSwitch.setOnClickListener(this);
        binding.bigJackSwitch.setOnClickListener(this);
        binding.normalEffectSwitch.setOnClickListener(this);
        binding.cancelButton.setOnClickListener(this);

        binding.getRoot().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                DebugLog.log("test onTouch getRoot");
                dismiss();
                return false;
            }
        });
    }

    public interface EffectSwitchListener {
        void onCancel();
        void onBigGiftToggled(SwitchButton button);
        void onBigJackToggled(SwitchButton button);
        void onNormalEffectToggled(SwitchButton button);
    }
}
