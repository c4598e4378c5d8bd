/*
 * Shows a horizontal list of social login options over a background video and opens the matching
 * login screen for a tapped option, finishing once that screen returns RESULT_OK. onCreate first
 * stores per-provider URLs through getDataLoginUrl, then fetchLoginOptions builds placeholder
 * items from a cached list or a network response, and parseLoginListOnUi fills them from the
 * bundled config on the UI thread and attaches the adapter. The loginItems list and the extra URL
 * fields are written there and read later by startLogin. loggedIn is set by onActivityResult and
 * read by onKeyDown to decide whether to report a cancel.
 */
package com.sollemex.loginstar.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Objects;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import adapter.LoginAdapter;

import app.common.AppUtils;
import com.live.handsomecall.R;

import callback.LoginCallbacks;

import app.binding.LoginBinding;

import app.ui.dialog.PolicyDialog;

import app.locale.LocaleHelper;
import app.locale.LocaleWrapper;

import model.LoginItem;

import accountauth.LoginUtils;
import accountauth.PrefsHelper;
import accountauth.SocialProviderCodes;

public final class LoginSDK extends AppCompatActivity {
    /**
     * Flip-out animation played on a tapped item before its login screen opens; onCreate sets it,
     * and getAnimeClick throws if it is read earlier.
     */
    public Animation animeClick;
    private Context context;
    /**
     * Inflation is deferred because it needs the activity's layout inflater, which is not usable
     * in the constructor; the first getBinding call happens in onCreate.
     */
    private final Lazy binding$delegate;
    public LoginAdapter loginAdapter;
    /**
     * Becomes true only when a child login screen returns RESULT_OK, so that onKeyDown can skip
     * the cancel callback after a successful login.
     */
    private boolean loggedIn;
    /**
     * The adapter is given this same list, so entries replaced in parseLoginListOnUi are what the
     * list view shows.
     */
    private final ArrayList<LoginItem> loginItems;
    private String policyUrl;
    private String regisUrl;
    public VideoView videoView;
    /**
     * Playback position in milliseconds, saved in onPause and restored in onResume; it stays 0
     * until the first pause.
     */
    private int savedPosition;
    /**
     * These URL fields stay empty until parseLoginListOnUi fills them, and startLogin forwards
     * them to the child screens as intent extras.
     */
    private String otpUrl = "";
    private String forgetUrl = "";
    private String forgetOtpUrl = "";
    /**
     * The three request codes (8236, 8288 and 8256) are distinct, which lets onActivityResult tell
     * which child screen is returning.
     */
    private final int requestLoginCode = 8236;
    private final int requestForgetCode = 8238 + 50;
    private final int requestRegisCode = 8238 + 18;

    public LoginSDK() {
        this.loginItems = new ArrayList<>();
        this.binding$delegate = LazyKt.lazy(new Function0<LoginBinding>() {
            @Override
            public final LoginBinding invoke() {
                LoginBinding inflate = LoginBinding.inflate(getLayoutInflater());
                return inflate;
            }
        });
        this.regisUrl = "";
        this.policyUrl = "";
    }

    /**
     * Reads the whole configstar raw resource as UTF-8 text, sizing the buffer from available()
     * and filling it with a single read. On any exception it logs, calls finish and returns "",
     * which then fails JSON parsing in parseLoginListOnUi.
     */
    private final String readConfigUrl() {
        String content = "";
        try {
            int id = R.raw.configstar;
            InputStream inputStream = getResources().openRawResource(id);
            int size = inputStream.available();

            byte[] buffer = new byte[size];
            inputStream.read(buffer);
            content = new String(buffer, Charsets.UTF_8);
        } catch (Exception e) {
            Log.e("configUrl", "CAN'T NOT SET URL.");
            finish();
            e.printStackTrace();
        }
        return content;
    }

    private final LoginBinding getBinding() {
        return (LoginBinding) binding$delegate.getValue();
    }

    /**
     * Maps a two-letter provider type to a URL string held by LoginUtils; for example "fb" returns
     * getUserEmail, which getDataLoginUrl set from "api_login_fb". An unknown type falls through
     * every case and returns "", which is still logged.
     */
    private final String getLoginUrl(String key) {
        String str = "";

        switch (key) {
            case "ml": {
                str = LoginUtils.getUserAvatar();
                break;
            }

            case "sc": {
                str = LoginUtils.getUserPhone();
                break;
            }

            case "wp": {
                str = LoginUtils.getUserRegion();
                break;
            }

            case "fb": {
                str = LoginUtils.getUserEmail();
                break;
            }

            case "gg": {
                str = LoginUtils.getUserSecret();
                break;
            }

            case "ap": {
                str = LoginUtils.getUserName();
                break;
            }
        }
        LoginUtils.logDebug("LoginUrl : " + str);
        return str;
    }

