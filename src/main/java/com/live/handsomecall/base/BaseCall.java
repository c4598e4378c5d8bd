/*
 * Runs one call from setup to the start of CallEndService. It acts as the BaseView of its own
 * BasePresenter, so network answers come back through onSuccess and onFailed. On the caller side
 * the requests run in a chain: a balance answer with ret "1001" sends the user-detail request, and
 * the detail answer opens the choice dialog, whose buttons start the service. Results reach the
 * caller through callBack: onStart with the group id, or onError with a server message, a failure
 * code or "cancel". callOut or callIn must run before any answer arrives, because callBack is only
 * set there.
 */
package com.live.handsomecall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.MyMoney;
import com.live.handsomecall.service.CallEndService;

import java.util.HashMap;

import accountauth.LoginUtils;
import app.config.UserSession;
import app.dialog.CallConfirmDialog;
import app.dialog.ConfirmDialog2;
import app.log.DebugLog;
import app.util.DialogUtil;
import app.util.RequestParams;

/**
 * Starts a call with another user through CallEndService. callOut checks the balance
 * (/Userinfo/MyMoney), reads the other user's call prices, lets the user pick voice or video and
 * starts the service as the caller; callIn starts it as the one called. The call's channel is its
 * group id, so both sides meet in the same channel.
 */
public class BaseCall implements BaseView {

    /**
     * onStart always receives groupId, which is also the channel name. onError receives the
     * server's code text, the failure code from onFailed, or the literal "cancel" from the dialog.
     */
    public interface onCallBack {
        void onStart(String message);

        void onError(String message);
    }

    private final Context context;
    private final String otherUserId;
    /**
     * Not final, because callOut builds an id when the constructor got null or "". The same value
     * is sent both as group_id and as channel_name.
     */
    private String groupId;
    private String user_name = "";
    private String icon = "";
    /**
     * Stored as given, so it can be null, unlike the name and icon setters, which turn null into
     * "".
     */
    private String notiNumber = "";
    /**
     * Video price per minute used only when the detail answer has an empty user_gold.
     */
    private String gold = "";
    /**
     * Sent as is_vj; if it is still empty when the detail answer arrives, the server's is_vj fills
     * it.
     */
    private String isVj = "";
    private onCallBack callBack;
    private final BasePresenter presenter = new BasePresenter();

    public BaseCall(Context context, String otherUserId, String groupId) {
        this.context = context;
        this.otherUserId = otherUserId;
        // Null becomes "", so the TextUtils.isEmpty check in callOut alone decides whether a new
        // id is built.
        this.groupId = groupId == null ? "" : groupId;
        // Registers this object with the presenter so its request results are delivered to
        // onSuccess and onFailed below.
        presenter.attachView(this);
    }

    public String getGroupID() {
        return groupId;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name == null ? "" : user_name;
    }

    public void setIcon(String icon) {
        this.icon = icon == null ? "" : icon;
    }

    public void setNotiNumber(String notiNumber) {
        this.notiNumber = notiNumber;
    }

    /** Caller side: balance check, price read, voice/video choice, then the call service. */
    public void callOut(String gold, String isVj, onCallBack callBack) {
        this.gold = gold == null ? "" : gold;
        this.isVj = isVj == null ? "" : isVj;
        this.callBack = callBack;
        if (TextUtils.isEmpty(groupId)) {
            // Own user id, other user id and the current millisecond count, joined by underscores,
            // e.g. "12_34_" plus the millis. It is built once, so a second callOut on the same
            // object reuses the id.
            groupId = UserSession.getUserId() + "_" + otherUserId + "_" + System.currentTimeMillis();
        }
        HashMap<String, String> params = RequestParams.createFor(otherUserId);
        // loadNetData2 hands the answer back as a raw string, which onSuccess parses with Gson;
        // the request carries the other user's id.
        presenter.loadNetData2("/Userinfo/MyMoney", params);
    }

    /** Called side: the service rings, and the call screen answers or declines. */
    public void callIn(String typeCall, onCallBack callBack) {
        this.callBack = callBack;
        // Called side: no balance check and no prices, so both gold extras are "". typeCall is
        // passed through unchanged, and name, icon and is_vj are whatever the setters left.
        startService(false, typeCall, "", "");
        // Fires right after the start request, without waiting for the service.
        callBack.onStart(groupId);
    }

