/*
 * Lets the user send feedback text. Tapping the submit button calls startLoad, which adds the
 * trimmed text to the base request parameters and posts them to /Userinfo/submitFeed through the
 * presenter. onSuccess then shows a confirmation toast and closes the screen.
 */
package com.live.handsomecall.activity;

import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.BaseBean;

import java.util.HashMap;

import app.binding.FeedBackBinding;
import app.log.DebugLog;
import app.log.FileLogger;
import app.util.RequestParams;

/**
 * 用户反馈
 */

public class FeedBackActivity extends MvpActivity<FeedBackBinding> implements View.OnClickListener {
    @Override
    public FeedBackBinding getViewBinding() {
        return FeedBackBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a feed back");
        FileLogger.writeLogPair("a feed back", "");
        mTitleBar.settitle(getString(R.string.text_feedback));
    }

    @Override
    public void onClick(View view) {
        // Only a click on the submit button starts a send; any other view routed here is ignored.
        if (view.getId() == binding.submitButton.getId()) {
            startLoad();
        }
    }

    @Override
    public <B> void onSuccess(String action, B response) {
        // Neither action nor response is read, so any successful reply closes the screen.
        toastShow(getString(R.string.text_send_success));
        finish();
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.submitButton.setOnClickListener(this);
    }

    @Override
    protected void startLoad() {
        HashMap<String, String> po = RequestParams.getBaseParams();
        // Whitespace-only input trims to an empty string and is sent as is.
        po.put("content", binding.contentEdit.getText().toString().trim());
        mPresenter.loadNetData("/Userinfo/submitFeed", po, BaseBean.class);
    }
}
