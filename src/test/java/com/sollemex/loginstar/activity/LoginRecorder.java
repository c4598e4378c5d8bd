package com.sollemex.loginstar.activity;

import callback.LoginCallbacks;
import model.LoginResult;

import org.junit.rules.ExternalResource;

/** Stands where the app's login caller would: records what the login module hands back, for one test. */
public class LoginRecorder extends ExternalResource implements LoginCallbacks.LoginCallback {
    public LoginResult loggedIn;
    public String failed;

    @Override
    protected void before() {
        LoginCallbacks.setCallback(this);
    }

    @Override
    protected void after() {
        LoginCallbacks.setCallback(null);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        loggedIn = loginResult;
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailed(String error) {
        failed = error;
    }
}
