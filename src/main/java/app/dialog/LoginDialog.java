/*
 * Signs the current user out and, when login is enabled, runs a fresh login from onCreate. Unless
 * the stored user id is an empty string, it posts /Login/Logout. For a non-null, non-empty id it
 * also logs out of RongIM, disconnects and closes the chat socket. It then always clears the
 * session, cache, URL config and notification times. With ResUtil.loginEnabled it opens LoginSDK
 * and registers a callback whose success calls requestOtherLogin, which posts
 * /Login/OtherLoginAccount. onSuccess handles that reply and the /Userinfo/suspend_cancel reply
 * the same way, branching on ret to save the session and restart, reopen login, or show a
 * CommitDialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import app.chat.ChatWebSocket;
import app.util.RequestParams;
import app.util.ResUtil;

import accountauth.LoginUtils;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.MainActivity;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.EventConstants;
import com.live.handsomecall.bean.LoginBean;
import com.live.handsomecall.bean.MessageEvent;
import com.sollemex.loginstar.activity.LoginSDK;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;

import java.util.HashMap;
import java.util.StringTokenizer;

import app.common.AppUtils;

import org.json.JSONException;
import org.json.JSONObject;

import app.log.DebugLog;

import callback.LoginCallbacks;

import model.LoginResult;

/**
 * 引导注册登录弹出
 */
public class LoginDialog extends Dialog implements BaseView {
    /**
     * Created and attached in onCreate; replies to every request here come back through onSuccess
     * and onFailed.
     */
    protected BasePresenter presenter;
    private Context context;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Returns an empty string for any failure, including a missing key, so optional fields never
     * abort the caller.
     */
    private String getJsonString(JSONObject jsonObject, String key) {
        try {
            return jsonObject.getString(key);
        } catch (Exception e) {
            return "";
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter = new BasePresenter();
        presenter.attachView(this);
        //1. 调用退出登录api
        if (TextUtils.equals("", UserSession.getUserId())) {
        } else {
            // The logout request carries the device uuid and push token. onSuccess has no case for
            // its reply, so only a failure has any effect.
            HashMap<String, String> params = RequestParams.create();
            params.put("imei", LoginUtils.getDeviceUuid(context));
            params.put("token", UserSession.getTokenPush());
            presenter.loadNetData2(ServerUrls.loadLoginUrl() + "/Login/Logout", params);
        }
        //依次清空当前用户数据
        if (UserSession.getUserId() != null && !TextUtils.equals(UserSession.getUserId(), "")) { // 如果userid 为空 则无需清除融云token
            // Logout and disconnect each sit in their own try, so a failure in one does not skip
            // the other or the socket close.
            try {
                RongIM.getInstance().logout();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                RongIM.getInstance().disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }

            ChatWebSocket.closeWebSocket("LoginActivity");
        }

        //清除用戶資料
        UserSession.clearUserData();
        // These clears run whether or not a user was signed in, leaving no session data behind
        // before the new login.
        AppUtils.clearCache(context);
        AppPrefs.setUrlConfig("");
        //同时清空通知的检查时间
        AppPrefs.setNotifyTimeUpdate("");
        AppPrefs.setNotifyTimeData("");

        // When login is disabled, the dialog only signs out and dismisses itself.
        if (ResUtil.loginEnabled) {
            // Posted on the decor view, so exitApp runs five seconds later on the UI thread unless
            // the window is gone.
            getWindow().getDecorView().postDelayed(new Runnable() {
                @Override
                public void run() {
                    exitApp();
                }
            }, 5000);
            // CLEAR_TOP reuses an existing LoginSDK activity in the task instead of stacking
            // another.
            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

            // The listener is set through a static setter, so each new LoginDialog replaces the
            // previous callback.
            LoginCallbacks.setLoginListener(new LoginCallbacks.LoginCallback() {
                @Override
                public void onSuccess(LoginResult loginResult) {

                    Log.e("LoginListener", "onSuccess");
                    requestOtherLogin(loginResult.getAccount(), loginResult.getStyle(), loginResult.getNickname(), loginResult.getLogo());
                }

                @Override
                public void onCancel() {
                    // Cancelling returns to MainActivity and posts LOGINBACK to MAIN_HOME before
                    // closing this dialog.
                    Log.e("LoginListener", "onCancel");
                    Intent intent = new Intent(context, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, EventConstants.LOGINBACK));
                    dismiss();

                }

                @Override
                public void onFailed(String ex) {
                    // A failed login is only logged; the dialog stays open and LoginSDK remains in
                    // front.
                    Log.e("LoginListener", "onFailed");

                }
            });
        } else {
            dismiss();
        }

    }

    private static void exitApp() {
        App.getInstance().cancelKillTimer();
    }


