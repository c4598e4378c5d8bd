/*
 * Shows the pending account-deletion details and carries out deletion followed by a full sign-out
 * and app restart. Opening the screen requests the suspend info, and a successful reply fills the
 * user ID, message and login-type list. Confirming in the dialog posts the suspend confirmation. A
 * successful reply asks the server to log out, tears down IM and chat connections, then wipes
 * local session and app data. A successful logout reply relaunches the app from its launch intent.
 * All replies arrive in onSuccess and are routed by request path.
 */
package com.live.handsomecall.activity

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityAccountManagementBinding
import app.chat.ChatWebSocket
import app.common.AppUtils
import app.config.AppPrefs
import app.config.ServerUrls
import app.config.UserSession
import app.dialog.CommitDialog
import app.log.DebugLog
import app.log.FileLogger
import app.util.RequestParams
import accountauth.LoginUtils
import com.live.handsomecall.R
import com.live.handsomecall.adapter.AccountManagementAdapter
import com.live.handsomecall.app.App
import com.live.handsomecall.base.MvpActivity
import com.live.handsomecall.bean.BaseBean
import com.live.handsomecall.bean.SuspendBean
import io.rong.imkit.RongIM

class AccountManagementActivity : MvpActivity<ActivityAccountManagementBinding?>(),
    View.OnClickListener {
    /**
     * Created once in initData and reused for every delete click; null until then.
     */
    private var deleteDialog: CommitDialog? = null
    override fun getViewBinding(): ActivityAccountManagementBinding? {
        return ActivityAccountManagementBinding.inflate(
            layoutInflater
        )
    }

    override fun initData(savedInstanceState: Bundle?) {
        DebugLog.log("a account management")
        deleteDialog = CommitDialog(mContext)
        binding!!.titleBar.settitle(getString(R.string.text_setting_ac_management))
        startLoad()
        try {
            FileLogger.writeLogPair("a account management", "")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only the delete button is wired here.
     */
    override fun setUpViewButton() {
        super.setUpViewButton()
        binding!!.btnDeleteAccount.setOnClickListener(this)
    }

    override fun onClick(v: View?) {
        if (v?.id == binding!!.btnDeleteAccount.id) {
            deleteDialog?.show()
            // The listener is attached again on each click, so the latest one replaces any earlier
            // one.
            deleteDialog?.setListener(object : CommitDialog.OnCommitListener {
                override fun onCancel() {
                    deleteDialog?.dismiss()
                }

                // The dialog switches to its result panel and stays open until the server replies;
                // onSuccess or onFailed dismisses it.
                override fun onCommit() {
                    deleteDialog?.showResultPanel()
                    val hashMap = RequestParams.commonParams()
                    mPresenter.loadNetData(
                        "/Userinfo/suspend_confirm",
                        hashMap,
                        BaseBean::class.java,
                        false
                    )
                    try {
                        FileLogger.writeLogPair("am", "delete")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            })
            deleteDialog?.setHeaderText(getString(R.string.text_setting_confirm_delete_account))
        }
    }

    /**
     * Called from initData, so the suspend info is requested once each time the screen is created.
     */
    override fun startLoad() {
        val hashMap = RequestParams.commonParams()
        mPresenter.loadNetData(
            "/Userinfo/suspend",
            hashMap,
            SuspendBean::class.java,
            false
        )
    }

    override fun <B> onSuccess(url: String?, result: B) {
        // Strip the server prefix so the request path can be matched
        val mTagUrl = url?.replace(ServerUrls.loadLoginUrl(), "")
        // The Logout call uses the full server URL, so stripping the prefix reduces it to
        // "/Login/Logout" and lets it match the same paths as the relative requests.
        when (mTagUrl) {
            "/Userinfo/suspend" -> {
                val suspendBean = result as SuspendBean
                binding!!.tvUserId.text = "ID : " + suspendBean.data.user_id
                binding!!.tvMessage.text = suspendBean.data.message
                val manager = LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false)
                binding!!.rvLoginType.layoutManager = manager
                val deleteAccountAdapter = AccountManagementAdapter(
                    R.layout.item_setting_account_menagement,
                    suspendBean.data.login_type
                )
                binding!!.rvLoginType.adapter = deleteAccountAdapter
            }
            "/Userinfo/suspend_confirm" -> {
                val suspBean = result as BaseBean
                toastShow(suspBean.code)
                deleteDialog?.dismiss()
                // The logout request reads the device ID and push token from the current session,
                // so it has to be built before clearUserData below wipes that session.
                if (!TextUtils.equals("", UserSession.getUserId())) {
                    val hashMap = RequestParams.commonParams()
                    hashMap["imei"] = LoginUtils.getDeviceUuid(mContext)
                    hashMap["token"] = UserSession.getTokenPush()
                    mPresenter.loadNetData2(
                        ServerUrls.loadLoginUrl() + "/Login/Logout",
                        hashMap
                    )
                }
                // IM and chat teardown needs a user ID that is both non-null and non-empty. Each
                // IM call is wrapped separately so a failed logout still lets the disconnect run.
                if (UserSession.getUserId() != null && !TextUtils.equals(
                        UserSession.getUserId(),
                        ""
                    )
                ) {
                    try {
                        RongIM.getInstance().logout()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    try {
                        RongIM.getInstance().disconnect()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    ChatWebSocket.closeWebSocket("LoginActivity")
                }
                UserSession.clearUserData()
                AppUtils.clearAppData(mContext)
                // Local state is cleared as soon as the confirmation succeeds, without waiting for
                // the logout reply.
                AppPrefs.setUrlConfig("")
            }
            "/Login/Logout" -> {
                val intent = mContext.packageManager
                    .getLaunchIntentForPackage(mContext.packageName)
                // FLAG_ACTIVITY_CLEAR_TOP clears the activities above the relaunched entry screen,
                // and exitApp then ends the rest of the app.
                intent!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                App.getInstance()!!.exitApp()
            }
        }
    }

    override fun <B> onFailed(url: String?, message: String?, result: B) {
        super.onFailed(url, message, result)
        deleteDialog?.dismiss()
        // The raw url is compared here without the prefix stripping that onSuccess applies, so the
        // toast appears only when the path arrives exactly as "/Userinfo/suspend_confirm".
        if (url == "/Userinfo/suspend_confirm") {
            toastShow(message)
        }
    }
}
