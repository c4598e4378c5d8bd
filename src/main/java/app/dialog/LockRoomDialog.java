/*
 * Full-screen dialog where the user locks a room with a gift count and an optional four-digit PIN,
 * then hands the choice to an OnUnlockListener. The PIN is typed one digit per field, and the four
 * PinWatcher classes plus the delete-key handlers move focus forward and back between the fields.
 * Tapping the checkbox icon turns PIN entry on or off, and turning it off clears the fields and
 * pinCode. Confirm checks the PIN length and the gift count against limits from AppPrefs, then
 * passes gift id, gift name, count and the PIN's MD5 to onUnlock and closes. Cancel resets the
 * form and calls onDismiss.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.live.handsomecall.R;
import com.live.handsomecall.bean.PreLiveStreamBean;

import accountauth.LoginUtils;
import accountauth.Md5Util;

import app.binding.TicketLockDialogBinding;
import app.config.AppPrefs;
import app.log.DebugLog;
import app.util.GlideImageLoader;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class LockRoomDialog extends Dialog
{
    /**
     * The gift the room is locked with. Its icon is shown, its id and name are passed on, and its
     * gift_gold price times the count is checked against the coupon limits.
     */
    private final PreLiveStreamBean.DataTicketBean dataBean;
    private OnUnlockListener listener;
    /**
     * "" while no PIN is set. Confirm assigns it, and both turning PIN entry off and cancel reset
     * it to "".
     */
    private String pinCode;
    /**
     * The last toast shown, kept so showToast can cancel it before showing the next one.
     */
    private Toast toast;

    public LockRoomDialog(final Context context, final PreLiveStreamBean.DataTicketBean dataBean) {
        super(context, R.style.dialogFull);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(dataBean, "dataBean");
        this.pinCode = "";
        this.dataBean = dataBean;
    }

    // 67 is the delete key: clear this pin field and step back to the previous one
    private static final boolean onFirstPinKey(final TicketLockDialogBinding ticketLockDialogBinding, final View view, final int n, final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(ticketLockDialogBinding, "$binding");
        if (n == 67) {
            // Unlike the other three handlers, this one moves no focus, because editPin1 is the
            // first field.
            ticketLockDialogBinding.editPin1.setText("");
        }
        // Returning false leaves the key event unconsumed, so the field's own handling of the key
        // still runs after this.
        return false;
    }

    private static final boolean onFourthPinKey(final TicketLockDialogBinding ticketLockDialogBinding, final View view, final int n, final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(ticketLockDialogBinding, "$binding");
        // The key action is not checked, so this runs for both the press and the release of the
        // delete key.
        if (n == 67) {
            ticketLockDialogBinding.editPin4.setText("");
            ticketLockDialogBinding.editPin3.requestFocus();
        }
        return false;
    }

    /**
     * Only the icon's drawable records whether PIN entry is on: its ConstantState is compared with
     * the unchecked drawable's. Unchecked switches to checked, enables the four fields and focuses
     * the first. Any other state disables and empties the fields and clears pinCode.
     */
    private static final void onToggleLock(final TicketLockDialogBinding ticketLockDialogBinding, final LockRoomDialog lockRoomDialog, final View view) {
        Intrinsics.checkNotNullParameter((Object)ticketLockDialogBinding, "$binding");
        Intrinsics.checkNotNullParameter((Object)lockRoomDialog, "this$0");
        if (ticketLockDialogBinding.iconPointPin.getDrawable().getConstantState() == lockRoomDialog.getContext().getResources().getDrawable(R.mipmap.pin_checkbox_tk_nr).getConstantState()) {
            ticketLockDialogBinding.iconPointPin.setImageResource(R.mipmap.pin_checkbox_tk_hl);
            ticketLockDialogBinding.editPin1.setEnabled(true);
            ticketLockDialogBinding.editPin2.setEnabled(true);
            ticketLockDialogBinding.editPin3.setEnabled(true);
            ticketLockDialogBinding.editPin4.setEnabled(true);
            ticketLockDialogBinding.editPin1.requestFocus();
        }
        else {
            ticketLockDialogBinding.iconPointPin.setImageResource(R.mipmap.pin_checkbox_tk_nr);
            ticketLockDialogBinding.editPin1.setEnabled(false);
            ticketLockDialogBinding.editPin2.setEnabled(false);
            ticketLockDialogBinding.editPin3.setEnabled(false);
            ticketLockDialogBinding.editPin4.setEnabled(false);
            ticketLockDialogBinding.editPin1.setText("");
            ticketLockDialogBinding.editPin2.setText("");
            ticketLockDialogBinding.editPin3.setText("");
            ticketLockDialogBinding.editPin4.setText("");
            lockRoomDialog.pinCode = "";
        }
    }

    private static final boolean onSecondPinKey(final TicketLockDialogBinding ticketLockDialogBinding, final View view, final int n, final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(ticketLockDialogBinding, "$binding");
        if (n == 67) {
            ticketLockDialogBinding.editPin2.setText("");
            // Clearing the field here also triggers SecondPinWatcher, which moves focus to
            // editPin1 as well.
            ticketLockDialogBinding.editPin1.requestFocus();
        }
        return false;
    }

    private static final boolean onThirdPinKey(final TicketLockDialogBinding ticketLockDialogBinding, final View view, final int n, final KeyEvent keyEvent) {
        Intrinsics.checkNotNullParameter(ticketLockDialogBinding, "$binding");
        if (n == 67) {
            ticketLockDialogBinding.editPin3.setText("");
            // Clearing the field here also triggers ThirdPinWatcher, which moves focus to editPin2
            // as well.
            ticketLockDialogBinding.editPin2.requestFocus();
        }
        return false;
    }

    /**
     * Without a listener, confirm and cancel still dismiss, but nothing is reported.
     */
    public final void setListener(final OnUnlockListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.listener = listener;
    }

    @Override
    protected void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        final Window window = this.getWindow();
        if (window != null) {
            // A translucent background color behind the full-screen dialog.
            window.setBackgroundDrawableResource(R.color.black_tran_30);
        }
        final TicketLockDialogBinding inflate = TicketLockDialogBinding.inflate(LayoutInflater.from(this.getContext()));
        Intrinsics.checkNotNullExpressionValue((Object)inflate, "inflate(LayoutInflater.from(context))");
        this.setContentView(inflate.getRoot());
        // Every watcher and key handler receives the same binding, so each can move focus to its
        // neighbouring field.
        inflate.editPin1.addTextChangedListener((TextWatcher)new FirstPinWatcher(inflate));
        inflate.editPin2.addTextChangedListener((TextWatcher)new SecondPinWatcher(inflate));
        inflate.editPin3.addTextChangedListener((TextWatcher)new ThirdPinWatcher(inflate));
        inflate.editPin4.addTextChangedListener((TextWatcher)new FourthPinWatcher(inflate));

        inflate.editPin1.setOnKeyListener((view, n, keyEvent) -> onFirstPinKey(inflate, view, n, keyEvent));
        inflate.editPin2.setOnKeyListener((view, n, keyEvent) -> onSecondPinKey(inflate, view, n, keyEvent));
        inflate.editPin3.setOnKeyListener((view, n, keyEvent) -> onThirdPinKey(inflate, view, n, keyEvent));
        inflate.editPin4.setOnKeyListener((view, n, keyEvent) -> onFourthPinKey(inflate, view, n, keyEvent));

        // PIN entry starts disabled and empty. onToggleLock enables it only when the icon shows
        // the unchecked drawable.
        inflate.editPin1.setEnabled(false);
        inflate.editPin2.setEnabled(false);
        inflate.editPin3.setEnabled(false);
        inflate.editPin4.setEnabled(false);
        inflate.editPin1.setText("");
        inflate.editPin2.setText("");
        inflate.editPin3.setText("");
        inflate.editPin4.setText("");
        inflate.editPin1.requestFocus();

        inflate.iconPointPin.setOnClickListener(view -> onToggleLock(inflate, this, view));
        DebugLog.log("AmountMax = " + AppPrefs.getLockRoomAmountMax());
        // The count field's length is capped at the number of characters in the max-amount string.
        // For example, a max of "999" allows at most three digits.
        inflate.editTextNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(AppPrefs.getLockRoomAmountMax().length())});
        GlideImageLoader.loadGifOrAdaptiveImage(this.getContext(), this.dataBean.getGift_icon(), inflate.iconGift);

        inflate.btnConfirm.setOnClickListener(view -> {
            final String gift_id = this.dataBean.getGift_id();
            final String gift_name = this.dataBean.getGift_name();
            final String editText = inflate.editTextNumber.getText().toString();
            // The four fields are joined in order. For example, "1", "2", "" and "4" give "124".
            final String string = inflate.editPin1.getText() + "" + String.valueOf(inflate.editPin2.getText()) + inflate.editPin3.getText() + inflate.editPin4.getText();
            // Accepts an empty PIN, meaning no lock code, or one of four or more characters. For
            // example, "124" has length 3 and gets the password toast.
            if (TextUtils.equals("", string) || string.length() >= 4) {
                if (string.length() > 0) {
                    // Only the MD5 of the PIN is kept and passed on. An empty PIN resets pinCode
                    // to "".
                    this.pinCode = String.valueOf(Md5Util.md5(string));
                }
                else {
                    this.pinCode = "";
                }
                // The count must be non-empty and non-zero, or the not-a-number toast is shown.
                if (editText.length() == 0 || Integer.parseInt(editText) == 0) {
                    this.showToast(this.getContext().getString(R.string.text_unlock_gift_not_number));
                }
                else {
                    // Total price is gift_gold with every ".00" removed, parsed as an int, times
                    // the count. For example, "10.00" and count "5" give 10 * 5 = 50.
                    final int n2 = Integer.parseInt(StringsKt.replace(this.dataBean.getGift_gold(), ".00", "", false)) * Integer.parseInt(editText);
                    final String lockRoomCouponMin = AppPrefs.getLockRoomCouponMin();
                    Intrinsics.checkNotNullExpressionValue((Object)lockRoomCouponMin, "getLockRoomCouponMin()");
                    final int int1 = Integer.parseInt(lockRoomCouponMin);
                    final String lockRoomCouponMax = AppPrefs.getLockRoomCouponMax();
                    Intrinsics.checkNotNullExpressionValue((Object)lockRoomCouponMax, "getLockRoomCouponMax()");
                    final int int2 = Integer.parseInt(lockRoomCouponMax);
                    final String lockRoomAmountMax = AppPrefs.getLockRoomAmountMax();
                    Intrinsics.checkNotNullExpressionValue((Object)lockRoomAmountMax, "getLockRoomAmountMax()");
                    final int int3 = Integer.parseInt(lockRoomAmountMax);
                    // The checks run in order: total below the coupon minimum, total above the
                    // coupon maximum, count above the amount maximum. Only the first one that
                    // fails shows its toast, with the limit formatted. Example: minimum 100 and
                    // total 50 show the minimum toast.
                    if (n2 < int1) {
                        this.showToast(this.getContext().getString(R.string.text_unlock_gift_not_price) + ' ' + LoginUtils.formatInteger(int1) + ' ' + this.getContext().getString(R.string.text_coupon));
                    }
                    else if (n2 > int2) {
                        this.showToast(this.getContext().getString(R.string.text_unlock_gift_not_price_max) + ' ' + LoginUtils.formatInteger(int2) + ' ' + this.getContext().getString(R.string.text_coupon));
                    }
                    else if (Integer.parseInt(editText) > int3) {
                        this.showToast(this.getContext().getString(R.string.text_unlock_gift_not_amount) + ' ' + LoginUtils.formatInteger(int3) + ' ' + this.getContext().getString(R.string.text_coupon));
                    }
                    else {
                        // Reached only when every check passes. The dialog is dismissed even when
                        // no listener is set.
                        final OnUnlockListener listener = this.listener;
                        if (listener != null) {
                            listener.onUnlock(gift_id, gift_name, editText, this.pinCode);
                        }
                        this.dismiss();
                    }
                }
            }
            else {
                this.showToast(this.getContext().getString(R.string.text_confirm_lock_room_pass));
            }
        });
        inflate.btnCancel.setOnClickListener(view -> {
            // Cancel restores the initial state: empty count, unchecked icon, disabled empty PIN
            // fields and an empty pinCode. It then calls onDismiss and closes.
            inflate.editTextNumber.setText("");
            inflate.iconPointPin.setImageResource(R.mipmap.pin_checkbox_tk_nr);
            inflate.editPin1.setEnabled(false);
            inflate.editPin2.setEnabled(false);
            inflate.editPin3.setEnabled(false);
            inflate.editPin4.setEnabled(false);
            inflate.editPin1.setText("");
            inflate.editPin2.setText("");
            inflate.editPin3.setText("");
            inflate.editPin4.setText("");
            this.pinCode = "";
            final OnUnlockListener listener = this.listener;
            if (listener != null) {
                listener.onDismiss();
            }
            this.dismiss();
        });
    }

    public void showToast(final String text) {
        final Toast toast = this.toast;
        if (toast != null && toast != null) {
            toast.cancel();
        }
        // Replaces the previous toast, which was cancelled above, so rapid errors do not queue up
        // behind each other.
        this.toast = Toast.makeText(this.getContext(), text, Toast.LENGTH_SHORT);
        final Toast toast2 = this.toast;
        if (toast2 != null) {
            toast2.show();
        }
    }

    public interface OnUnlockListener
    {
        void onDismiss();

        /**
         * The arguments are gift id, gift name, the count text as typed, and pinCode, which is the
         * MD5 from Md5Util or "".
         */
        void onUnlock(final String p0, final String p1, final String p2, final String p3);
    }
}
