/*
 * Shows a full-screen notice with a title and up to three buttons whose taps go to a
 * NoticeListener, while a separate dismiss area closes it. The view binding only exists once
 * onCreate has run, so the text setters do nothing before the dialog is first shown. The listener
 * can be set at any time, because each click reads the field when it fires.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;

import androidx.annotation.NonNull;

import com.live.handsomecall.R;

import app.binding.NoticeDialogBinding;

public final class NoticeDialog extends Dialog {
    /**
     * Null until onCreate inflates the layout, which is why every setter checks it before touching
     * a view.
     */
    private NoticeDialogBinding binding;

    public interface NoticeListener {
        void onCancel();
        void onConfirm();
        void onRetry();
    }
    /**
     * Read at click time, so while it is null the cancel, confirm and retry buttons do nothing.
     */
    private NoticeListener listener;

    public NoticeDialog(@NonNull Context context) {
        super(context, R.style.dialogFull);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Replaces the window background with the black_tran_30 colour resource behind the
        // full-screen content.
        if (getWindow() != null) {
            Window window = getWindow();
            window.setBackgroundDrawableResource(R.color.black_tran_30);
        }

        binding = NoticeDialogBinding.inflate(this.getLayoutInflater());
        setContentView(binding.getRoot());

        if (binding != null) {
            if (binding.dismissArea != null) {
                binding.dismissArea.setOnClickListener(v -> dismiss());
            }
        }
        if (binding != null) {
            if (binding.btnCancel != null) {
                // None of the three buttons dismisses the dialog; after a choice, closing is left
                // to the listener or to the dismiss area.
                binding.btnCancel.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onCancel();
                    }
                });
            }
        }
        if (binding != null) {
            if (binding.btnConfirm != null) {
                binding.btnConfirm.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onConfirm();
                    }
                });
            }
        }
        if (binding != null) {
            if (binding.btnRetry != null) {
                binding.btnRetry.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onRetry();
                    }
                });
            }
        }
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    public void setTitleText(@NonNull final String string) {
        if (binding != null) {
            if (binding.tvTitle != null) {
                binding.tvTitle.setText(string);
            }
        }
    }

    /**
     * Picks the button by number: 1 sets the cancel text, 2 the confirm text and 3 the retry text.
     * Any other value, or a call before onCreate, changes nothing. For example, setLabelText(2,
     * "OK") relabels only btnConfirm.
     */
    public void setLabelText(final int labelType, @NonNull final String string) {
        switch (labelType) {
            case 1 -> {
                if (binding != null) {
                    if (binding.btnCancel != null) {
                        binding.btnCancel.setText(string);
                    }
                }
            }
            case 2 -> {
                if (binding != null) {
                    if (binding.btnConfirm != null) {
                        binding.btnConfirm.setText(string);
                    }
                }
            }
            case 3 -> {
                if (binding != null) {
                    if (binding.btnRetry != null) {
                        binding.btnRetry.setText(string);
                    }
                }
            }
        }
    }
}
