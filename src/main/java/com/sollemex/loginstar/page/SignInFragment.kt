/*
 * Shows a phone and password form and, when both fields hold text, builds the login body from them
 * plus the device's uuid, name, IP address, OS info, the login type and the country, and runs a
 * LoginTask against the URL from the arguments. The fragment must be made through newInstance,
 * since onCreateView reads both the URL and the type from its argument bundle. On success the
 * account is stored first, then the app-wide callback hears the result, then the Listener gets the
 * user id.
 */
package com.sollemex.loginstar.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import accountauth.AuthJsonBuilder
import accountauth.LoginUtils
import accountauth.PrefsHelper
import app.auth.LoginTask
import app.common.AppUtils
import callback.LoginCallbacks
import com.live.handsomecall.R
import model.LoginResult

/**
 * The phone route's sign-in page: phone number and password go to the account server's login URL
 * through LoginTask; a checked answer is handed to the app's login callback and reported as
 * success, an error as failure with the server's message.
 */
class SignInFragment : Fragment() {

    /**
     * onSuccess receives the account's user id; onFailed receives text to show, either the
     * empty-field string or the task's message.
     */
    interface Listener {
        fun onSuccess(result: String)
        fun onFailed(result: String)
    }

    /**
     * Stays null until setListener; without it, failures and the empty-field message go nowhere,
     * though a success is still saved and passed to LoginCallbacks.
     */
    private var listener: Listener? = null
    private var loginUrl = ""
    private var type = ""

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        loginUrl = arguments?.getString("loginUrl").orEmpty()
        type = arguments?.getString("type").orEmpty()
        val view = inflater.inflate(R.layout.fragment_sign_in, container, false)
        val phone = view.findViewById<EditText>(R.id.et_phone)
        val password = view.findViewById<EditText>(R.id.et_password)
        view.findViewById<Button>(R.id.btn_login).setOnClickListener {
            // length() counts characters, so a field holding only spaces passes this check.
            if (phone.length() == 0 || password.length() == 0) {
                listener?.onFailed(getString(R.string.login_fill_every_field))
                return@setOnClickListener
            }
            login(phone.text.toString(), password.text.toString())
        }
        return view
    }

    private fun login(phone: String, password: String) {
        val context = requireContext()
        // A null IP address becomes an empty string here.
        val postData = AuthJsonBuilder.instance.buildLoginJson(phone, password, LoginUtils.getDeviceUuid(context),
                LoginUtils.getDeviceName(), LoginUtils.getIpAddress3(context).orEmpty(), LoginUtils.getOsVersionInfo(),
                type, AppUtils.getCountry(context))
        val task = LoginTask(context, loginUrl, false, postData)
        task.attachListener(object : LoginTask.LoginListener {
            override fun onSuccess(result: LoginResult) {
                // Preferences are written before either callback runs.
                saveAccount(context, result)
                LoginCallbacks.callback?.onLoginSuccess(result)
                listener?.onSuccess(result.userId)
            }

            override fun onFailed(message: String) {
                listener?.onFailed(message)
            }
        })
        task.execute()
    }

    companion object {
        /**
         * Lets Java call SignInFragment.newInstance directly; the bundle keys must match the ones
         * onCreateView reads.
         */
        @JvmStatic
        fun newInstance(loginUrl: String, type: String): SignInFragment {
            val fragment = SignInFragment()
            fragment.arguments = Bundle().apply {
                putString("loginUrl", loginUrl)
                putString("type", type)
            }
            return fragment
        }

        /** Keeps the account server's id and balances, as the other login routes do. */
        fun saveAccount(context: android.content.Context, result: LoginResult) {
            val prefs = PrefsHelper.instance.getPrefs(context)
            PrefsHelper.instance.putValue(prefs, LoginUtils.userIdLoginKey, result.userId)
            PrefsHelper.instance.putValue(prefs, LoginUtils.couponLoginKey, result.coupon)
            PrefsHelper.instance.putValue(prefs, LoginUtils.coinLoginKey, result.coin)
        }
    }
}
