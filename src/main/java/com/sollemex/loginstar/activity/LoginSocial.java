/*
 * Runs a social sign-in picked by the "type" extra: Google and Facebook each start their
 * provider's login, and a third code only shows a "Coming Soon" toast. Provider results come back
 * through onActivityResult or Facebook callbacks and become a SocialInfo. That SocialInfo goes to
 * returnSocial, which posts a JSON body to the "loginUrl" extra with LoginTask. On success it
 * stores the user id, coupon and coin in preferences, tells the shared LoginCallbacks callback,
 * and finishes with RESULT_OK. onCreate must run setContext and setLoadingSDK first, because the
 * getters below throw while their field is still unset.
 */
package com.sollemex.loginstar.activity;

import accountauth.AuthJsonBuilder;
import accountauth.LoginUtils;
import accountauth.Md5Util;
import accountauth.PrefsHelper;
import accountauth.SocialProviderCodes;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.auth.LoginTask;
import app.ui.dialog.LoadingDialog;

import callback.LoginCallbacks;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.Task;

import app.common.AppUtils;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import model.LoginResponse;
import model.SocialInfo;

/**
 * Đăng nhập bằng Facebook hoặc Google+
 */

public final class LoginSocial extends AppCompatActivity {
    /**
     * Holds the activity itself, set in onCreate; getContext throws if read before that.
     */
    public Context context;
    /**
     * Created only in loginWithFacebook, so it stays null for other types; onActivityResult checks
     * for that before forwarding.
     */
    private CallbackManager fbLoginManager;
    public LoadingDialog loadingSDK;
    public GoogleSignInOptions gso;
    /**
     * Request code passed by startGoogleSignIn and matched in onActivityResult to pick out the
     * Google result.
     */
    private final int RC_SIGN_IN = 9001;
    private String type = "";
    private String loginUrl = "";
    public LoginTask callLoginTask;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContext(this);
        Intent intent = getIntent();
        // String.valueOf turns a missing extra into the text "null", so the equals calls on type
        // and loginUrl never run on null.
        type = String.valueOf(intent.getStringExtra("type"));
        loginUrl = String.valueOf(intent.getStringExtra("loginUrl"));
        // Created before any provider flow starts, because returnSocial shows this dialog and the
        // success and failure paths dismiss it.
        setLoadingSDK(new LoadingDialog(getContext()));
        if (type.equals(SocialProviderCodes.instance.getGgCode())) {
            loginWithGoogle();
        } else if (type.equals(SocialProviderCodes.instance.getFbCode())) {
            loginWithFacebook();
        } else if (type.equals(SocialProviderCodes.instance.getTwCode())) {
            showComingSoon();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LoginUtils.logDebug("onActivityResult : requestCode=" + requestCode + " resultCode=" + resultCode + " requestCode="
                + requestCode);

        // The stored type, not the request code, decides how a result is read, so each launch
        // handles only its own provider.
        if (type.equals(SocialProviderCodes.instance.getGgCode())) {
            if (requestCode == RC_SIGN_IN) {
                Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
                handleSignInResult(task);
            } else {
                // A Google launch that returns with any request code other than RC_SIGN_IN counts
                // as a failed sign-in.
                Toast.makeText(getContext(), "Login with Google+ failed", Toast.LENGTH_LONG).show();
                finish();
            }
        } else if (type.equals(SocialProviderCodes.instance.getFbCode())) {
            // Only RESULT_OK reaches the CallbackManager, which then calls the registered
            // FacebookCallback. A cancel just finishes without telling LoginCallbacks, and any
            // other result code is ignored.
            if (resultCode == Activity.RESULT_OK) {

                if (fbLoginManager != null) {
                    fbLoginManager.onActivityResult(requestCode, resultCode, data);
                }
            } else if (resultCode == Activity.RESULT_CANCELED) {
                finish();
            }
        } else if (type.equals(SocialProviderCodes.instance.getTwCode())) {
            // no result to handle for this provider
        }
    }

    private void loginWithGoogle() {
        // Requesting email is what lets handleSignInResult read account.getEmail().
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .build();
        setGso(gso);
        startGoogleSignIn();
    }

    private void showComingSoon() {
        Toast.makeText(getContext(), "Coming Soon", Toast.LENGTH_SHORT).show();
    }

