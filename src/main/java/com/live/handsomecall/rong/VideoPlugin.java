/*
 * Adds a call entry to the Rong chat extension panel. A tap starts an outgoing call to the
 * conversation's target through BaseCall, passing the user's gold balance and is_vj flag from the
 * TokenBean given at construction. The plugin is also the view of its own presenter and reacts to
 * "/Userinfo/MyMoney" responses by showing a prepared confirm dialog or error toasts.
 */
package com.live.handsomecall.rong;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.LoginActivity;
import com.live.handsomecall.app.App;
import com.live.handsomecall.base.BaseCall;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.MyMoney;
import com.live.handsomecall.bean.TokenBean;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import app.dialog.ConfirmDialog2;
import app.util.DialogUtil;

public class VideoPlugin implements IPluginModule, BaseView {

    private String mOtherUid ;
    private BasePresenter mPresenter;
    private ConfirmDialog2 mVideoDialog;
    private Activity mContext;
    private TokenBean tokenBean;

    public VideoPlugin(Activity context,TokenBean tokenBean) {
        this.mContext=context;
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
        // The dialog is created once here and reused each time onSuccess shows it.
        mVideoDialog = new ConfirmDialog2(mContext);
        this.tokenBean = tokenBean;
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.mipmap.ic_rc_chat_call);
    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_end_call_popup_call);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
        mOtherUid = extension.getTargetId();
        // Gold and is_vj come from the TokenBean held since construction; the start and error
        // callbacks take no action here.
        new BaseCall(mContext, mOtherUid,"").
        callOut(tokenBean.getData().getUser_gold(), tokenBean.getData().getIs_vj(),
                new BaseCall.onCallBack() {
            @Override
            public void onStart(String message) {

            }

            @Override
            public void onError(String message) {

            }

        });


    }

    @Override
    public void onActivityResult(int code, int resultCode, Intent intent) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @SuppressLint("SetTextI18n")
    @Override
    public <B> void onSuccess(String tag, B data) {
      // For MyMoney, the raw JSON string is parsed. Ret "1002" with res "1" shows the dialog. A
      // USER_ID_HAS_BEEN_BANNED code is toasted as "USER ID HAS BEEN BANNED" and LoginActivity
      // opens. Any other code under "1002" is toasted as it is. Ret "1001" does nothing, and any
      // other ret toasts the code.
      switch (tag) {
            case "/Userinfo/MyMoney":
                String jsonStr = (String) data;
                MyMoney myRichBean = new Gson().fromJson(jsonStr, MyMoney.class);
                if (TextUtils.equals(myRichBean.getRet(), "1002")) {
                   if ( TextUtils.equals(myRichBean.getRes(), "1")  ) {
                        DialogUtil.showCenter(mVideoDialog);
                    } else if (myRichBean.getCode().equals("USER_ID_HAS_BEEN_BANNED")) {
                       Toast.makeText(mContext, myRichBean.getCode().replace("_"," "), Toast.LENGTH_SHORT).show();
                       mContext.startActivity(new Intent(mContext, LoginActivity.class));
                   } else {Toast.makeText(App.getInstance(), myRichBean.getCode(), Toast.LENGTH_SHORT).show();}
                } else if( TextUtils.equals(myRichBean.getRet(), "1001")){

                } else {Toast.makeText(App.getInstance(), myRichBean.getCode(), Toast.LENGTH_SHORT).show();}
                break;
        }

    }

    @Override
    public <B> void onFailed(String tag, String code, B data) {

    }

}
