// Stand-in for Facebook login (com.facebook.login): Facebook's login service can't be reached
// here. A login answers the registered callback, on the main thread, with onCancel, unless a
// test's own call supplied an AccessToken with setAccessTokenForTest, which it then succeeds with.
package com.facebook.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {

    public static final Companion Companion = new Companion();

    private static final LoginManager INSTANCE = new LoginManager();
    private static AccessToken testToken;

    private Callbacks callbacks;
    private AccessToken currentToken;

    /** Test hook: the account the next login succeeds with (null: the user cancels). */
    public static synchronized void setAccessTokenForTest(AccessToken token) {
        testToken = token;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        callbacks = (Callbacks) callbackManager;
        callbacks.callback = callback;
    }

    /** The answer is posted, so a callback registered right after this call still receives it. */
    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final AccessToken token;
        synchronized (LoginManager.class) {
            token = testToken;
            testToken = null;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            currentToken = token;
            if (callbacks != null) {
                callbacks.deliver(token);
            }
        });
    }

    public void logOut() {
        currentToken = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public LoginManager getInstance() {
            return INSTANCE;
        }
    }

    /** The CallbackManager that CallbackManager.Factory makes. */
    public static final class Callbacks implements CallbackManager {
        FacebookCallback<LoginResult> callback;
        private boolean settled;

        void deliver(AccessToken token) {
            if (callback == null || settled) {
                return;
            }
            settled = true;
            if (token != null) {
                callback.onSuccess(new LoginResult(token));
            } else {
                callback.onCancel();
            }
        }

        @Override
        public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
            return callback != null;
        }
    }
}
