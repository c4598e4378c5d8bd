/*
 * Edits five stored text values: onCreate fills five EditTexts from AppPrefs, and the confirm
 * button writes each field back, then shows a toast and closes. An empty field is replaced with
 * "-" before it is saved. Cancel closes without writing, so any edits are discarded. The buttons
 * use their own lambdas rather than the class's onClick.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import app.binding.EditInfoBinding;
import app.config.AppPrefs;
import app.log.DebugLog;

import com.live.handsomecall.R;

public final class EditInfoDialog extends Dialog implements View.OnClickListener {

    private EditInfoBinding binding;

    public EditInfoDialog(Context context) {
        super(context, R.style.dialogNew);
    }

    // Inflated lazily on first access
    public synchronized EditInfoBinding getBinding() {
        if (binding == null) {
            binding = EditInfoBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());

        EditText editText1 = getBinding().setText1;
        EditText editText2 = getBinding().setText2;
        EditText editText3 = getBinding().setText3;
        EditText editText4 = getBinding().setText4;
        EditText editText5 = getBinding().setText5;

        // Logs only the first stored value.
        DebugLog.log("getEdit " + AppPrefs.getEditText1(getContext()));

        // Prefilling from the stored values means reopening the dialog shows what was last
        // confirmed.
        editText1.setText(AppPrefs.getEditText1(getContext()));
        editText2.setText(AppPrefs.getEditText2(getContext()));
        editText3.setText(AppPrefs.getEditText3(getContext()));
        editText4.setText(AppPrefs.getEditText4(getContext()));
        editText5.setText(AppPrefs.getEditText5(getContext()));

        getBinding().confirmButton.setOnClickListener(v -> {
            // The texts are read at click time, not when the dialog was created, so they include
            // the user's edits.
            String text1 = editText1.getText().toString();
            String text2 = editText2.getText().toString();
            String text3 = editText3.getText().toString();
            String text4 = editText4.getText().toString();
            String text5 = editText5.getText().toString();


            // An empty field is stored as "-" rather than "", so a confirmed value is never empty;
            // for example, clearing field 3 and confirming stores "-", and the next open shows "-"
            // there. Whitespace-only text is not empty and is stored as typed.
            if (text1.isEmpty()) {
                AppPrefs.setEditText1("-");
            } else {
                AppPrefs.setEditText1(text1);
            }

            if (text2.isEmpty()) {
                AppPrefs.setEditText2("-");
            } else {
                AppPrefs.setEditText2(text2);
            }

            if (text3.isEmpty()) {
                AppPrefs.setEditText3("-");
            } else {
                AppPrefs.setEditText3(text3);
            }

            if (text4.isEmpty()) {
                AppPrefs.setEditText4("-");
            } else {
                AppPrefs.setEditText4(text4);
            }

            if (text5.isEmpty()) {
                AppPrefs.setEditText5("-");
            } else {
                AppPrefs.setEditText5(text5);
            }


            Toast.makeText(getContext(), "Success", Toast.LENGTH_SHORT).show();
            // Dismisses only after all five values are written and the toast is shown.
            dismiss();
        });

        getBinding().cancelButton.setOnClickListener(v -> dismiss());
    }

    /**
     * Left empty because no view in this class is registered with this listener.
     */
    @Override
    public void onClick(View v) {
    }
}
