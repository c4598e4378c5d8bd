/*
 * Hosts a UserProfileFragment for the user id passed in the "uid" extra, with a back button and a
 * report menu around it. initData builds the fragment, wires its loading and action callbacks, and
 * creates a UserActionDialog. That dialog's actions either open ReportActivity or send ban and
 * block requests through the presenter. Replies return in onSuccess, keyed by endpoint path.
 * Follow and unfollow set result codes 88 and 99 for the launching screen.
 */
package com.live.handsomecall.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import call.CallBridge;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.AuthDetailBean;
import com.live.handsomecall.bean.BaseBean;
import com.live.handsomecall.bean.HomeListBean;
import com.live.handsomecall.service.CallEndService;

import app.log.DebugLog;
import app.log.FileLogger;

import app.config.AppPrefs;
import app.config.UserSession;

import app.dialog.LoginDialog;
import app.dialog.SensitiveWordEditDialog;
import app.dialog.UserActionDialog;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.HashMap;

import app.ui.UserProfileFragment;

import app.util.ChatUtils;
import app.util.DialogUtil;
import app.util.RequestParams;
import app.util.StatusBarUtils;

import app.binding.ProfileDetailBinding;

public class ProfileDetailActivity extends MvpActivity<ProfileDetailBinding> implements View.OnClickListener {

    /**
     * Profile owner's id from the "uid" extra. When it is empty or equals the session user's id,
     * the report controls stay hidden.
     */
    String userId = "";
    String trend = "";
    /**
     * Refreshed from the fragment each time the report button is tapped. It keeps its previous
     * value, initially null, while the fragment has no auth data.
     */
    AuthDetailBean.DataBean authDetail;
    private UserActionDialog moreMenu;

    UserProfileFragment contentFragment;


    @Override
    public ProfileDetailBinding getViewBinding() {
        return ProfileDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void startLoad() {

    }

    @Override
    protected void fixStatusBar() {
        super.fixStatusBar();
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.colorPrimary),0.0F);

    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
        binding.imgReport.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Writes a static shared setting, so the value stays set after this screen closes.
        AppPrefs.emptyTextAlt = AppPrefs.pageProfileDetail;
        FileLogger.writeLog("a profile");
        DebugLog.log("ProfileDetailFragment detailFragment "+ authDetail);
        Intent intent = getIntent();

        userId = intent.getStringExtra("uid");
        trend = intent.getStringExtra("trend");

        // The fragment is given only a stub bean carrying the user id and an empty video, with
        // index 0.
        HomeListBean.DataBean mainUser = new HomeListBean.DataBean();
        mainUser.setUser_id(userId);
        mainUser.setVideo("");
        contentFragment = UserProfileFragment.newInstance(mainUser, 0);

