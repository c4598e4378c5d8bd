/*
 * Shows an authentication result screen whose single confirm button closes it; `initData` only
 * logs that the screen opened.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.base.BaseActivity;

import app.binding.ActivityAuthResultBinding;

import app.log.DebugLog;
import app.log.FileLogger;

public class AuthResultActivity extends BaseActivity<ActivityAuthResultBinding> implements View.OnClickListener {
    @Override
    public ActivityAuthResultBinding getViewBinding() {
        return ActivityAuthResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a auth result");
        FileLogger.writeLogPair("a auth result", "");
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.confirmButton.setOnClickListener(this);
    }


    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        // The only action on this screen: confirming simply finishes the activity.
        if (viewId == binding.confirmButton.getId()) {
            finish();
        }
    }


}