    /**
     * Đăng nhập với Facebook SDK
     */
    private void loginWithFacebook() {
        // The SDK must be initialized before LoginManager is used just below.
        if (!FacebookSdk.isInitialized()) {
            FacebookSdk.sdkInitialize(getApplicationContext());
        }
        // Logs out first, so each attempt starts without a stored Facebook session.
        logOutFacebook();

        // Facebook login.
        fbLoginManager = CallbackManager.Factory.create();
        ArrayList<String> permissionNeeds = new ArrayList<>();
        permissionNeeds.add("public_profile");
        // The login is started before registerCallback, but its result arrives later through
        // onActivityResult, by which time the callback is registered.
        LoginManager.Companion.getInstance().logInWithReadPermissions(this, permissionNeeds);

        LoginManager.Companion.getInstance().registerCallback(fbLoginManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onError(FacebookException error) {
                Log.e("fb", "Facebook onError.");
                Toast.makeText(getContext(), "Error : " + error.getMessage(), Toast.LENGTH_SHORT).show();
                // An empty social id is how returnSocial recognises failure; it only calls
                // onFailed and leaves this activity open.
                returnSocial(new SocialInfo("",
                        "",
                        SocialProviderCodes.instance.getFbCode(),
                        "", "", ""));
            }

            @Override
            public void onSuccess(LoginResult loginResult) {
                // Success
                String fbUserId = "fb@" + loginResult.getAccessToken().getUserId();
                String fbToken = loginResult.getAccessToken().getToken();
                Log.e("fb", "Facebook onSuccess. " + fbUserId);
                final LoginSocial social = LoginSocial.this;
                // Asks the Graph "me" endpoint for profile fields; returnSocial runs only inside
                // its callback, so the server login waits for this reply.
                GraphRequest request = GraphRequest.Companion.newMeRequest(loginResult.getAccessToken(), (object, response) -> {
                    Log.v("Facebook GraphRequest", String.valueOf(object));
                    String email = "";
                    try {
                        // getString throws when the field is absent, so email stays ""; a null
                        // object gives the text "null" through String.valueOf.
                        email = String.valueOf(object != null ? object.getString("email") : null);
                    } catch (Exception e) {

                    }
                    String name = "";
                    try {
                        name = String.valueOf(object != null ? object.getString("name") : null);
                    } catch (Exception e) {

                    }
                    social.returnSocial(new SocialInfo(fbUserId, fbToken, SocialProviderCodes.instance.getFbCode(), email, name, ""));
                });
                Bundle parameters = new Bundle();
                parameters.putString("fields", "id, name, email, picture.type(large)");
                request.setParameters(parameters);
                request.executeAsync();
            }

            @Override
            public void onCancel() {
                Log.e("fb", "Facebook onCancel.");
                Toast.makeText(getContext(), "Cancel", Toast.LENGTH_SHORT).show();
                // A cancel takes the same empty-id failure path as onError.
                returnSocial(new SocialInfo(""
                        , ""
                        , SocialProviderCodes.instance.getFbCode()
                        , "", "", ""));
            }
        });
    }

    private void handleSignInResult(Task<GoogleSignInAccount> completedTask) {
        LoginUtils.logDebug("onActivityResult : handleSignInResult");
        if (completedTask.isSuccessful()) {
            GoogleSignInAccount account = completedTask.getResult();
            LoginUtils.logDebug("onActivityResult : isSuccessful");
            // The "gp@" prefix, like "fb@" for Facebook, marks which provider an id came from. The
            // String.valueOf wrappers turn a missing token, email or name into "null".
            if ((account != null ? account.getId() : null) != null) {

                returnSocial(new SocialInfo("gp@" + account.getId(),
                        String.valueOf(account.getIdToken())
                        , SocialProviderCodes.instance.getGgCode()
                        , String.valueOf(account.getEmail())
                        , String.valueOf(account.getDisplayName())
                        , ""));

            } else {

                SocialInfo social = new SocialInfo("gp@" + (account != null ? account.getId() : null)
                        , String.valueOf(account != null ? account.getIdToken() : null)
                        , SocialProviderCodes.instance.getGgCode()
                        , String.valueOf(account != null ? account.getEmail() : null)
                        , String.valueOf(account == null ? null : account.getDisplayName())
                        , "");

                returnSocial(social);

            }
        } else {
            // Failure goes through returnSocial with an empty id, which calls onFailed. The toast
            // and finish() below then close the activity.
            returnSocial(new SocialInfo("", "", SocialProviderCodes.instance.getGgCode(), "", "", ""));
            // Signed in failed
            Toast.makeText(getContext(), "Login with Google+ failed", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private void startGoogleSignIn() {
        // getGso throws unless loginWithGoogle has already called setGso.
        GoogleSignInClient mGoogleSignInClient = GoogleSignIn.getClient(this, getGso());
        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_SIGN_IN);
    }

    /**
     * Đăng xuất khỏi Facebook
     */
    public void logOutFacebook() {
        try {
            if (LoginManager.Companion.getInstance() != null) {
                LoginManager.Companion.getInstance().logOut();
            } else {
                LoginManager.Companion.getInstance().logOut();
            }
            FacebookSdk.fullyInitialize();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callback khi hoàn thành đăng nhập
     */
    public void returnSocial(final SocialInfo social) {
        LoginUtils.logDebug("onActivityResult : returnSocial");
        // Every failure path builds a SocialInfo with an empty id, so this check separates a real
        // login from a failure. A failure skips the server call entirely.
        if (!"".equals(social.getSocialId())) {
            LoginUtils.logDebug("onActivityResult : returnSocial " + social.getSocialId());
            getLoadingSDK().show();

            // Seconds since the epoch. It is sent both as a string and inside the hash of socialId
            // + t; for example, id "fb@123" with t=50 hashes "fb@12350".
            Long t = System.currentTimeMillis() / 1000;
            String json = AuthJsonBuilder.instance.buildSocialLoginJson(social.getSocialId(),
                    social.getToken(),
                    social.getSocialType(),
                    social.getEmail(),
                    social.getName(),
                    LoginUtils.getDeviceUuid(getContext()),
                    LoginUtils.instance.getDeviceName(),
                    LoginUtils.instance.getIpAddress3(getContext()),
                    LoginUtils.getOsVersionInfo(),
                    social.getExtra(),
                    Md5Util.md5(social.getSocialId() + t),
                    String.valueOf(t),
                    AppUtils.getCountry(getContext()));

            setCallLoginTask(new LoginTask(getContext(), loginUrl, true, json));
            // The listener is attached before execute() is called.
            getCallLoginTask().attachListener(new LoginTask.LoginListener() {
                @Override
                public void onSuccess(final model.LoginResult result) {
                    LoginUtils.logDebug("Facebook : Success=" + result);
                    // The server's user id, coupon and coin are saved under LoginUtils keys before
                    // the callback runs.
                    SharedPreferences preferences = PrefsHelper.instance.getPrefs(getContext());
                    PrefsHelper.instance.putValue(preferences,
                            LoginUtils.instance.getUserIdLoginKey(), result.getUserId());
                    PrefsHelper.instance.putValue(preferences,
                            LoginUtils.instance.getCouponLoginKey(), result.getCoupon());
                    PrefsHelper.instance.putValue(preferences,
                            LoginUtils.instance.getCoinLoginKey(), result.getCoin());
                    final LoginSocial social1 = LoginSocial.this;
                    // Waits 2000 ms with the loading dialog still showing. Only then does it
                    // notify the callback, set RESULT_OK, finish and dismiss the dialog.
                    new Handler().postDelayed(() -> {
                        LoginCallbacks.LoginCallback callback = LoginCallbacks.instance.getCallback();
                        if (callback != null) {
                            callback.onSuccess(new LoginResponse(result.getEmail(),
                                    result.getUserId(),
                                    result.getToken(),
                                    result.getStatus(),
                                    result.getName(),
                                    result.getCoupon(),
                                    result.getCoin(),
                                    social.getExtra()));
                        }
                        Intent data = new Intent();
                        social1.setResult(Activity.RESULT_OK, data);
                        social1.finish();
                        social1.getLoadingSDK().dismiss();
                    }, 2000);
                }

                @Override
                public void onFailed(String error) {
                    LoginUtils.logDebug("Facebook : onFailed=" + error);
                    LoginCallbacks.LoginCallback callback = LoginCallbacks.instance.getCallback();
                    if (callback != null) {
                        // Failure reports only the provider code, not the server error text.
                        callback.onFailed(social.getSocialType());
                    }
                    Intent data = new Intent();
                    setResult(Activity.RESULT_CANCELED, data);
                    finish();
                    getLoadingSDK().dismiss();
                }
            });
            getCallLoginTask().execute();
        } else {
            LoginCallbacks.LoginCallback callback = LoginCallbacks.instance.getCallback();
            if (callback != null) {
                callback.onFailed(social.getSocialType());
            }
        }
    }

    /**
     * This getter and the three below return their field or throw if the setter has not yet run.
     */
    public final LoginTask getCallLoginTask() {
        LoginTask loginTask = this.callLoginTask;
        if (loginTask != null) {
            return loginTask;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("callLoginTask");
            return null;
        }
    }

    public final void setCallLoginTask(LoginTask loginTask) {
        this.callLoginTask = loginTask;
    }

    public final GoogleSignInOptions getGso() {
        GoogleSignInOptions googleSignInOptions = this.gso;
        if (googleSignInOptions != null) {
            return googleSignInOptions;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("gso");
            return null;
        }
    }

    public final void setGso(GoogleSignInOptions googleSignInOptions) {
        this.gso = googleSignInOptions;
    }

    public final LoadingDialog getLoadingSDK() {
        LoadingDialog loadingDialog = this.loadingSDK;
        if (loadingDialog != null) {
            return loadingDialog;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("loadingSDK");
            return null;
        }
    }

    public final void setLoadingSDK(LoadingDialog loadingDialog) {
        this.loadingSDK = loadingDialog;
    }

    public final Context getContext() {
        Context context = this.context;
        if (context != null) {
            return context;
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("mContext");
            return null;
        }
    }

    public final void setContext(Context context) {
        this.context = context;
    }
}
