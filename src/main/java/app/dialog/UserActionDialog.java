/*
 * Shows a set of actions on a user, such as report, details, block chat, blacklist, ban, coupon
 * transfer and pinning, and routes each tap to an ActionListener or a PinMessageListener. onCreate
 * picks which group of actions is visible. If a pin listener was set beforehand it shows the pin
 * layout; otherwise it shows the user layout, plus the admin layout for status types 5 and 9.
 * Every click, whatever the button, ends by dismissing the dialog, and so does any touch on the
 * root layout. Methods that touch the binding need onCreate to have run, since the binding is
 * created there.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.AuthDetailBean;

import app.binding.DialogSystemBinding;
import app.config.AppPrefs;
import app.config.UserSession;
import app.log.DebugLog;
import app.log.FileLogger;

public class UserActionDialog extends Dialog implements View.OnClickListener {

    private DialogSystemBinding binding;
    private ActionListener actionListener;
    private Context context;
    /**
     * Held for the coupon button: set by updateCouponVisibility and read when that button is
     * tapped.
     */
    AuthDetailBean.DataBean dataBean = null;

    public UserActionDialog(@NonNull Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * Uses the binding, so it is meant to be called after the dialog has been shown. The coupon
     * button is visible only when dataBean is non-null, its is_receive_coupon value equals "1",
     * and AppPrefs.prefFlag is false. A null dataBean hides the button and also stops a tap from
     * opening the share dialog.
     */
    public void updateCouponVisibility(AuthDetailBean.DataBean dataBean) {
        this.dataBean = dataBean;
        binding.transfersCoupon.setVisibility(dataBean != null
                && dataBean.getData_receive_coupon().is_receive_coupon().equals("1")
                && !AppPrefs.prefFlag ? View.VISIBLE : View.GONE
        );

    }

    public void hideCouponView() {
        binding.detail.setVisibility(View.GONE);
    }

    public void setActionListener(ActionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Each case calls its listener only when one is set, then leaves the switch and reaches
        // the dismiss below.
        switch (v.getId()) {
            case R.id.report -> {
                if (actionListener != null) {
                    actionListener.onReport();
                }
            }
            case R.id.detail -> {
                if (actionListener != null) {
                    actionListener.onDetail();
                }
            }
            case R.id.block_chat_live -> {
                if (actionListener != null) {
                    actionListener.onBlockChat();
                }
            }
            case R.id.add_black -> {
                if (actionListener != null) {
                    actionListener.onAddBlack();
                }
            }
            case R.id.transfersCoupon -> {
                if (actionListener != null) {
                    actionListener.onTransferCoupon();
                    DebugLog.log("onButton5Click" + actionListener);
                    // The share dialog is built from the stored dataBean's coupon data and the
                    // user's id and name. It sits inside the listener check, so it also needs a
                    // non-null actionListener.
                    if (dataBean != null) {
                        Dialog couponDialog = new CouponShareDialog(
                                context,
                                dataBean.getData_receive_coupon(),
                                dataBean.getUser_id(),
                                dataBean.getUser_name()
                        );
                        FileLogger.writeLog("D R_Cp : active");
                        couponDialog.show();
                    }
                }
            }
            case R.id.ban -> {
                if (actionListener != null) {
                    actionListener.onBan("ban");
                }
            }
            case R.id.cancel -> dismiss();
            case R.id.add_pin_message -> {
                if (pinListener != null) {
                    pinListener.onAddPin();
                }
            }
        }
        // Runs for every button, so each action closes the dialog after its callback.
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogSystemBinding.inflate(getLayoutInflater());
        // With cancelling turned off, back presses and outside taps do not close it; closing
        // happens through the buttons or the root touch listener.
        setCancelable(false);
        setContentView(binding.getRoot());

        // The choice is made once here, so setPinListener only changes the layout when it is
        // called before the dialog is created.
        if (pinListener != null) {
            binding.layoutPin.setVisibility(View.VISIBLE);
            binding.layoutAdmin.setVisibility(View.GONE);
            binding.layoutUser.setVisibility(View.GONE);
        } else {
            if (UserSession.getStatusUserType().equals("5") || UserSession.getStatusUserType().equals("9")) {
                binding.layoutAdmin.setVisibility(View.VISIBLE);
            } else {
                binding.layoutAdmin.setVisibility(View.GONE);
            }

            binding.layoutPin.setVisibility(View.GONE);
            binding.layoutUser.setVisibility(View.VISIBLE);

        }

        // The block-chat entry appears only when the stored block-chat value is exactly 1.
        if (AppPrefs.getBlockChat() == 1) {
            binding.blockChatLive.setVisibility(View.VISIBLE); // Hiển thị TextView
        } else {
            binding.blockChatLive.setVisibility(View.GONE); // Ẩn TextView
        }

        binding.constraintRoot.setOnTouchListener(this::dismissOnTouch);
        binding.addBlack.setOnClickListener(this);
        binding.report.setOnClickListener(this);
        binding.detail.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
        binding.ban.setOnClickListener(this);
        binding.addPinMessage.setOnClickListener(this);
        binding.blockChatLive.setOnClickListener(this);
        binding.transfersCoupon.setOnClickListener(this);
    }

    /**
     * Returning false leaves the event unconsumed, so the root view still handles the touch
     * normally after the dismiss.
     */
    private boolean dismissOnTouch(View v, MotionEvent event) {
        if (isShowing()) {
            dismiss();
        }
        return false;
    }

    public void showProgressBar() {
        if (binding.progressBar != null) {
            binding.progressBar.setVisibility(View.VISIBLE);
        }
    }

    public void setTitleText(String string) {
        if (binding.tvBan != null) {
            binding.tvBan.setText(string);
        }
    }

    public void setMessageText(String string) {
        if (binding.tvPinMessage != null) {
            binding.tvPinMessage.setText(string);
        }
    }

    public void showLabel() {
        if (binding.cancel != null) {
            binding.cancel.setVisibility(View.VISIBLE);
        }
    }

    public interface ActionListener {
        void onTransferCoupon();

        void onReport();

        void onDetail();

        void onAddBlack();

        void onBlockChat();

        void onBan(String time);
    }

    /**
     * Works as a mode switch: if it is set when onCreate runs, the pin layout is selected, and
     * add_pin_message taps go to it rather than to actionListener.
     */
    private PinMessageListener pinListener;

    public void setPinListener(PinMessageListener pinListener) {
        this.pinListener = pinListener;
    }

    public interface PinMessageListener {
        void onAddPin();
    }
}