    /**
     * Parses the stored JSON from getDataUrl2 and passes six api_login_* values to the LoginUtils
     * setters that getLoginUrl later reads back. An empty string skips parsing. Both failure paths
     * are only logged, so any values stored earlier stay in place. onCreate calls this before
     * fetchLoginOptions so that getLoginUrl has data.
     */
    private final void getDataLoginUrl(Context context) {
        LoginUtils.logDebug("getDataLoginUrl()");
        try {
            String strDataLoginUrl = LoginUtils.getDataUrl2(context);
            if (!"".equals(strDataLoginUrl)) {
                LoginUtils.logDebug("strDataLoginUrl=" + strDataLoginUrl);
                try {
                    JSONObject jsonObjectLogin = new JSONObject(strDataLoginUrl);
                    LoginUtils.setUserEmail(LoginUtils.getJsonString(jsonObjectLogin, "api_login_fb"));
                    LoginUtils.setUserSecret(LoginUtils.getJsonString(jsonObjectLogin, "api_login_gg"));
                    LoginUtils.setUserAvatar(LoginUtils.getJsonString(jsonObjectLogin, "api_login_ml"));
                    LoginUtils.setUserRegion(LoginUtils.getJsonString(jsonObjectLogin, "api_login_wn"));
                    LoginUtils.setUserName(LoginUtils.getJsonString(jsonObjectLogin, "api_login_ap"));
                    LoginUtils.setUserPhone(LoginUtils.getJsonString(jsonObjectLogin, "api_login_cp"));
                } catch (Exception e) {
                    LoginUtils.logDebug("catch after get data from json object");
                    LoginUtils.logDebug("error=" + e);
                }
            }
        } catch (Exception e) {
            LoginUtils.logDebug("catch after get data url from preference");
            LoginUtils.logDebug("error=" + e);
        }
    }