        // Callbacks are attached before the transaction is committed, so they are in place before
        // the fragment can report loading.
        setupFragmentCallbacks(contentFragment);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.layout_fragment_container, contentFragment);
        transaction.commit();

        if (!TextUtils.isEmpty(userId) && !TextUtils.equals(UserSession.getUserId(), userId)) {
            binding.imgReport.setVisibility(View.VISIBLE);
        } else {
            binding.imgReport.setVisibility(View.GONE);
        }

        moreMenu = new UserActionDialog(mContext);
        // onTransferCoupon and onDetail are empty, so those menu entries have no effect from this
        // screen.
        moreMenu.setActionListener(new UserActionDialog.ActionListener() {
            @Override
            public void onTransferCoupon() {

            }

            @Override
            public void onReport() {
                Intent intent = new Intent(mContext, ReportActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("uid", userId);
                startActivity(intent);
            }

            @Override
            public void onDetail() {
            }

            // The remark argument is not used; the text typed into SensitiveWordEditDialog is sent
            // as the ban remark.
            @Override
            public void onBan(String remark) {
                SensitiveWordEditDialog dialog = new SensitiveWordEditDialog(mContext, getString(R.string.text_ban_des));
                dialog.setListener(text -> banUser(text));
                dialog.show();
            }

            private void banUser(String remark) {
                HashMap<String, String> map = RequestParams.getUserParams(userId);
                map.put("remark", remark);
                mPresenter.loadNetData("/Userinfo/ban_user", map, BaseBean.class, false);
            }

            @Override
            public void onAddBlack() {
                // Blocking needs a logged-in session; otherwise a LoginDialog is shown and no
                // request is sent.
                if (!isLogin()) {
                    new LoginDialog(mContext).show();
                    return;
                }
                HashMap<String, String> map = RequestParams.getUserParams(userId);
                mPresenter.loadNetData("/Userinfo/addBlack", map, BaseBean.class, false);
            }

            @Override
            public void onBlockChat() {
                if (!isLogin()) {
                    new LoginDialog(mContext).show();
                    return;
                }
                HashMap<String, String> map = RequestParams.getUserParams(userId);
                mPresenter.loadNetData("/Userinfo/add_chatblack", map, BaseBean.class, false);
            }

        });
    }

    private void setupFragmentCallbacks(UserProfileFragment contentFragment) {
        // While the fragment loads, both header buttons are hidden. Once it finishes, back
        // reappears, and the report button and live badge show only for another user's profile,
        // using the same rule as initData.
        contentFragment.setLoadingListener(new UserProfileFragment.ProfileLoadingListener() {
            @Override
            public void onHideLoading() {
                if (!TextUtils.isEmpty(userId) && !TextUtils.equals(UserSession.getUserId(), userId)) {
                    binding.imgReport.setVisibility(View.VISIBLE);
                    contentFragment.showLiveBadge();
                } else {
                    binding.imgReport.setVisibility(View.GONE);
                    contentFragment.hideLiveBadge();
                }
                binding.imgBack.setVisibility(View.VISIBLE);
            }

            @Override
            public void onShowLoading() {
                binding.imgReport.setVisibility(View.GONE);
                binding.imgBack.setVisibility(View.GONE);
            }
        });

        // These hooks route to other screens rather than acting here; only onVideoCall and
        // onEditProfile also close this one.
        contentFragment.setActionListener(new UserProfileFragment.ProfileActionListener() {
            @Override
            public void onVideoCall() {
                startActivity(PersonSetActivity.class);
                finish();
            }

            @Override
            public void onVoiceCall() {
                Intent intent = new Intent(mContext, AddPlayPlayActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ProfileDetailActivity.this.startActivity(intent);
                ChatUtils.logAnalyticsEvent("ProfileDetail", "AddPlayPlay");
            }

            @Override
            public void onGift() {
                Intent intent = new Intent(mContext, AddPhotoTimeLineActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                ProfileDetailActivity.this.startActivity(intent);
                ChatUtils.logAnalyticsEvent("ProfileDetail", "AddTimelinePost");
            }

            @Override
            public void onFollow() {
                // The last setResult before finishing wins. Following and then unfollowing
                // therefore returns 99.
                ProfileDetailActivity.this.setResult(88);
            }

            @Override
            public void onUnfollow() {
                ProfileDetailActivity.this.setResult(99);
            }

            @Override
            public void onEditProfile() {
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.imgBack) {
            finish();
        }
        if (v.getId() == R.id.imgReport) {
            if (isLogin()) {
                // The dialog is shown first, and then its coupon row is updated from authDetail
                // and hidden, so the current authDetail must be set before these calls.
                if(contentFragment.getAuthDetail() != null){
                    authDetail = contentFragment.getAuthDetail().getData();
                }
                DialogUtil.showBottomWithHeight(moreMenu);
                moreMenu.updateCouponVisibility(authDetail);
                moreMenu.hideCouponView();

            } else {
                new LoginDialog(mContext).show();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("sss :onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        // Each time this screen starts while CallEndService runs for a logged-in user, the call
        // bridge is marked inactive.
        if (checkServiceRunning(CallEndService.class) && isLogin()) {
            CallBridge.Companion.getInstance().setActive(false);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * The endpoint path chooses the toast. A ban shows the server's code text, and either block
     * endpoint shows the local success string. Any other path returns without a toast.
     */
    @Override
    public <B> void onSuccess(String url, B res) {
        String msg;
        switch (url) {
            case "/Userinfo/ban_user":
                BaseBean bean = (BaseBean) res;
                msg = bean.getCode();
                break;
            case "/Userinfo/addBlack":
            case "/Userinfo/add_chatblack":
                // The success toast below is shown without waiting for this RongIM callback, and
                // both callback outcomes are ignored.
                RongIM.getInstance().addToBlacklist(userId, new RongIMClient.OperationCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode error) {
                    }
                });
                msg = getString(R.string.text_alert_block_success);
                break;
            default:
                return;
        }
        toastShow(msg);
    }
}
