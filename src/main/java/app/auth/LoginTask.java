package app.auth;

import android.content.Context;
import android.os.AsyncTask;

import gf.g_2;

import ke.v_2;

import mf.a0_2;
import mf.c0_2;
import mf.d0_2;
import mf.e0_2;
import mf.y_2;

import org.json.JSONObject;

import accountauth.LoginUtils;
import accountauth.Md5Util;
import accountauth.SocialProviderCodes;

import model.LoginResult;

import xe.l_2;

public final class LoginTask extends AsyncTask<String, v_2, String> {
    private final String userIdKey;
    private final String messageKey;
    private final String codeKey;
    private final String timelineKey;
    private final Context context;
    private final String url;
    private final boolean enabled;
    private String postBody;
    private int responseCode;
    private final String secretKeyName;
    public LoginTask.LoginListener listener;

    public final LoginListener getListener() {
        LoginTask.LoginListener current = this.listener;
        if (current == null) {
            l_2.t("mCallLoginListener");
        }

        return current;
    }

    public final void setListener(LoginTask.LoginListener listener) {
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
        LoginUtils.logDebug("okHttpClient onResponse : " + this.url);
        final d0_2 body = d0_2.e(MEDIA_TYPE, this.postBody);
        c0_2 request = (new c0_2.a_2()).h(this.url).e(body).a();
        e0_2 response = okHttpClient.a(request).f();
        this.responseCode = response.k();
        String strResponsebody = response.a().C();
        l_2.e(strResponsebody, "strResponsebody");
        return strResponsebody;
    }

    @Override
    protected void onPostExecute(String result) {
        LoginUtils.logDebug("okHttpClient onResponse : " + result);
        String data;
        if (this.responseCode == 200) {
            try {
                JSONObject jsonObject = new JSONObject(result);
                data = jsonObject.getString(this.codeKey);
                if (!l_2.a(data, "1101")) {
                    LoginTask.LoginListener failedListener = this.getListener();
                    String message = jsonObject.getString(this.messageKey).toString();
                    failedListener.onFailed(message);
                    return;
                }

                // The response is trusted only if SKey equals md5(md5(secret + "|" + userid))
                String skey = Md5Util.md5(LoginUtils.Companion.getApiSecret() + "|" + jsonObject.getString(this.userIdKey));
                l_2.c(skey);
                skey = Md5Util.md5(skey);
                if (!l_2.a(skey, g_2.A0(jsonObject.getString(this.secretKeyName).toString()).toString())) {
                    this.getListener().onFailed("Error Code 6191254");
                    return;
                }

                String code = jsonObject.getString(this.codeKey).toString();
                String userId = jsonObject.getString(this.userIdKey).toString();
                String name = jsonObject.getString("name").toString();
                String image = jsonObject.getString("image").toString();
                String email = jsonObject.getString("email").toString();
                String coupon = jsonObject.getString("coupou").toString();
                String coin = jsonObject.getString("coin").toString();
                String scCode = SocialProviderCodes.Companion.getScCode();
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

    public final void attachListener(LoginTask.LoginListener listener) {
        l_2.f(listener, "listener");
        this.setListener(listener);
    }

    public LoginTask(Context context, String strUrl, boolean enabled, String postBody) {
        super();
        l_2.f(context, "context");
        l_2.f(strUrl, "strUrl");
        l_2.f(postBody, "postBody");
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

    public interface LoginListener {
        void onSuccess(LoginResult result);

        void onFailed(String message);
    }
}
