/*
 * Adds a coupon-sharing entry to the Rong chat extension panel. The panel asks the plugin for a
 * 125×125 icon and a title, and a tap opens a CouponShareDialog built from the coupon data, user
 * id and display name given to the constructor. The plugin is also the view of its own
 * BasePresenter, so a "/Userinfo/check_chat" response replaces the stored user id that later taps
 * pass to the dialog.
 */
package com.live.handsomecall.rong;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.live.handsomecall.R;
import com.live.handsomecall.base.BasePresenter;
import com.live.handsomecall.base.BaseView;
import com.live.handsomecall.bean.AuthDetailBean;

import io.rong.imkit.conversation.extension.RongExtension;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;

import app.dialog.CouponShareDialog;
import app.log.DebugLog;
import app.log.FileLogger;

public class PayCouponPlugin implements IPluginModule , BaseView {


    private String mOtherUid ;
    private AuthDetailBean.DataBean.CouponDataBean mData = null;
    private AuthDetailBean.DataBean.CouponDataBean dataReceiveCoupon = null;
    private BasePresenter mPresenter;
    private CouponShareDialog mPayCouponDialog;
    private Activity mContext;
    private String userId;
    private String nickName;

    /**
     * The presenter is attached before the other fields are set. The coupon data passed here is
     * what every later tap shows, because only this constructor writes mData.
     */
    public PayCouponPlugin(Activity context, String user_id, String user_display_name, AuthDetailBean.DataBean.CouponDataBean dataReceive) {
        this.mContext=context;
        mPresenter = new BasePresenter();
        mPresenter.attachView(this);
        mData = dataReceive;
        userId = user_id;
        nickName = user_display_name;
        DebugLog.log("mData " + mData);
        DebugLog.log("userId " + user_id);
        DebugLog.log("userName " + user_display_name);
    }

    @Override
    public Drawable obtainDrawable(Context context) {
        return resizeDrawable(context,R.mipmap.pay_coupon_chat,125,125);

    }

    @Override
    public String obtainTitle(Context context) {
        return context.getString(R.string.text_pay_coupon_conversation);
    }

    @Override
    public void onClick(final Fragment currentFragment, final RongExtension extension, int index) {
        // A new dialog is built on every tap, so it always uses the current userId, including one
        // that onSuccess has replaced.
        mOtherUid = extension.getTargetId();

        mPayCouponDialog = new CouponShareDialog(mContext, mData, userId, nickName);
        DebugLog.log("dataReceiveCouponChat->" + mData);
        DebugLog.log("dataReceiveCouponChat->" + userId);
        DebugLog.log("dataReceiveCouponChat->" + nickName);
        mPayCouponDialog.show();
        FileLogger.writeLog("D C_Cp : active");
    }

    /**
     * Scales a bitmap resource to exactly width×height pixels without filtering, so the aspect
     * ratio is ignored. The resource must decode to a BitmapDrawable or the cast throws. A missing
     * resource gives null.
     */
    public Drawable resizeDrawable(Context context, int R_Mipmap_id, int width, int height){
        Drawable d = ContextCompat.getDrawable(context, R_Mipmap_id);
        if(d != null){
            Bitmap bitmap = ((BitmapDrawable) d).getBitmap();
            Bitmap bitmap2 = Bitmap.createScaledBitmap(bitmap, width, height, false);
            return new BitmapDrawable(context.getResources(), bitmap2);

        }

        return null;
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

    @Override
    public <B> void onSuccess(String tag, B data) {
        switch (tag) {
            case "/Userinfo/check_chat":
                AuthDetailBean bean = (AuthDetailBean) data;
                dataReceiveCoupon = bean.getData().getData_receive_coupon();
                userId = bean.getData().getUser_id();
                break;
        }
    }

    @Override
    public <B> void onFailed(String tag, String code, B data) {

    }
}
