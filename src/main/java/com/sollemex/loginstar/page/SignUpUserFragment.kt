/*
 * Registers an account by username and email: once all four fields hold text, it builds a body
 * from username, password, confirmation, device uuid, name, OS info, type, email and country and
 * posts it to the URL from its arguments through RegisterTask. Unlike the phone sign-up, a success
 * saves nothing and skips LoginCallbacks; the Listener only gets the text_send_success string, so
 * the user still has to sign in. Empty fields and failures are shown as toasts.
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
import app.auth.RegisterTask
import app.common.AppUtils
import com.live.handsomecall.R
import model.LoginResult

/**
 * The username route's registration page: username, email and password are registered at the
 * account server (RegisterTask); success reports the server's code so the user can then sign in.
 */
class SignUpUserFragment : Fragment() {

    interface Listener {
        fun onCancel()
        fun onSuccess(result: String)
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val name = arguments?.getString("name").orEmpty()
        val regisUrl = arguments?.getString("regisUrl").orEmpty()
        val type = arguments?.getString("type").orEmpty()
        val view = inflater.inflate(R.layout.fragment_sign_up_user, container, false)
        val username = view.findViewById<EditText>(R.id.et_username)
        val email = view.findViewById<EditText>(R.id.et_email)
        val password = view.findViewById<EditText>(R.id.et_password)
        val confirm = view.findViewById<EditText>(R.id.et_confirm)
        // The name argument only replaces the username hint, and only when non-empty, so the
        // layout's own hint stays otherwise.
        if (name.isNotEmpty()) username.hint = name
        view.findViewById<Button>(R.id.btn_register).setOnClickListener {
            // Each of the four fields must hold at least one character before anything is sent.
            if (username.length() == 0 || email.length() == 0 || password.length() == 0 || confirm.length() == 0) {
                toast(getString(R.string.login_fill_every_field))
                return@setOnClickListener
            }
            val context = requireContext()
            val postData = AuthJsonBuilder.instance.buildRegisterEmailJson(username.text.toString(), password.text.toString(),
                    confirm.text.toString(), LoginUtils.getDeviceUuid(context), LoginUtils.getDeviceName(),
                    LoginUtils.getOsVersionInfo(), type, email.text.toString(), AppUtils.getCountry(context))
            // Username and password go to the task as typed, beside the body.
            val task = RegisterTask(regisUrl, true, username.text.toString(), password.text.toString(), postData)
            task.attachListener(object : RegisterTask.RegisterListener {
                override fun onSuccess(result: LoginResult) {
                    // The LoginResult is ignored; getString needs the fragment still attached when
                    // the reply arrives.
                    listener?.onSuccess(getString(R.string.text_send_success))
                }

                override fun onFailed(message: String) = toast(message)
            })
            task.execute()
        }
        // Only notifies the host; the fragment stays.
        view.findViewById<Button>(R.id.btn_cancel).setOnClickListener { listener?.onCancel() }
        return view
    }

    private fun toast(message: String) {
        // A reply after detaching finds no context and shows nothing.
        val context = context ?: return
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    companion object {
        /**
         * Lets Java call newInstance statically; the keys name, regisUrl and type must match the
         * ones onCreateView reads.
         */
        @JvmStatic
        fun newInstance(name: String, regisUrl: String, otpUrl: String, type: String): SignUpUserFragment {
            val fragment = SignUpUserFragment()
            fragment.arguments = Bundle().apply {
                putString("name", name)
                putString("regisUrl", regisUrl)
                putString("otpUrl", otpUrl)
                putString("type", type)
            }
            return fragment
        }
    }
}
