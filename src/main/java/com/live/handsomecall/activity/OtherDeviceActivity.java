/*
 * Shows a screen whose login button closes it and opens LoginActivity. onCreate inflates the
 * layout, stretches the window to the display's full width and height, and connects the button.
 */
package com.live.handsomecall.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import app.binding.ActivityOtherDeviceBinding;
import app.log.DebugLog;
import app.log.FileLogger;

public class OtherDeviceActivity extends Activity  implements View.OnClickListener {

    ActivityOtherDeviceBinding binding;

    private void adjustWindowSize(){
        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        // A 1.0 factor keeps the full display size, for example 1080 by 2340 pixels stays 1080 by
        // 2340.
        windowParams.width = (int) (width * 1.0);
        windowParams.height = (int) (height * 1.0);

        getWindow().setAttributes(windowParams);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == binding.btnLogin.getId()){
            // Finishing before starting LoginActivity keeps this screen out of the back stack.
            finish();
            Intent mainIntent = new Intent(OtherDeviceActivity.this, LoginActivity.class);
            OtherDeviceActivity.this.startActivity(mainIntent);

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.log("a other device");
        FileLogger.writeLogPair("a other device", "");


        binding = ActivityOtherDeviceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        adjustWindowSize();
        binding.btnLogin.setOnClickListener(this);
    }
}
