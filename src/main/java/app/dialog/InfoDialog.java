/*
 * Shows a non-cancelable information dialog with header, input, detail, footer and notice text,
 * and a cancel button. The button notifies InfoDialogListener, if one is set, and then closes the
 * dialog. Every setter writes to views inflated in onCreate, so call them only after the dialog
 * has been created.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.InfoBinding;
import app.config.AppPrefs;

public class InfoDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private InfoDialogListener listener;
    private InfoBinding binding;


    public InfoDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }


    public void setHeaderText(String text) {
        binding.headerText.setText(text);
    }


    /**
     * When AppPrefs.prefFlag is set, the input field, its title and its hint are all cleared and
     * the text is ignored; otherwise only the field receives the text.
     */
    public void setInputText(String text) {
        if (AppPrefs.prefFlag) {
            binding.inputField.setText("");
            binding.inputTitle.setText("");
            binding.inputHint.setText("");
        } else {
            binding.inputField.setText(text);
        }
    }

    public void setDetailText(String text) {

        binding.detailText.setText(text);
    }

    public void setFooterText(String text) {
        binding.footerText.setText(text);
    }

    public void setListener(InfoDialogListener listener) {
        this.listener = listener;
    }

    public void setNoticeText(String noticeText) {
        binding.noticeText.setText(noticeText);
    }

    /**
     * Only the cancel view notifies the listener; a click from any view that reaches here
     * dismisses the dialog.
     */
    @Override
    public void onClick(View v) {

        if (v.getId() == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        }

        dismiss();

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = InfoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Forces the footer row visible each time the layout is built.
        binding.footerLayout.setVisibility(View.VISIBLE);
        binding.cancel.setOnClickListener(this);
    }

    public interface InfoDialogListener {
        void onCancel();
    }
}
