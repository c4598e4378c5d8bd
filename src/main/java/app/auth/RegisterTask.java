package app.auth;

import android.os.AsyncTask;

import gf.g_2;

import ke.v_2;

import mf.a0_2;
import mf.c0_2;
import mf.d0_2;
import mf.e0_2;
import mf.f0_2;
import mf.y_2;

import org.json.JSONObject;

import accountauth.LoginUtils;
import accountauth.Md5Util;
import accountauth.SocialProviderCodes;

import model.LoginResult;

import xe.l_2;

public final class RegisterTask extends AsyncTask<String, v_2, String> {
    private final boolean skipProfile;
    private final String url;
    private String password;
    private final String codeKey;
    private String postBody;
    private final String userId;
    private final String userIdKey;
    private int responseCode;
    private final String messageKey;
    private final String secretKeyName;
    public RegisterTask.RegisterListener listener;

    public final RegisterListener getRegisListener() {
        RegisterTask.RegisterListener current = this.listener;
        if (current == null) {
            l_2.t("mCallRegisListener");
        }

        return current;
    }

    public final void setRegisListener(RegisterTask.RegisterListener listener) {
        l_2.f(listener, "<set-?>");
        this.listener = listener;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected String doInBackground(String... strings) {
        l_2.f(strings, "p0");
        final y_2 MEDIA_TYPE = y_2.g("application/json; charset=utf-8");
        final a0_2 okHttpClient = new a0_2();
        okHttpClient.O();
        okHttpClient.o();
        LoginUtils.logDebug(this.url + "\n" + this.postBody);
        final d0_2 body = d0_2.e(MEDIA_TYPE, this.postBody);
        c0_2 request = (new c0_2.a_2()).h(this.url).e(body).a();
        e0_2 response = okHttpClient.a(request).f();
        this.responseCode = response.k();
        f0_2 responseBody = response.a();
        l_2.c(responseBody);
        String strResponsebody = responseBody.C();
        l_2.e(strResponsebody, "strResponsebody");
        return strResponsebody;
    }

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

                JSONObject jsonObject = new JSONObject(result);
                temp = jsonObject.getString(this.codeKey);
                String code;
                if (!l_2.a(temp, "1101")) {
                    regisListener = this.getRegisListener();
                    code = jsonObject.getString(this.messageKey).toString();
                    regisListener.onFailed(code);
                    return;
                }

                // The response is trusted only if SKey equals md5(md5(secret + "|" + userid))
                code = jsonObject.getString(this.userIdKey);
                temp = Md5Util.md5(LoginUtils.Companion.getApiSecret() + "|" + code);
                l_2.c(temp);
                temp = Md5Util.md5(temp);
                if (!l_2.a(temp, g_2.A0(jsonObject.getString(this.secretKeyName).toString()).toString())) {
                    this.getRegisListener().onFailed("Error Code 6191254");
                    return;
                }

                if (this.skipProfile) {
                    regisListener = this.getRegisListener();
                    loginResult = new LoginResult(jsonObject.getString(this.codeKey).toString(), jsonObject.getString(this.userIdKey).toString(), "", "", "", "", "", SocialProviderCodes.Companion.getScCode());
                } else {
                    regisListener = this.getRegisListener();
                    loginResult = new LoginResult(jsonObject.getString(this.codeKey).toString(), jsonObject.getString(this.userIdKey).toString(), jsonObject.getString("name").toString(), jsonObject.getString("image").toString(), jsonObject.getString("email").toString(), jsonObject.getString("coupou").toString(), jsonObject.getString("coin").toString(), SocialProviderCodes.Companion.getScCode());
                }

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

    public final void attachListener(RegisterTask.RegisterListener listener) {
        l_2.f(listener, "listener");
        this.setRegisListener(listener);
    }

    public RegisterTask(String strUrl, boolean skipProfile, String strUserIdRegis, String strPasswordRegis, String postBody) {
        super();
        l_2.f(strUrl, "strUrl");
        l_2.f(strUserIdRegis, "strUserIdRegis");
        l_2.f(strPasswordRegis, "strPasswordRegis");
        l_2.f(postBody, "postBody");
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

    public interface RegisterListener {
        void onSuccess(LoginResult result);

        void onFailed(String message);
    }
}