    /**
     * Chooses the target screen by provider type. fb, tw and gg go to LoginSocial with
     * requestLoginCode. sc goes to LoginPage with all four extra URLs and requestForgetCode. ml
     * and wp go to LoginPageUser with requestRegisCode. Any other type returns without starting
     * anything, though the type has already been saved.
     */
    private final void startLogin(int position) {
        Context context = this.context;
        if (context != null)
            AppUtils.saveLoginType(context, loginItems.get(position).getType());
        Intent intent;
        int requestCode = 0;
        String type = loginItems.get(position).getType();
        if (Objects.equals(type, SocialProviderCodes.instance.getFbCode())
                || Objects.equals(type, SocialProviderCodes.instance.getTwCode())
                || Objects.equals(type, SocialProviderCodes.instance.getGgCode())
        ) {
            intent = new Intent(context, LoginSocial.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            requestCode = requestLoginCode;
        } else if (Objects.equals(type, SocialProviderCodes.instance.getScCode())) {
            intent = new Intent(context, LoginPage.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("name", loginItems.get(position).getName());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            intent.putExtra("otpUrl", otpUrl);
            intent.putExtra("regisUrl", regisUrl);
            intent.putExtra("forgetUrl", forgetUrl);
            intent.putExtra("forgetOtpUrl", forgetOtpUrl);
            requestCode = requestForgetCode;
        } else if (Objects.equals(type, SocialProviderCodes.instance.getMlCode()) || Objects.equals(type, SocialProviderCodes.instance.getWpCode())) {
            intent = new Intent(context, LoginPageUser.class);
            intent.putExtra("type", loginItems.get(position).getType());
            intent.putExtra("name", loginItems.get(position).getName());
            intent.putExtra("loginUrl", loginItems.get(position).getLoginUrl());
            intent.putExtra("otpUrl", otpUrl);
            // For wp, the regisUrl and forgetUrl extras carry getUserLevel and getSessionToken
            // under the same keys; only ml passes the fields parsed earlier.
            intent.putExtra("regisUrl", Objects.equals(type, SocialProviderCodes.instance.getMlCode()) ? regisUrl : LoginUtils.getUserLevel());
            intent.putExtra("forgetUrl", Objects.equals(type, SocialProviderCodes.instance.getMlCode()) ? forgetUrl : LoginUtils.getSessionToken());
            intent.putExtra("forgetOtpUrl", forgetOtpUrl);
            requestCode = requestRegisCode;
        } else {
            return;
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Opens a PolicyDialog titled with text_policy. Its URL is getLastRequestTime followed by a
     * language query, so a LocaleHelper language of "en" gives "...?language=en". The method is
     * static and takes the activity explicitly, so the click lambda passes this.
     */
    private static final void onPolicyClick(LoginSDK this$0, View it) {
        LocaleHelper locale = new LocaleHelper(this$0.context);
        PolicyDialog policy = new PolicyDialog();
        String string = this$0.getString(R.string.text_policy);
        policy.setTitle(string);

        policy.setUrl(LoginUtils.getLastRequestTime() + "?language=" + locale.getLanguage());
        policy.show(this$0.getSupportFragmentManager(), "policy");
    }

    /**
     * The work is posted to the UI thread because fetchLoginOptions may call this from an OkHttp
     * callback thread. strURL is the config text, a JSON object holding a "Login" array. With an
     * empty list, only fb and gg rows are added. Otherwise each existing placeholder is replaced
     * by the first row of the same type, in the placeholder order, and placeholders with no
     * matching row stay as they are.
     */
    private final void parseLoginListOnUi(final String strURL) {
        final LoginSDK this$0 = LoginSDK.this;
        runOnUiThread(() -> {
            try {
                String strTmp = strURL;
                JSONObject jsonObject = new JSONObject(strTmp);
                JSONArray arrLoginList = jsonObject.getJSONArray("Login");

                // With a null context or no saved type, loginType is "", so no item is marked
                // selected.
                String savedLoginType = this$0.context == null ? null : AppUtils.getSavedLoginType(this$0.context);
                final String loginType = savedLoginType == null ? "" : savedLoginType;

                if (this$0.loginItems.size() == 0) {
                    JSONObject jRowLogin;
                    for (int i = 0; i < arrLoginList.length(); i++) {
                        jRowLogin = arrLoginList.getJSONObject(i);
                        final String type = jRowLogin.getString("type");
                        if (Objects.equals(type, SocialProviderCodes.instance.getFbCode()) || Objects.equals(type, SocialProviderCodes.instance.getGgCode())) {
                            final boolean selected = type.equals(loginType);
                            this$0.loginItems.add(new LoginItem(
                                    jRowLogin.getString("name"),
                                    jRowLogin.getString("type"),
                                    LoginSDK.this.getLoginUrl(jRowLogin.getString("type")),
                                    jRowLogin.getString("account_is"),
                                    jRowLogin.getBoolean("social"),
                                    LoginUtils.getResourceId(context, "ic_login_" + type, "drawable"),
                                    selected));

                        }
                    }
                } else {
                    // For example, placeholders [gg, sc] and rows [sc, fb, gg]: i=0 matches gg at
                    // j=2, i=1 matches sc at j=0, and fb is not added.
                    for (int i = 0; i < this$0.loginItems.size(); i++) {
                        for (int j = 0; j < arrLoginList.length(); j++) {
                            JSONObject jRowLogin = arrLoginList.getJSONObject(j);
                            final String type = jRowLogin.getString("type");
                            if (this$0.loginItems.get(i).getType().equals(type)) {
                                final boolean selected = type.equals(loginType);
                                // update item
                                this$0.loginItems.set(i, new LoginItem(
                                        jRowLogin.getString("name"),
                                        jRowLogin.getString("type"),
                                        LoginSDK.this.getLoginUrl(jRowLogin.getString("type")),
                                        jRowLogin.getString("account_is"),
                                        jRowLogin.getBoolean("social"),
                                        LoginUtils.getResourceId(context, "ic_login_" + type, "drawable"),
                                        selected));
                                // Stopping at the first match means later rows with a duplicate
                                // type are ignored.
                                break;
                            }
                        }
                    }
                }
                // If any JSON step above throws, these assignments are skipped and the fields keep
                // their previous values, since the catch is empty.
                regisUrl = LoginUtils.getUserNickname();
                forgetUrl = LoginUtils.getSessionId();
                forgetOtpUrl = LoginUtils.getDeviceId();
                otpUrl = LoginUtils.getUserAddress();
                policyUrl = LoginUtils.getLastRequestTime();
            } catch (Exception e) {
            }

            // The adapter setup runs even after a parse failure, showing whatever loginItems
            // holds; each call builds a new adapter and layout manager.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this$0, RecyclerView.HORIZONTAL, false);
            LoginBinding temp = LoginSDK.this.getBinding();
            if (temp != null && temp.loginList != null) {
                temp.loginList.setLayoutManager(layoutManager);
            }

            LoginSDK.this.setLoginAdapter(new LoginAdapter(loginItems, this$0));
            LoginSDK.this.getLoginAdapter().setOnItemClickListener(new LoginAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Every tap replaces the listener on the shared animation, so onAnimationEnd
                    // starts the login for the most recently tapped position.
                    getAnimeClick().setAnimationListener(new Animation.AnimationListener() {
                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            startLogin(position);
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }
                    });
                    view.startAnimation(getAnimeClick());
                }
            });
            final LoginBinding binding2 = LoginSDK.this.getBinding();
            if (binding2 != null && binding2.loginList != null) {
                binding2.loginList.setAdapter(LoginSDK.this.getLoginAdapter());
            }
        });
    }

    /**
     * Acts as a lateinit getter that throws UninitializedPropertyAccessException when unset; the
     * return null is never reached.
     */
    public final Animation getAnimeClick() {
        Animation animation = this.animeClick;
        if (animation != null) {
            return animation;
        }
        Intrinsics.throwUninitializedPropertyAccessException("animeClick");
        return null;
    }

    /**
     * Reads the config text first. If a cached login list exists, placeholders come from its
     * "array_login_android" types and parsing runs immediately. Otherwise the list URL from
     * getLoginToken is fetched asynchronously, and both callbacks end in parseLoginListOnUi.
     */
    public final void fetchLoginOptions() {
        try {
            String strURL = readConfigUrl();
            String data = AppUtils.readCachedLoginList(context);
            // Cached placeholders have an empty URL and no icon; parseLoginListOnUi fills these
            // from the config rows.
            if (!"".equals(data)) {
                LoginUtils.logDebug("okHttpClient onResponse : " + data);
                JSONObject jsonObject = new JSONObject(data);
                JSONArray list = jsonObject.getJSONArray("array_login_android");
                for (int i = 0; i < list.length(); i++) {
                    JSONObject jRowLogin = list.getJSONObject(i);
                    // all items are unselected, load selected item after refresh list
                    loginItems.add(new LoginItem("", jRowLogin.getString("type"), "", "", false, 0, false));
                }
                parseLoginListOnUi(strURL);
            } else {
                OkHttpClient okHttpClient = new OkHttpClient();
                Request request = new Request.Builder().url(LoginUtils.getLoginToken()).build();

                // OkHttp runs these callbacks on a background thread, which is why
                // parseLoginListOnUi posts its work to the UI thread.
                okHttpClient.newCall(request).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException e) {
                        // When the cache is also empty, loginItems stays empty, so
                        // parseLoginListOnUi takes its first branch and adds only the fb and gg
                        // rows.
                        try {
                            final String cachedLoginList = AppUtils.readCachedLoginList(context);
                            LoginUtils.logDebug("okHttpClient onFailure : " + cachedLoginList);
                            if (!"".equals(cachedLoginList)) {
                                JSONObject jsonObject = new JSONObject(cachedLoginList);
                                JSONArray list = jsonObject.getJSONArray("array_login_android");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject jRowLogin = list.getJSONObject(i);
                                    // all items are unselected, load selected item after refresh list
                                    loginItems.add(new LoginItem("", jRowLogin.getString("type"), "", "", false, 0, false));
                                }
                            }

                            parseLoginListOnUi(strURL);
                        } catch (JSONException ex) {
                            // Turns a JSON error into an unchecked throw from the callback,
                            // because onFailure cannot declare JSONException.
                            throw rethrow(ex);
                        }
                    }

                    @Override
                    public void onResponse(Call call, Response response) throws IOException {
                        try {
                            // A non-success response adds no items but still calls
                            // parseLoginListOnUi, so the list is built from the config alone.
                            if (response.isSuccessful()) {
                                ResponseBody body = response.body();
                                String data = body != null ? body.string() : null;
                                JSONObject jsonObject = new JSONObject(data);
                                LoginUtils.logDebug("okHttpClient onResponse : " + data);

                                PrefsHelper instance = PrefsHelper.instance;

                                SharedPreferences prefs = instance.getPrefs(LoginSDK.this.getContext());
                                // codeCountry is written before the full response; if it is
                                // missing, getString throws and neither value is stored.
                                instance.putValue(prefs, LoginUtils.instance.getCountryLoginKey(), jsonObject.getString("codeCountry"));
                                instance.putValue(prefs, LoginUtils.instance.getLoginDataKey(), data);
                                JSONArray list = jsonObject.getJSONArray("array_login_android");
                                for (int i = 0; i < list.length(); i++) {
                                    JSONObject jRowLogin = list.getJSONObject(i);
                                    // Unlike the cached paths, these placeholders already carry
                                    // the provider URL from getLoginUrl.
                                    loginItems.add(new LoginItem("", jRowLogin.getString("type"), getLoginUrl(jRowLogin.getString("type")), "", false, 0, false));
                                }
                            }

                            parseLoginListOnUi(strURL);
                        } catch (JSONException ex) {
                            throw rethrow(ex);
                        }
                    }
                });

            }
        } catch (JSONException e) {
            throw rethrow(e);
        }
    }

    public final ArrayList<LoginItem> getLoginItems() {
        return this.loginItems;
    }

    /**
     * Throws UninitializedPropertyAccessException until parseLoginListOnUi sets an adapter.
     */
    public final LoginAdapter getLoginAdapter() {
        LoginAdapter adapter = this.loginAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("loginAdapter");
        return null;
    }

    public final Context getContext() {
        return this.context;
    }

    /**
     * Throws UninitializedPropertyAccessException until onCreate assigns the VideoView.
     */
    public final VideoView getVideoView() {
        VideoView videoView = this.videoView;
        if (videoView != null) {
            return videoView;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoView");
        return null;
    }

    public final void setAnimeClick(Animation animation) {
        this.animeClick = animation;
    }

    public final void setLoginAdapter(LoginAdapter loginAdapter) {
        this.loginAdapter = loginAdapter;
    }

    public final void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context is wrapped with the stored language before any resources are loaded, so
        // strings and layouts use that locale.
        LocaleHelper helper = new LocaleHelper(base);
        super.attachBaseContext(LocaleWrapper.wrap(base, helper.getLanguage()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == requestLoginCode) {
            if (resultCode == RESULT_OK) {
                loggedIn = true;
                finish();
            } else {
                Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show();
            }
        } else if (requestCode == requestForgetCode) {
            if (resultCode != RESULT_OK) {
            } else {
                loggedIn = true;
                finish();
            }
        } else if (requestCode == requestRegisCode) {
            if (resultCode != RESULT_OK) {
            } else {
                loggedIn = true;
                finish();
            }
        } else {
            Toast.makeText(context, "Login failed", Toast.LENGTH_SHORT).show();
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onCreate(Bundle bundle) {
        // The content view must be set before findViewById. context must be assigned before
        // getDataLoginUrl and fetchLoginOptions, which pass it to helpers.
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());
        this.context = this;
        getDataLoginUrl(this);
        try {
            // Logs a Base64 SHA-1 digest of each signing certificate under the "KeyHash:" tag; a
            // failed lookup or missing algorithm is ignored.
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.e("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }


        // A translucent status bar is requested only on API 19 and later, where the flag exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        View findViewById = findViewById(R.id.videoView);
        this.setVideoView((VideoView) findViewById);

        // Loaded before fetchLoginOptions, because a tap on the list reads it through
        // getAnimeClick.
        Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.filp_out);
        setAnimeClick(loadAnimation);

        this.fetchLoginOptions();

        // The policy link text is rendered from HTML, using the flags overload of fromHtml on API
        // 24 and later.
        getBinding().policyText.setText(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ? Html.fromHtml(this.getString(R.string.text_policy_link), 63) : Html.fromHtml(this.getString(R.string.text_policy_link)));
        getBinding().policyText.setOnClickListener(v -> {
            onPolicyClick(this, v);
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key notifies the registered callback of a cancel only when no login succeeded,
        // then finishes and consumes the event; other keys go to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!loggedIn) {
                LoginCallbacks.LoginCallback callback = LoginCallbacks.instance.getCallback();
                if (callback != null) {
                    callback.onCancel();
                }
            }
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        if (getVideoView() != null) {
            // The position is remembered so that onResume can continue playback from it.
            savedPosition = getVideoView().getCurrentPosition();
            getVideoView().pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Playback restarts from the saved position only when the video is not already playing.
        if (!getVideoView().isPlaying()) {
            getVideoView().seekTo(savedPosition);
            getVideoView().start();
        }
        super.onResume();
    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased, and callers infer T as RuntimeException, so a checked
        // exception escapes undeclared; writing throw rethrow(e) tells the compiler the path ends.
        throw (T) thrown;
    }
}
