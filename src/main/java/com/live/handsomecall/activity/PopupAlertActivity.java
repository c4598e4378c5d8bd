/*
 * Shows a blocking alert that displays the "code" extra from the launching intent. Pressing back
 * or the exit button closes the whole app. Each opening is recorded in both the debug log and the
 * file log.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.live.handsomecall.app.App;

import app.log.DebugLog;
import app.log.FileLogger;

import app.binding.PopupAlertBinding;

public final class PopupAlertActivity extends AppCompatActivity {
    private String alertCode;

    @Override
    public void onBackPressed() {
        // Back finishes this screen and then also exits the app, so there is no return to a
        // previous screen.
        super.onBackPressed();
        App.getInstance().exitApp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PopupAlertBinding binding = PopupAlertBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        DebugLog.log("a popup alert");
        FileLogger.writeLogPair("a popup alert", "");

        Bundle extras = getIntent().getExtras();
        // The same string is kept in alertCode and shown in tvCode.
        String str = extras.getString("code");
        this.alertCode = str;
        binding.tvCode.setText(str);
        binding.btnExit.setOnClickListener(view -> onCloseClicked(view));
    }

    private static final void onCloseClicked(View view) {
        App.getInstance().exitApp();
    }
}