    @Override
    public <B> void onSuccess(String url, B response) {
        // The login base URL is stripped so that the same case matches both the full-URL
        // OtherLoginAccount request and the relative suspend_cancel request.
        switch (url.replace(ServerUrls.loadLoginUrl(), "") ) {
            case "/Userinfo/suspend_cancel":
            case "/Login/OtherLoginAccount":
                String other_login = (String) response;
                DebugLog.log("other_login :" + other_login);

                try {
                    JSONObject json = new JSONObject(other_login);
                    String ret = json.getString("ret");
                    String code = json.getString("code");
                    switch (ret) {
                        case "1001":
                            // On "1001" the reply is parsed into LoginBean, and its fields fill
                            // UserSession and AppUtils before the app is relaunched from its
                            // launch intent and exited.
                            AppPrefs.setUrlConfig(ServerUrls.getBaseUrl());
                            Gson gson = new Gson();
                            LoginBean login_bean = gson.fromJson(other_login,
                                    LoginBean.class);
                            UserSession.setUserUid(login_bean.getData().getUser_uid()); //保存用戶编号
                            UserSession.setUserId(login_bean.getData().getUser_id());//保存用户ID
                            DebugLog.log("Token" + login_bean.getData().getToken());
                            UserSession.setIcon(login_bean.getData().getUser_logo()); //用户头像
                            UserSession.setNickname(login_bean.getData().getUser_name()); //用户昵称
                            UserSession.setIsVj(login_bean.getData().getIsVJ()); //是不是 VJ
                            UserSession.setUserLive(login_bean.getData().getUser_auth());//是否VJ或主播
                            UserSession.setUserIsVip(login_bean.getData().getIs_vip()); //是否是vip
                            UserSession.setIsNewUser(login_bean.getData().getIs_new_user()); //是否是新用户
                            UserSession.setSessionId(login_bean.getData().getSession_id());//sessionId

                            AppUtils.saveUserId(context, login_bean.getData().getUser_id()); //保存用戶ID
                            AppUtils.saveUserUid(context, login_bean.getData().getUser_uid()); //保存用户編號

                            // MAIN_HOME receives event 1100 before the relaunch starts.
                            EventBus.getDefault().post(new MessageEvent(EventConstants.MAIN_HOME, 1100));

                            Intent intent = context.getPackageManager()
                                    .getLaunchIntentForPackage(context.getPackageName());
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            context.startActivity(intent);
                            App.getInstance().exitApp();

                            break;
                        // On "1002" and any unlisted ret, the server's code is shown as a toast
                        // and LoginSDK is opened again.
                        case "1002":
                            Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                            break;
                        case "1007":
                            // On "1007" this dialog closes first and a CommitDialog takes over,
                            // using the code as its header and user_uid from data.
                            dismiss();
                            String userUid = json.getJSONObject("data").getString("user_uid");
                            CommitDialog commitDialog = new CommitDialog(context);
                            commitDialog.show();
                            commitDialog.setListener(new CommitDialog.OnCommitListener() {
                                @Override
                                public void onCommit() {
                                    commitDialog.showResultPanel();
                                    HashMap<String, String> params = RequestParams.create();
                                    //获取数据
                                    params.put("user_uid", userUid);
                                    // The reply to this request comes back through this same case,
                                    // so a "1001" there completes the login as above.
                                    presenter.loadNetData2("/Userinfo/suspend_cancel", params);
                                }

                                @Override
                                public void onCancel() {
                                    commitDialog.dismiss();
                                    // Declining returns to LoginSDK for another attempt.
                                    context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                                }
                            });
                            commitDialog.setRightText(context.getString(R.string.text_restore));
                            commitDialog.setHeaderText(code);

                            break;
                        default:
                            Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
                            context.startActivity(new Intent(context, LoginSDK.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));

                            break;
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    @Override
    public <B> void onFailed(String url, String errorMsg, B failResult) {
        // Failures of /Push/unload are ignored; any other failure, including the logout and login
        // posts, shows the message and dismisses.
        switch (url.replace(ServerUrls.loadLoginUrl(), "") ) {
            case  "/Push/unload":
                break;
            default:
                Toast.makeText(context, errorMsg, Toast.LENGTH_SHORT).show();
                dismiss();
                break;
        }

    }

    private void requestOtherLogin(String user_uid, String style, String nickname, String logo) {
        // The nickname is split on "|": "a|b|c|d" gives type_account "a", ref_account "b" and
        // my_name "c|d". Empty pieces are skipped, and fewer than two tokens make nextToken throw.
        StringTokenizer partsNicknames = new StringTokenizer(nickname, "|");//採用分隔詞的方式
        DebugLog.log("nickName=> " + nickname);
        String type_account = partsNicknames.nextToken().trim();
        String ref_account = partsNicknames.nextToken().trim();

        StringBuilder nicknameTmp = new StringBuilder();
        while (partsNicknames.hasMoreTokens()) {
            nicknameTmp.append(partsNicknames.nextToken());
            if (partsNicknames.hasMoreTokens()) {
                nicknameTmp.append("|");
            }
        }
        nickname = nicknameTmp.toString().trim();


        HashMap<String, String> params = RequestParams.create();
        //获取数据
        params.put("account", user_uid);//账号
        params.put("style", style);
        // The nickname field is sent empty; the name left after the two leading tokens goes in
        // my_name.
        params.put("nickname", "");
        params.put("type_account", type_account);
        params.put("ref_account", ref_account);
        params.put("my_name", nickname);
        params.put("logo", logo);//头像
        params.put("imei", LoginUtils.getDeviceUuid(context));//手机唯一值
        params.put("province", AppUtils.getLocation(context));
        params.put("city", AppUtils.getLocation(context));

        // ref_account is stored in the session before the request is sent, whatever the reply
        // turns out to be.
        UserSession.setHscRefAcc(ref_account);

        // A non-empty stored tid is parsed as JSON and four of its fields are copied. Missing keys
        // become empty strings; unparseable JSON leaves all four out.
        if (!TextUtils.isEmpty(UserSession.getTid())) {
            String tid = UserSession.getTid();
            try {
                JSONObject json = new JSONObject(tid);
                String parent_user_id = getJsonString(json, "parent_user_id");
                String tid0 = getJsonString(json, "parent_user_id");
                String labor_id = getJsonString(json, "labor_id");
                String channel_id = getJsonString(json, "channel_id");
                params.put("parent_user_id", parent_user_id);
                params.put("labor_id", labor_id);
                params.put("tid", tid0);
                params.put("channel_id", channel_id);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Sent with the login base URL; onSuccess strips it again before matching.
        presenter.loadNetData2(ServerUrls.loadLoginUrl() + "/Login/OtherLoginAccount", params);

    }

}
