/*
 * Posts a JSON body for a phone number on a worker thread and reports the server's message to an
 * OtpListener. doInBackground stores the HTTP status in a field that onPostExecute reads along
 * with the body text. Success needs status 200, a code of "1101" and an SKey that matches the
 * digest of the API secret and the phone given to the constructor, not a value taken from the
 * reply. Every outcome goes through getOtpListener, so a listener must be attached before execute.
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

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

/**
 * The varargs are not used for the request; the String result carries the response body into
 * onPostExecute.
 */
public final class OtpTask extends AsyncTask<String, Unit, String> {
    private final String codeKey;
    /**
     * Input to the SKey digest in onPostExecute; it is not added to the request by this class.
     */
    private final String phone;
    private final String url;
    private final String messageKey;
    /**
     * Status of the last request; only 200 makes onPostExecute parse the body.
     */
    private int responseCode;
    private final String secretKeyName;
    private String postBody;
    public OtpTask.OtpListener listener;

    /**
     * Throws UninitializedPropertyAccessException naming mCallOTPListener when no listener is set.
     */
    public final OtpListener getOtpListener() {
        OtpTask.OtpListener current = this.listener;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mCallOTPListener");
        }

        return current;
    }

    public final void setOtpListener(OtpTask.OtpListener listener) {
        Intrinsics.checkNotNullParameter(listener, "<set-?>");
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    /**
     * Logs the URL and the whole post body before sending, then blocks on execute(), so this must
     * stay off the main thread.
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
            String sb = responseBody.string();
            Intrinsics.checkNotNullExpressionValue(sb, "strResponsebody");
            return sb;
        } catch (java.io.IOException e) {
            return ""; // no answer: responseCode stays 0, onPostExecute reports "Connect Error"
        }
    }

    /**
     * Example: status 200 with {"code":"1101","message":"Sent","SKey":" <matching digest> "} calls
     * onSuccess("Sent"), because the SKey is trimmed before the comparison.
     */
    @Override
    protected void onPostExecute(String result) {
        String temp;
        if (this.responseCode == 200) {
            try {
                if (result != null) {
                    LoginUtils.logDebug(result);
                }

                // Malformed JSON, an absent key, a null digest or an exception thrown by a
                // listener callback all land in the catch and give "Connect Data Failed".
                JSONObject jsonObject = new JSONObject(result);
                temp = jsonObject.getString(this.codeKey);
                if (!Objects.equals(temp, "1101")) {
                    this.getOtpListener().onFailed(jsonObject.getString(this.messageKey).toString());
                    return;
                }

                // The response is trusted only if SKey equals md5(md5(secret + "|" + phone))
                temp = Md5Util.md5(LoginUtils.instance.getApiSecret() + "|" + this.phone);
                // Md5Util.md5 returning null makes checkNotNull throw, which the catch reports as
                // "Connect Data Failed".
                Intrinsics.checkNotNull(temp);
                temp = Md5Util.md5(temp);
                // The digest uses the constructor's phone, so a reply is accepted only if its SKey
                // was derived from that same number.
                if (!Objects.equals(temp, StringsKt.trim(jsonObject.getString(this.secretKeyName).toString()).toString())) {
                    this.getOtpListener().onFailed("Error Code 6191254");
                    return;
                }

                // The listener gets the reply's message field; a reply without one fails here with
                // "Connect Data Failed".
                this.getOtpListener().onSuccess(jsonObject.getString(this.messageKey).toString());
            } catch (Exception ex) {
                this.getOtpListener().onFailed("Connect Data Failed");
                return;
            }

            super.onPostExecute(result);
        } else {
            this.getOtpListener().onFailed("Connect Error");
        }

    }

    /**
     * Same as setOtpListener, including the null check; call it before execute.
     */
    public final void attachListener(OtpTask.OtpListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.setOtpListener(listener);
    }

    /**
     * Rejects a null URL, phone or body; the body is sent as is and the phone is used only for the
     * SKey digest.
     */
    public OtpTask(String strUrl, String strPhone, String postBody) {
        super();
        Intrinsics.checkNotNullParameter(strUrl, "strUrl");
        Intrinsics.checkNotNullParameter(strPhone, "strPhone");
        Intrinsics.checkNotNullParameter(postBody, "postBody");
        this.url = strUrl;
        this.phone = strPhone;
        this.postBody = postBody;
        this.codeKey = "code";
        this.messageKey = "message";
        this.secretKeyName = "SKey";
    }

    /**
     * onFailed carries the server message or a fixed error text; onSuccess carries the message
     * field of an accepted reply.
     */
    public interface OtpListener {
        void onFailed(String message);

        void onSuccess(String message);
    }
}
