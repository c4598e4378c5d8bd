/*
 * Signs the current user out and runs a third-party login flow. On start it sends a logout request
 * for any stored user, wipes the saved session data, opens the login SDK screen and registers a
 * callback for its result. A successful SDK result goes through submitOtherLogin, which splits the
 * nick name into request parameters and posts them to the login server. onSuccess reads the
 * server's ret code and does one of two things: it stores the returned profile in UserSession and
 * AppUtils and restarts the app from its launcher entry, or it reopens the SDK screen. The
 * EventBus registration lasts from initData until onDestroy, so a sticky logout-refresh event can
 * close the chat connections.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.LoginBean;
import com.live.handsomecall.bean.MessageEvent;
import com.sollemex.loginstar.activity.LoginSDK;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

import app.chat.ChatWebSocket;
import app.common.AppUtils;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.binding.ActivityLoginBinding;
import accountauth.LoginUtils;
import app.log.DebugLog;
import app.log.FileLogger;
import callback.LoginCallbacks;
import model.LoginResult;
import app.util.RequestParams;
import app.util.StatusBarUtils;
import app.util.ViewUtils;

import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends MvpActivity<ActivityLoginBinding> implements View.OnClickListener {
    /**
     * Read only in submitOtherLogin, where a non-null map replaces the logo parameter with its
     * profile_image_url entry.
     */
    private Map<String,String> userProfile;

    private void refreshCaptcha() {

    }


    /**
     * Forwards the SDK result by position. The callback passes account, style, nick name and logo,
     * which arrive here as uid, userName, icon and user and go on as submitOtherLogin's account,
     * style, nickName and logo.
     */
    static void onLoginResult(LoginActivity activity, String uid, String userName, String icon, String user) {
        activity.submitOtherLogin(uid, userName, icon, user);
    }


    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();

        this.binding.btnClose.setOnClickListener(this);
        this.binding.imgCode.setOnClickListener(this);
        this.binding.btnLogin.setOnClickListener(this);
        this.binding.btnRegister.setOnClickListener(this);
        this.binding.btnForget.setOnClickListener(this);
    }

    @Override
    protected void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setDarkMode(this, false);
        StatusBarUtils.setColor(this, getResources().getColor(R.color.colorPrimary), 0.0F);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a login");
        FileLogger.writeLogPair("a login", "");

        // Pan mode shifts the window to keep the focused field visible when the soft keyboard
        // opens, instead of resizing the layout.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        // A failure loading the background image is printed and ignored, so the rest of setup
        // still runs.
        try {
            Glide.with(binding.imgBackground).load(R.drawable.bg_main_login).into(binding.imgBackground);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // EventBus throws if the same subscriber is registered twice, so registration is guarded;
        // onDestroy undoes it.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);


        // A non-empty stored user id means a session exists, so a logout request is sent first.
        // Its imei and push token are read here, before the session data is cleared below.
        if (!TextUtils.equals("", UserSession.getUserId())){
            HashMap<String,String> mapParams = RequestParams.create();
            mapParams.put("imei", LoginUtils.getDeviceUuid(mContext));
            mapParams.put("token", UserSession.getTokenPush());
            String URL_LOGOUT_PUSH = ServerUrls.loadLoginUrl() +"/Login/Logout";
            mPresenter.loadNetData2(URL_LOGOUT_PUSH, mapParams);
        }

        // Clearing runs whether or not a user id was stored.
        UserSession.clearUserData();
        AppUtils.clearUserData(mContext);
        AppPrefs.setNotifyTimeUpdate("");
        AppPrefs.setNotifyTimeData("");
        refreshCaptcha();

        // When the intent carries login=true, OtherDeviceActivity is started before the login SDK
        // screen.
        if(getIntent().getBooleanExtra("login", false)){
            startActivity(OtherDeviceActivity.class);
        }

        startActivity(LoginSDK.class);

        // SDK results reach this activity through this callback. Success submits the account to
        // the server, cancel returns to MainActivity and closes this screen, and failure only
        // logs.
        LoginCallbacks.setCallback(new LoginCallbacks.LoginCallback(){
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.e("LoginListener","onSuccess");
                LoginActivity.onLoginResult(LoginActivity.this, loginResult.getAccount(), loginResult.getStyle(), loginResult.getNickName(), loginResult.getLogo());
            }

            @Override
            public void onCancel() {
                Log.e("LoginListener","onCancel");
                Intent main = new Intent(mContext, MainActivity.class);
                // CLEAR_TOP reuses an existing MainActivity in the back stack and drops the
                // activities above it.
                main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(main);

                // Posts the same MAIN_HOME / LOGINBACK event that the close button sends.
                EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.LOGINBACK));
                finish();
            }

            @Override
            public void onFailed(String error) {
                Log.e("LoginListener","onFailed");
            }
        });
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // Only the close and captcha-image ids have cases; clicks on the other registered buttons
        // fall through with no effect.
        switch (v.getId()){
            case R.id.close:
                // Unlike the cancel path, closing here neither clears the back stack nor finishes
                // this activity.
                startActivity(new Intent(LoginActivity.this, MainActivity.class));
                EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME,EventConstants.LOGINBACK));
                break;
            case R.id.image_code:
                refreshCaptcha();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public <B> void onFailed(String url, String errMsg, B error) {
        Log.e("onFailed","onFailed");
        // Stripping the login base URL turns a full request URL back into a path. A URL made of
        // that base plus /Push/unload becomes /Push/unload and is ignored. Any other failure,
        // including the logout request, is passed to the base handler and closes this screen.
        String urlPath = url.replace(ServerUrls.loadLoginUrl(),"");
        switch (urlPath){
            case "/Push/unload":{

                break;
            }
            default:
                super.onFailed(url, errMsg, error);
                finish();
                break;
        }
    }
    @Override
    public ActivityLoginBinding getViewBinding() {
        return ActivityLoginBinding.inflate(getLayoutInflater());
    }

    /**
     * Returns an empty string when the key is missing, so the parameters built from it are never
     * null.
     */
    private String optJsonString(JSONObject jsonObject,String key){
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Submits a login with a third-party account.
     *
     * @param account
     * @param style
     * @param nickName account type, reference account and name, separated by "|"
     * @param logo
     */
    private void submitOtherLogin(String account, String style, String nickName, String logo) {
        // StringTokenizer skips empty tokens, so "g||r|Ann" yields just g, r and Ann. Fewer than
        // two tokens makes the second nextToken throw NoSuchElementException.
        StringTokenizer st = new StringTokenizer(nickName, "|");
        DebugLog.log("nickName=> " + nickName);
        String type_account = st.nextToken().trim();
        String refAccount = st.nextToken().trim();
        StringBuilder user = new StringBuilder();

        // The remaining tokens are rejoined with "|", so a name containing that character
        // survives: "fb|r1|A|B" gives type_account fb, refAccount r1 and my_name "A|B".
        while (st.hasMoreTokens()) {
            user.append(st.nextToken());
            if (st.hasMoreTokens()) user.append("|");
        }
        String my_name = user.toString().trim();

        // The reference account is stored in the session before the request is sent, so it stays
        // stored whatever the server answers.
        UserSession.setHscRefAcc(refAccount);

        HashMap<String,String> mapParams = RequestParams.create();
        mapParams.put("account", account);
        mapParams.put("style", style);

        // The nickname parameter is always sent empty; the name travels as my_name.
        mapParams.put("nickname", "");
        mapParams.put("type_account", type_account);
        mapParams.put("ref_account",refAccount);
        mapParams.put("my_name",my_name);
        mapParams.put("logo",logo);
        mapParams.put("imei",LoginUtils.getDeviceUuid(mContext));
        // province and city both carry the same region value.
        mapParams.put("province", AppUtils.getRegion(mContext));
        mapParams.put("city", AppUtils.getRegion(mContext));


        if (null != userProfile){
            mapParams.put("logo", ViewUtils.valueOrDefault(userProfile.get("profile_image_url"),""));
        }

        // The stored tid is parsed as a JSON object, and any missing field becomes an empty
        // string. The tid parameter is filled from the parent_user_id field. Unparsable JSON skips
        // these four parameters, but the request is still sent.
        if(!TextUtils.isEmpty(UserSession.getTid())) {
            String tid_data = UserSession.getTid();
            try {
                JSONObject tid_obj = new JSONObject(tid_data);

                String sub_user_id = optJsonString(tid_obj,"parent_user_id");
                String sub_user_email = optJsonString(tid_obj,"parent_user_id");
                String sub_user_logo = optJsonString(tid_obj,"labor_id");
                String sub_user_uid = optJsonString(tid_obj,"channel_id");
                mapParams.put("parent_user_id", sub_user_id);
                mapParams.put("labor_id", sub_user_logo);
                mapParams.put("tid", sub_user_email);
                mapParams.put("channel_id", sub_user_uid);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Unlike the logout call, this passes a bare path, and onSuccess matches on exactly this
        // string.
        mPresenter.loadNetData2("/Login/OtherLoginAccount", mapParams);

    }
    @Override
    public <B> void onSuccess(String url, B u) {
        // Only the third-party login response is handled; results for other URLs, such as the
        // logout call, are ignored.
        switch (url) {
            case "/Login/OtherLoginAccount":
                String json = (String) u;
                DebugLog.log("other_login :" + json);
                try {
                    JSONObject object = new JSONObject(json);
                    String ret = object.getString("ret");
                    int retT = -1;
                    // ret is mapped to a small code: "1001" becomes 0 and "1002" becomes 1, and
                    // anything else leaves -1. Codes 1 and -1 behave alike: they toast the
                    // response's code field and reopen the SDK screen.
                    switch (ret) {
                        case "1001":
                            retT = 0;
                            break;
                        case "1002":
                            retT = 1;
                            break;
                    }
                    switch (retT) {
                        case 0:
                            // Gson maps the whole response, and its data object supplies every
                            // session field written below.
                            LoginBean loginBean = new Gson().fromJson(json, LoginBean.class);

                            UserSession.setUserUid(loginBean.getData().getUser_uid());
                            UserSession.setUserId(loginBean.getData().getUser_id());
                            DebugLog.log("Token" + loginBean.getData().getToken());
                            UserSession.setIcon(loginBean.getData().getUser_logo());
                            UserSession.setNickname(loginBean.getData().getUser_name());
                            UserSession.setIsVj(loginBean.getData().getIsVJ());
                            UserSession.setUserLive(loginBean.getData().getUser_auth());
                            UserSession.setUserIsVip(loginBean.getData().getIs_vip());

                            AppUtils.saveUserId(mContext, loginBean.getData().getUser_id());
                            AppUtils.saveUserUid(mContext, loginBean.getData().getUser_uid());
                            // 跳转主页
                            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME,1100));
                            // The package's launch intent with CLEAR_TOP, together with
                            // finishAffinity, closes this task's activities and starts the app
                            // again from its launcher entry with the new session stored.
                            Intent i = getBaseContext().getPackageManager()
                                    .getLaunchIntentForPackage(getBaseContext().getPackageName());
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finishAffinity();

                            break;
                        case 1:
                            toastShow(object.getString("code"));
                            startActivity(LoginSDK.class);
                            break;
                        default:
                            toastShow(object.getString("code"));
                            startActivity(LoginSDK.class);
                            break;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    /**
     * Sticky delivery means an event posted before this activity registered is still received when
     * it registers, on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN,sticky = true)
    public void onUserLoginout(MessageEvent event){
        switch (event.getType()){
            // Type 4 with action REFRESH closes the chat websocket, then logs out and disconnects
            // the RongIM client. Other types and actions are ignored.
            case 4:{
                if (event.getAction() == EventConstants.REFRESH) {
                    ChatWebSocket.closeWebSocket("LoginActivity");
                    RongIM.getInstance().logout();
                    RongIM.getInstance().disconnect();
                }
                break;
            }

        }
    }

}
