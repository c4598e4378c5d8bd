/*
 * Keeps only the context it was given. Each show() builds a new AlertDialog whose OK button starts
 * LoginActivity from that context, while the cancel button only closes the dialog.
 */
package app.dialog;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.live.handsomecall.R;
import com.live.handsomecall.activity.LoginActivity;

/**
 * Tells a guest that the action needs an account and offers to open the login screen.
 */
public class LoginRequiredDialog {

    private final Context context;

    public LoginRequiredDialog(@NonNull Context context) {
        this.context = context;
    }

    public void show() {
        new AlertDialog.Builder(context)
                .setMessage(R.string.please_login)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    Intent intent = new Intent(context, LoginActivity.class);
                    // Starting an activity from a context that is not an Activity, such as the
                    // application context, requires FLAG_ACTIVITY_NEW_TASK, or startActivity
                    // throws.
                    if (!(context instanceof android.app.Activity)) {
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                })
                .setNegativeButton(R.string.text_cancel, null)
                .show();
    }
}
