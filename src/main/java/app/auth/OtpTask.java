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

import xe.l_2;

public final class OtpTask extends AsyncTask<String, v_2, String> {
    private final String codeKey;
    private final String phone;
    private final String url;
    private final String messageKey;
    private int responseCode;
    private final String secretKeyName;
    private String postBody;
    public OtpTask.OtpListener listener;

    public final OtpListener getOtpListener() {
        OtpTask.OtpListener current = this.listener;
        if (current == null) {
            l_2.t("mCallOTPListener");
        }

        return current;
    }

    public final void setOtpListener(OtpTask.OtpListener listener) {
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
        String sb = responseBody.C();
        l_2.e(sb, "strResponsebody");
        return sb;
    }

    @Override
    protected void onPostExecute(String result) {
        String temp;
        if (this.responseCode == 200) {
            try {
                if (result != null) {
                    LoginUtils.logDebug(result);
                }

                JSONObject jsonObject = new JSONObject(result);
                temp = jsonObject.getString(this.codeKey);
                if (!l_2.a(temp, "1101")) {
                    this.getOtpListener().onFailed(jsonObject.getString(this.messageKey).toString());
                    return;
                }

                // The response is trusted only if SKey equals md5(md5(secret + "|" + phone))
                temp = Md5Util.md5(LoginUtils.Companion.getApiSecret() + "|" + this.phone);
                l_2.c(temp);
                temp = Md5Util.md5(temp);
                if (!l_2.a(temp, g_2.A0(jsonObject.getString(this.secretKeyName).toString()).toString())) {
                    this.getOtpListener().onFailed("Error Code 6191254");
                    return;
                }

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

    public final void attachListener(OtpTask.OtpListener listener) {
        l_2.f(listener, "listener");
        this.setOtpListener(listener);
    }

    public OtpTask(String strUrl, String strPhone, String postBody) {
        super();
        l_2.f(strUrl, "strUrl");
        l_2.f(strPhone, "strPhone");
        l_2.f(postBody, "postBody");
        this.url = strUrl;
        this.phone = strPhone;
        this.postBody = postBody;
        this.codeKey = "code";
        this.messageKey = "message";
        this.secretKeyName = "SKey";
    }

    public interface OtpListener {
        void onFailed(String message);

        void onSuccess(String message);
    }
}
