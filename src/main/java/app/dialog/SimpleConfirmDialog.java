/*
 * Shows a non-cancelable confirmation with commit and cancel buttons, reported through
 * ConfirmListener. Unlike the other dialogs here, a click does not dismiss it, so the listener
 * must close it. It opens in a progress state, with content hidden and the progress view shown,
 * until setContentVisible switches the content views.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.SimpleConfirmBinding;

public class SimpleConfirmDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private ConfirmListener listener;
    private SimpleConfirmBinding binding;


    public SimpleConfirmDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    /**
     * true shows contentView and hides alternateView, and false does the reverse; extraView is
     * hidden either way and progressView is never changed.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            binding.contentView.setVisibility(View.VISIBLE);
            binding.alternateView.setVisibility(View.GONE);
        } else {
            binding.contentView.setVisibility(View.GONE);
            binding.alternateView.setVisibility(View.VISIBLE);
        }
        binding.extraView.setVisibility(View.GONE);

    }

    /**
     * Toggles the cancel button.
     */
    public void setPrimaryButtonVisible(boolean visible) {
        binding.cancel.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeadline(String headline) {
        binding.headline.setText(headline);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the label of the commit button.
     */
    public void setSubtitleText(String subtitle) {
        binding.commit.setText(subtitle);
    }

    public void setBodyText(String bodyText) {
        binding.bodyText.setText(bodyText);
    }


    /**
     * Neither branch dismisses, so the dialog stays open until the listener or the caller closes
     * it.
     */
    @Override
    public void onClick(android.view.View v) {
        if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else if (v.getId() == R.id.commit) {
            if (listener != null) {
                listener.onCommit();
            }
        }


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = SimpleConfirmBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Starts with the content hidden and the progress view shown.
        binding.contentView.setVisibility(View.GONE);
        binding.progressView.setVisibility(View.VISIBLE);

        binding.commit.setOnClickListener(this);
        binding.cancel.setOnClickListener(this);
    }


    public interface ConfirmListener {


        void onCancel();

        void onCommit();
    }
}
