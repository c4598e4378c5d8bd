/*
 * Sends one registration request as a JSON POST on a worker thread and reports a LoginResult or an
 * error text to a RegisterListener. doInBackground records the HTTP status, and onPostExecute
 * accepts the reply only when the status is 200, the code is "1101" and the SKey matches the
 * digest of the API secret and the returned userid. The skipProfile flag decides whether the
 * result takes profile fields from the reply or leaves them empty. A listener must be attached
 * before execute because every outcome goes through getRegisListener.
 */
package app.auth;

import android.os.AsyncTask;

import kotlin.text.StringsKt;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.MediaType;

import org.json.JSONObject;

import accountauth.LoginUtils;
import accountauth.Md5Util;
import accountauth.SocialProviderCodes;

import model.LoginResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The varargs play no part in the request; the String result carries the body text into
 * onPostExecute.
 */
public final class RegisterTask extends AsyncTask<String, Unit, String> {
    /**
     * When true, the reply needs only code, userid and SKey, and the result gets empty strings for
     * name, image, email, coupon and coin.
     */
    private final boolean skipProfile;
    private final String url;
    private String password;
    private final String codeKey;
    private String postBody;
    private final String userId;
    private final String userIdKey;
    /**
     * Status of the last request; 0 after an IOException, and only 200 leads to parsing.
     */
    private int responseCode;
    private final String messageKey;
    private final String secretKeyName;
    public RegisterTask.RegisterListener listener;

    /**
     * Throws UninitializedPropertyAccessException naming mCallRegisListener when no listener is
     * set.
     */
    public final RegisterListener getRegisListener() {
        RegisterTask.RegisterListener current = this.listener;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCallRegisListener");
        }

        return current;
    }

    public final void setRegisListener(RegisterTask.RegisterListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Builds a new OkHttpClient per call and blocks on execute(), posting only the postBody field;
     * the URL and body are written to the debug log first.
     */
    @Override
    protected String doInBackground(String... strings) {
        Intrinsics.checkNotNullParameter(strings, "p0");
        final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
        final OkHttpClient okHttpClient = new OkHttpClient();
        LoginUtils.logDebug(this.url + "\n" + this.postBody);
        final RequestBody body = RequestBody.create(MEDIA_TYPE, this.postBody);
        Request request = (new Request.Builder()).url(this.url).post(body).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            this.responseCode = response.code();
            ResponseBody responseBody = response.body();
            Intrinsics.checkNotNull(responseBody);
            String strResponsebody = responseBody.string();
            Intrinsics.checkNotNullExpressionValue(strResponsebody, "strResponsebody");
            return strResponsebody;
        } catch (java.io.IOException e) {
            return ""; // no answer: responseCode stays 0, onPostExecute reports "Connect Error"
        }
    }

    /**
     * Example: status 200, code "1101", a matching SKey and skipProfile true yields a LoginResult
     * with only code, userid and scCode filled in.
     */
    @Override
    protected void onPostExecute(String result) {
        RegisterTask.RegisterListener regisListener;
        LoginResult loginResult;
        String temp;
        if (this.responseCode == 200) {
            try {
                if (result != null) {
                    LoginUtils.logDebug(result);
                }

                // Exceptions from parsing, from absent keys or from the listener's own callbacks
                // are caught below and reported as "Connect Data Failed".
                JSONObject jsonObject = new JSONObject(result);
                temp = jsonObject.getString(this.codeKey);
                String code;
                if (!Objects.equals(temp, "1101")) {
                    regisListener = this.getRegisListener();
                    code = jsonObject.getString(this.messageKey).toString();
                    regisListener.onFailed(code);
                    return;
                }

                // The response is trusted only if SKey equals md5(md5(secret + "|" + userid))
                code = jsonObject.getString(this.userIdKey);
                // At this point the local named code holds the reply's userid, not its code field.
                temp = Md5Util.md5(LoginUtils.instance.getApiSecret() + "|" + code);
                Intrinsics.checkNotNull(temp);
                temp = Md5Util.md5(temp);
                // The received SKey is trimmed before the comparison; on a mismatch no result is
                // built.
                if (!Objects.equals(temp, StringsKt.trim(jsonObject.getString(this.secretKeyName).toString()).toString())) {
                    this.getRegisListener().onFailed("Error Code 6191254");
                    return;
                }

                // Both branches read code and userid again from the reply; only the profile fields
                // differ.
                if (this.skipProfile) {
                    regisListener = this.getRegisListener();
                    loginResult = new LoginResult(jsonObject.getString(this.codeKey).toString(), jsonObject.getString(this.userIdKey).toString(), "", "", "", "", "", SocialProviderCodes.instance.getScCode());
                } else {
                    regisListener = this.getRegisListener();
                    // Each of name, image, email, coupou and coin must be present, or getString
                    // throws and the reply counts as "Connect Data Failed".
                    loginResult = new LoginResult(jsonObject.getString(this.codeKey).toString(), jsonObject.getString(this.userIdKey).toString(), jsonObject.getString("name").toString(), jsonObject.getString("image").toString(), jsonObject.getString("email").toString(), jsonObject.getString("coupou").toString(), jsonObject.getString("coin").toString(), SocialProviderCodes.instance.getScCode());
                }

                // If onSuccess throws, the catch below also calls onFailed, so the listener can
                // receive both callbacks.
                regisListener.onSuccess(loginResult);
            } catch (Exception ex) {
                this.getRegisListener().onFailed("Connect Data Failed");
                return;
            }

            super.onPostExecute(result);
        } else {
            this.getRegisListener().onFailed("Connect Error");
        }

    }

    /**
     * Same as setRegisListener, including the null check; call it before execute.
     */
    public final void attachListener(RegisterTask.RegisterListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.setRegisListener(listener);
    }

    /**
     * Rejects a null URL, user id, password or body. Only postBody is sent, and the JSON key names
     * read from the reply are fixed here.
     */
    public RegisterTask(String strUrl, boolean skipProfile, String strUserIdRegis, String strPasswordRegis, String postBody) {
        super();
        Intrinsics.checkNotNullParameter(strUrl, "strUrl");
        Intrinsics.checkNotNullParameter(strUserIdRegis, "strUserIdRegis");
        Intrinsics.checkNotNullParameter(strPasswordRegis, "strPasswordRegis");
        Intrinsics.checkNotNullParameter(postBody, "postBody");
        this.url = strUrl;
        this.skipProfile = skipProfile;
        this.userId = strUserIdRegis;
        this.password = strPasswordRegis;
        this.postBody = postBody;
        this.codeKey = "code";
        this.messageKey = "message";
        this.userIdKey = "userid";
        this.secretKeyName = "SKey";
    }

    /**
     * onSuccess receives the built LoginResult; onFailed receives the server message or one of the
     * fixed error texts.
     */
    public interface RegisterListener {
        void onSuccess(LoginResult result);

        void onFailed(String message);
    }
}
