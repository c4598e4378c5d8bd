/*
 * Inflates the layout in the constructor, but attaches it and wires the buttons in onCreate. The
 * four action buttons go through choose with an index. Cancel reports through onCancelClick, and
 * every close, whatever its cause, also reports through onDismissClick. Callers may set the title,
 * label and coupon row before show().
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.live.handsomecall.bean.AuthDetailBean;

import app.binding.MoreMenuDialogBinding;

/**
 * Bottom menu of a user card: block the user, block their chat, report or kick them. Each choice
 * goes to the MoreMenuListener (which knows the card's user) and closes the menu.
 */
public class MoreMenuDialog extends Dialog {

    public interface MoreMenuListener {
        void onBlock();

        void onReport();

        void onBlockChat();

        void onDismissClick();

        void onCancelClick();

        void onKick(String userId);
    }

    private final MoreMenuDialogBinding binding;
    private MoreMenuListener listener;

    public MoreMenuDialog(@NonNull Context context) {
        super(context);
        // Inflating here rather than in onCreate lets setTitleText, showLabel and hideCouponView
        // work on a dialog that has not been shown yet.
        binding = MoreMenuDialogBinding.inflate(LayoutInflater.from(context));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding.getRoot());
        binding.btnBlock.setOnClickListener(v -> choose(0));
        binding.btnBlockChat.setOnClickListener(v -> choose(1));
        binding.btnReport.setOnClickListener(v -> choose(2));
        binding.btnKick.setOnClickListener(v -> choose(3));
        binding.btnCancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onCancelClick();
        });
        // This fires on every close, so onDismissClick follows each menu choice and cancel too,
        // not only a back press or a tap outside.
        setOnDismissListener(d -> {
            if (listener != null) listener.onDismissClick();
        });
    }

    /**
     * Index 0 blocks, 1 blocks chat, 2 reports, and any other value (here only 3) kicks. The menu
     * holds no user id, so onKick always receives "".
     */
    private void choose(int item) {
        dismiss();
        if (listener == null) return;
        if (item == 0) listener.onBlock();
        else if (item == 1) listener.onBlockChat();
        else if (item == 2) listener.onReport();
        else listener.onKick("");
    }

    public void setMenuListener(MoreMenuListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String title) {
        binding.tvTitle.setText(title);
    }

    public void showLabel() {
        binding.tvLabel.setVisibility(View.VISIBLE);
    }

    public void hideCouponView() {
        binding.layoutCoupon.setVisibility(View.GONE);
    }

    /** The coupon row is offered only for a user whose details are known. */
    public void updateCouponVisibility(AuthDetailBean.DataBean detail) {
        // A non-null detail leaves the row as it was; this method never makes a hidden row visible
        // again.
        if (detail == null) hideCouponView();
    }
}
