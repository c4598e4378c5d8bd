/*
 * Runs a two-step phone registration on one screen. The code button needs only the phone and posts
 * device uuid, name, OS info and type with it to the OTP URL, toasting whatever message comes
 * back, success or not. The register button needs all four fields and posts phone, password,
 * confirmation, device data, type, code and country to the registration URL. A successful
 * registration is handled like a sign-in: SignInFragment.saveAccount, then LoginCallbacks, then
 * the Listener with the user id. Field checks and failures only show toasts.
 */
package com.sollemex.loginstar.page

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import accountauth.AuthJsonBuilder
import accountauth.LoginUtils
import app.auth.OtpTask
import app.auth.RegisterTask
import app.common.AppUtils
import callback.LoginCallbacks
import com.live.handsomecall.R
import model.LoginResult

/**
 * The phone route's sign-up page: asks the account server for a one-time code (OtpTask), then
 * registers phone, code and password (RegisterTask); the new account is logged in through the
 * app's login callback. Errors show the server's message.
 */
class SignUpFragment : Fragment() {

    /**
     * The host hears only cancel and success; errors never reach it.
     */
    interface Listener {
        fun onCancel()
        fun onSuccess(result: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Read again on each view creation, so the URLs and type come back from the arguments
        // after recreation; a missing key becomes an empty string.
        val regisUrl = arguments?.getString("regisUrl").orEmpty()
        val otpUrl = arguments?.getString("otpUrl").orEmpty()
        val type = arguments?.getString("type").orEmpty()
        val view = inflater.inflate(R.layout.fragment_sign_up, container, false)
        val phone = view.findViewById<EditText>(R.id.et_phone)
        val otp = view.findViewById<EditText>(R.id.et_otp)
        val password = view.findViewById<EditText>(R.id.et_password)
        val confirm = view.findViewById<EditText>(R.id.et_confirm)
        view.findViewById<Button>(R.id.btn_otp).setOnClickListener {
            if (phone.length() == 0) {
                toast(getString(R.string.login_fill_every_field))
                return@setOnClickListener
            }
            requestOtp(otpUrl, phone.text.toString(), type)
        }
        view.findViewById<Button>(R.id.btn_register).setOnClickListener {
            // All four fields must hold at least one character before anything is sent.
            if (phone.length() == 0 || otp.length() == 0 || password.length() == 0 || confirm.length() == 0) {
                toast(getString(R.string.login_fill_every_field))
                return@setOnClickListener
            }
            register(regisUrl, phone.text.toString(), otp.text.toString(), password.text.toString(), confirm.text.toString(), type)
        }
        // Only notifies the host; the fragment does not remove itself.
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { listener?.onCancel() }
        return view
    }

    private fun toast(message: String) {
        // Once the fragment is detached, context is null, so a late server reply is dropped
        // instead of throwing as requireContext would.
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun requestOtp(otpUrl: String, phone: String, type: String) {
        val postData = AuthJsonBuilder.instance.buildOtpJson(phone, LoginUtils.getDeviceUuid(requireContext()),
                LoginUtils.getDeviceName(), LoginUtils.getOsVersionInfo(), type)
        // The task gets the cleaned phone while the body keeps it as typed: " 090-123 45 " is
        // trimmed to "090-123 45", loses the dash to "090123 45" and the space to "09012345".
        val task = OtpTask(otpUrl, normalize(phone), postData)
        task.attachListener(object : OtpTask.OtpListener {
            override fun onSuccess(message: String) = toast(message)
            override fun onFailed(message: String) = toast(message)
        })
        task.execute()
    }

    private fun register(regisUrl: String, phone: String, otp: String, password: String, confirm: String, type: String) {
        // Taken at click time and reused in the success handler for saveAccount.
        val context = requireContext()
        val postData = AuthJsonBuilder.instance.buildRegisterJson(phone, password, confirm, LoginUtils.getDeviceUuid(context),
                LoginUtils.getDeviceName(), LoginUtils.getOsVersionInfo(), type, otp, AppUtils.getCountry(context))
        val task = RegisterTask(regisUrl, false, phone, password, postData)
        task.attachListener(object : RegisterTask.RegisterListener {
            override fun onSuccess(result: LoginResult) {
                // Shares the sign-in helper, so both routes write the same three preference keys.
                SignInFragment.saveAccount(context, result)
                LoginCallbacks.callback?.onLoginSuccess(result)
                listener?.onSuccess(result.userId)
            }

            override fun onFailed(message: String) = toast(message)
        })
        task.execute()
    }

    companion object {
        /**
         * Lets Java callers write SignUpFragment.newInstance; the three bundle keys must match the
         * ones onCreateView reads.
         */
        @JvmStatic
        fun newInstance(regisUrl: String, otpUrl: String, type: String): SignUpFragment {
            val fragment = SignUpFragment()
            fragment.arguments = Bundle().apply {
                putString("regisUrl", regisUrl)
                putString("otpUrl", otpUrl)
                putString("type", type)
            }
            return fragment
        }

        /** The phone as the OTP request sends it (lower case, no spaces or dashes), which the code is signed with. */
        fun normalize(phone: String): String = phone.trim().lowercase().replace("-", "").replace(" ", "")
    }
}
