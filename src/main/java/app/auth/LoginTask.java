/*
 * Sends one login request as a JSON POST on a worker thread and turns the reply into a
 * LoginListener callback. doInBackground posts the constructor's body to the constructor's URL and
 * keeps the HTTP status in a field, and onPostExecute reads that status together with the returned
 * text. A reply reaches onSuccess only when the status is 200, the code field reads "1101" and the
 * SKey field matches the digest built from the API secret and the returned user id. Every other
 * path ends in onFailed, so a listener has to be attached before execute.
 */
package app.auth;

import android.content.Context;
import android.os.AsyncTask;

import kotlin.text.StringsKt;

import kotlin.Unit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.MediaType;

import org.json.JSONObject;

import accountauth.LoginUtils;
import accountauth.Md5Util;
import accountauth.SocialProviderCodes;

import model.LoginResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The String varargs are not used for the request, progress is never published, and the String
 * result carries the response body from doInBackground into onPostExecute.
 */
public final class LoginTask extends AsyncTask<String, Unit, String> {
    private final String userIdKey;
    private final String messageKey;
    private final String codeKey;
    private final String timelineKey;
    private final Context context;
    private final String url;
    private final boolean enabled;
    private String postBody;
    /**
     * Set on the worker thread before the body is read and checked later in onPostExecute; only
     * the value 200 leads to parsing the body.
     */
    private int responseCode;
    private final String secretKeyName;
    /**
     * Public but normally set through attachListener; getListener throws while it is still null.
     */
    public LoginTask.LoginListener listener;

    /**
     * Throws UninitializedPropertyAccessException naming mCallLoginListener when no listener is
     * set, so a task executed without one fails in onPostExecute rather than reporting a result.
     */
    public final LoginListener getListener() {
        LoginTask.LoginListener current = this.listener;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCallLoginListener");
        }

        return current;
    }

    public final void setListener(LoginTask.LoginListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * The request comes only from the url and postBody fields. A new OkHttpClient is built per
     * call and execute() blocks until the server answers, which is why this runs off the main
     * thread.
     */
    @Override
    protected String doInBackground(String... strings) {
        Intrinsics.checkNotNullParameter(strings, "p0");
        final MediaType MEDIA_TYPE = MediaType.get("application/json; charset=utf-8");
        final OkHttpClient okHttpClient = new OkHttpClient();
        LoginUtils.logDebug("okHttpClient onResponse : " + this.url);
        final RequestBody body = RequestBody.create(MEDIA_TYPE, this.postBody);
        Request request = (new Request.Builder()).url(this.url).post(body).build();
        try {
            Response response = okHttpClient.newCall(request).execute();
            // The status is stored even for non-200 replies; their body text is still returned but
            // never parsed.
            this.responseCode = response.code();
            String strResponsebody = response.body().string();
            Intrinsics.checkNotNullExpressionValue(strResponsebody, "strResponsebody");
            return strResponsebody;
        } catch (java.io.IOException e) {
            return ""; // no answer: responseCode stays 0, onPostExecute reports "Connect Error"
        }
    }

    /**
     * Example: status 200 with {"code":"1102","message":"Bad password"} calls onFailed("Bad
     * password"), while status 500 calls onFailed("Connect Error").
     */
    @Override
    protected void onPostExecute(String result) {
        LoginUtils.logDebug("okHttpClient onResponse : " + result);
        String data;
        if (this.responseCode == 200) {
            try {
                // Any exception in this block, such as malformed JSON, an absent key, a null
                // digest or an exception thrown from the listener's own callback, goes to the
                // catch and yields onFailed("Connect Data Failed").
                JSONObject jsonObject = new JSONObject(result);
                // Android's JSONObject.getString coerces non-string values, so a numeric 1101 in
                // the reply also equals "1101".
                data = jsonObject.getString(this.codeKey);
                if (!Objects.equals(data, "1101")) {
                    LoginTask.LoginListener failedListener = this.getListener();
                    String message = jsonObject.getString(this.messageKey).toString();
                    failedListener.onFailed(message);
                    return;
                }

                // The response is trusted only if SKey equals md5(md5(secret + "|" + userid))
                String skey = Md5Util.md5(LoginUtils.instance.getApiSecret() + "|" + jsonObject.getString(this.userIdKey));
                Intrinsics.checkNotNull(skey);
                skey = Md5Util.md5(skey);
                // Surrounding whitespace is trimmed from the received SKey before the comparison;
                // a mismatch stops with a fixed error text and no LoginResult is built.
                if (!Objects.equals(skey, StringsKt.trim(jsonObject.getString(this.secretKeyName).toString()).toString())) {
                    this.getListener().onFailed("Error Code 6191254");
                    return;
                }

                String code = jsonObject.getString(this.codeKey).toString();
                String userId = jsonObject.getString(this.userIdKey).toString();
                // name, image, email, coupou and coin are all required; getString throws on any
                // absent key, which turns an otherwise accepted reply into "Connect Data Failed".
                String name = jsonObject.getString("name").toString();
                String image = jsonObject.getString("image").toString();
                String email = jsonObject.getString("email").toString();
                String coupon = jsonObject.getString("coupou").toString();
                String coin = jsonObject.getString("coin").toString();
                // scCode does not come from the reply; it is read from SocialProviderCodes when
                // the result is built.
                String scCode = SocialProviderCodes.instance.getScCode();
                this.getListener().onSuccess(new LoginResult(code, userId, name, image, email, coupon, coin, scCode));
            } catch (Exception ex) {
                LoginTask.LoginListener errorListener = this.getListener();
                data = "Connect Data Failed";
                errorListener.onFailed(data);
                return;
            }

            super.onPostExecute(result);
        } else {
            LoginTask.LoginListener errorListener = this.getListener();
            data = "Connect Error";
            errorListener.onFailed(data);
        }

    }

    /**
     * Same effect as setListener, including the null check; call it before execute.
     */
    public final void attachListener(LoginTask.LoginListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.setListener(listener);
    }

    /**
     * Rejects a null context, URL or body. The body is posted unchanged, and the JSON key names
     * that onPostExecute reads are fixed here.
     */
    public LoginTask(Context context, String strUrl, boolean enabled, String postBody) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(strUrl, "strUrl");
        Intrinsics.checkNotNullParameter(postBody, "postBody");
        this.context = context;
        this.url = strUrl;
        this.enabled = enabled;
        this.postBody = postBody;
        this.codeKey = "code";
        this.messageKey = "message";
        this.userIdKey = "userid";
        this.secretKeyName = "SKey";
        this.timelineKey = "timeline";
    }

    /**
     * Receives the outcome from onPostExecute: a LoginResult built from the reply, or a text that
     * is either the server's message field or one of the fixed error strings.
     */
    public interface LoginListener {
        void onSuccess(LoginResult result);

        void onFailed(String message);
    }
}