    /**
     * isCall goes into both iscall and is_who_call; data_token is always sent empty.
     */
    private void startService(boolean isCall, String typeCall, String goldVdo, String goldVoice) {
        Intent intent = new Intent(context, CallEndService.class);
        intent.putExtra("user_name", user_name);
        intent.putExtra("user_logo", icon);
        intent.putExtra("is_vj", isVj);
        intent.putExtra("group_id", groupId);
        intent.putExtra("data_token", "");
        intent.putExtra("channel_name", groupId);
        intent.putExtra("otherUid", otherUserId);
        intent.putExtra("iscall", isCall);
        intent.putExtra("type_call", typeCall);
        intent.putExtra("gold_vdo", goldVdo);
        intent.putExtra("gold_voice_vdo", goldVoice);
        intent.putExtra("is_who_call", isCall);
        intent.putExtra("noti_number", notiNumber);
        DebugLog.log("BaseCall startService " + groupId + " iscall " + isCall + " type " + typeCall);
        context.startService(intent);
    }

    private void showCallChoice(AuthDetailBean.DataBean user) {
        // The server's name and logo replace anything set through setUser_name or setIcon before
        // the call.
        user_name = user.getUser_name();
        icon = user.getUser_logo();
        if (TextUtils.isEmpty(isVj)) isVj = user.is_vj();
        // For example, with user_gold "" and gold "30" the dialog offers 30 per minute for video;
        // any non-empty user_gold wins.
        final String goldVdo = TextUtils.isEmpty(user.getUser_gold()) ? gold : user.getUser_gold();
        final String goldVoice = user.getUser_voice_gold();
        CallConfirmDialog dialog = new CallConfirmDialog(context);
        dialog.setListener(new CallConfirmDialog.CallConfirmListener() {
            @Override
            public void onCommitCall() {
                // The first row sends type "2" and the second sends type "1". Both rows pass both
                // prices, and onStart follows the start request.
                startService(true, "2", goldVdo, goldVoice);
                callBack.onStart(groupId);
            }

            @Override
            public void onCommitCallVdo() {
                startService(true, "1", goldVdo, goldVoice);
                callBack.onStart(groupId);
            }

            @Override
            public void onCancel() {
                callBack.onError("cancel");
            }
        });
        // The dialog is shown first and configured afterwards; the setters below change the dialog
        // that is already visible.
        DialogUtil.showCenter(dialog);
        dialog.setVideoMode(false);
        // A row is hidden only when its flag is exactly "2"; null or any other value leaves it
        // visible.
        dialog.setFirstRowVisible(!"2".equals(user.is_user_call_vdo()));
        dialog.setSecondRowVisible(!"2".equals(user.is_user_call_voice()));
        // Subtitle shows the video price and content shows the voice price, each formatted by
        // LoginUtils and followed by " / " and the per-minute text.
        dialog.setSubtitle(LoginUtils.formatAmount(goldVdo) + " / " + context.getString(R.string.text_minute));
        dialog.setContentText(LoginUtils.formatAmount(goldVoice) + " / " + context.getString(R.string.text_minute));
        dialog.setHintVisible(false);
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public <B> void onSuccess(String url, B body) {
        switch (url) {
            case "/Userinfo/MyMoney":
                // The cast holds only because MyMoney was requested with loadNetData2, which
                // delivers a string.
                MyMoney money = new Gson().fromJson((String) body, MyMoney.class);
                // Enough balance: fetch the other user's prices, letting the presenter parse the
                // answer into AuthDetailBean.
                if (TextUtils.equals(money.getRet(), "1001")) {
                    presenter.loadNetData("/Userinfo/getUserDetailinfo_v2", RequestParams.createFor(otherUserId), AuthDetailBean.class, false);
                } else if (TextUtils.equals(money.getRet(), "1002") && TextUtils.equals(money.getRes(), "1")) {
                    // Not enough coins: the top-up prompt, and no call.
                    DialogUtil.showCenter(new ConfirmDialog2(context));
                    callBack.onError(money.getCode());
                } else {
                    // Any other ret, or "1002" with a res other than "1", shows the server's code
                    // text and ends the flow.
                    Toast.makeText(context, money.getCode(), Toast.LENGTH_SHORT).show();
                    callBack.onError(money.getCode());
                }
                break;
            case "/Userinfo/getUserDetailinfo_v2":
                // Here the body is already an AuthDetailBean, because this request named that
                // class.
                showCallChoice(((AuthDetailBean) body).getData());
                break;
        }
    }

    @Override
    public <B> void onFailed(String url, String code, B body) {
        // Any failed request, on either step, logs the url and code, shows the code and ends the
        // flow through onError.
        DebugLog.log("BaseCall onFailed " + url + " " + code);
        Toast.makeText(context, code, Toast.LENGTH_SHORT).show();
        callBack.onError(code);
    }
}
