/*
 * A dialog for resetting a password by phone: the code button posts the typed phone and device
 * details to the forget-OTP URL, and the commit button posts phone, new password, confirmation and
 * code to the forget URL. Call setUrls and setListener before the buttons are used, because both
 * URLs start empty and with no listener every result is dropped. Failures of either request reach
 * the listener, and a successful commit passes on only the token of its LoginResult.
 */
package app.ui.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import accountauth.AuthJsonBuilder
import accountauth.LoginUtils
import app.auth.OtpTask
import app.auth.RegisterTask
import app.common.AppUtils
import com.live.handsomecall.R
import com.sollemex.loginstar.page.SignUpFragment
import model.LoginResult

/**
 * Forgotten password of the phone route: asks the account server for a code at the forget-OTP
 * URL, then sends phone, code and the new password to the forget URL. Results and errors go to
 * the listener.
 */
class ForgetPasswordDialog(context: Context) : Dialog(context) {

    /**
     * Receives outcomes: onSuccess gets the token of the commit's LoginResult, and onFailed gets
     * either the fill-every-field string or the failure message a task reports.
     */
    interface Listener {
        fun onSuccess(result: String)
        fun onFailed(result: String)
    }

    private var listener: Listener? = null
    /**
     * Both URLs stay empty until setUrls runs, so a task built before then is given an empty URL.
     */
    private var forgetUrl = ""
    private var forgetOtpUrl = ""

    fun setUrls(forgetUrl: String, forgetOtpUrl: String) {
        this.forgetUrl = forgetUrl
        this.forgetOtpUrl = forgetOtpUrl
    }

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_forget_password)
        val phone = findViewById<EditText>(R.id.et_phone)
        val otp = findViewById<EditText>(R.id.et_otp)
        val password = findViewById<EditText>(R.id.et_password)
        val confirm = findViewById<EditText>(R.id.et_confirm)
        findViewById<Button>(R.id.btn_otp).setOnClickListener {
            // EditText.length() counts the current text, so an empty phone field stops here and
            // reports the fill-every-field string instead of sending a request.
            if (phone.length() == 0) {
                listener?.onFailed(context.getString(R.string.login_fill_every_field))
                return@setOnClickListener
            }
            val postData = AuthJsonBuilder.instance.buildOtpJson(phone.text.toString(), LoginUtils.getDeviceUuid(context),
                    LoginUtils.getDeviceName(), LoginUtils.getOsVersionInfo(), "sc")
            // The task receives the phone as normalized by SignUpFragment, while the json body
            // built just above carries the raw text as typed.
            val task = OtpTask(forgetOtpUrl, SignUpFragment.normalize(phone.text.toString()), postData)
            // Only a failure is forwarded; a successful code request leaves the dialog as it is
            // and tells the listener nothing.
            task.attachListener(object : OtpTask.OtpListener {
                override fun onSuccess(message: String) {}
                override fun onFailed(message: String) {
                    listener?.onFailed(message)
                }
            })
            task.execute()
        }
        findViewById<Button>(R.id.btn_commit).setOnClickListener {
            // Phone, code and new password must be non-empty; the confirm field is not checked
            // here and is passed to the json builder as it stands.
            if (phone.length() == 0 || otp.length() == 0 || password.length() == 0) {
                listener?.onFailed(context.getString(R.string.login_fill_every_field))
                return@setOnClickListener
            }
            val postData = AuthJsonBuilder.instance.buildRegisterJson(phone.text.toString(), password.text.toString(),
                    confirm.text.toString(), LoginUtils.getDeviceUuid(context), LoginUtils.getDeviceName(),
                    LoginUtils.getOsVersionInfo(), "sc", otp.text.toString(), AppUtils.getCountry(context))
            // The same RegisterTask class used for sign-up is reused here, pointed at forgetUrl
            // and given the true flag, the phone and the password alongside the json.
            val task = RegisterTask(forgetUrl, true, phone.text.toString(), password.text.toString(), postData)
            task.attachListener(object : RegisterTask.RegisterListener {
                override fun onSuccess(result: LoginResult) {
                    listener?.onSuccess(result.token)
                }

                override fun onFailed(message: String) {
                    listener?.onFailed(message)
                }
            })
            task.execute()
        }
    }
}
