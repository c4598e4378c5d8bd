package app.inapp;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

/**
 * The top-up entry shown when the coins run short (gift panels in chat and live). It opens the
 * in-app top-up screen (com.live.handsomecall.inapp.InAppSDK), which does the purchase, and closes
 * itself; the listener hears when the top-up screen could not be opened.
 */
public class InAppDialog extends DialogFragment {

    public interface PayListener {
        void onSuccess(String msg);

        void onFailed(String error);
    }

    private PayListener listener;

    public void setListener(PayListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    @Override
    public void onStart() {
        super.onStart();
        try {
            Intent intent = new Intent();
            intent.setClassName(requireContext(), "com.live.handsomecall.inapp.InAppSDK");
            startActivity(intent);
        } catch (Exception e) {
            if (listener != null) listener.onFailed(String.valueOf(e.getMessage()));
        }
        dismissAllowingStateLoss();
    }
}
