package callback;

import model.LoginResult;

/**
 * Holds the listener that the login screens report to: the app sets it before opening the login
 * screens, which call it once the user logged in, cancelled or failed.
 */
public class LoginCallbacks {
    public static final LoginCallbacks instance = new LoginCallbacks();
    public static LoginCallback callback;

    public interface LoginCallback {
        void onSuccess(LoginResult loginResult);

        void onCancel();

        void onFailed(String error);

        default void onLoginSuccess(LoginResult loginResult) {
            onSuccess(loginResult);
        }
    }

    public static void setCallback(LoginCallback loginCallback) {
        callback = loginCallback;
    }

    public static void setLoginListener(LoginCallback loginCallback) {
        callback = loginCallback;
    }

    public LoginCallback getCallback() {
        return callback;
    }
}
