/*
 * Runs a username-and-password login screen built on a view binding, with a shared frame where a
 * sign-up form or a forgotten-password web page can slide up. onCreate reads the type, display
 * name and URLs from the launching intent, prepares the slide animations, fills the fields from a
 * saved login cache and wires the buttons. The step field is shared by the slide-up helpers, the
 * slide-down listener, the back button and the back key. It records which panel is open, so back
 * closes the panel before the screen. A successful login stores user data in preferences, updates
 * the cache, and after a delay notifies LoginCallbacks and finishes with RESULT_OK.
 */
package com.sollemex.loginstar.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.KeyEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.auth.LoginTask
import callback.LoginCallbacks
import app.binding.LoginUserBinding
import app.locale.LocaleHelper
import app.locale.LocaleWrapper
import model.LoginResult
import app.ui.dialog.LoadingDialog
import com.sollemex.loginstar.page.SignUpUserFragment
import app.ui.dialog.WebViewFragment as WebFragment
import accountauth.AuthJsonBuilder
import accountauth.LoginUtils
import accountauth.PrefsHelper
import app.common.AppUtils
import com.live.handsomecall.R

class LoginPageUser : FragmentActivity() {
    private var slideUpAnim: Animation? = null
    private var slideDownAnim: Animation? = null

    private var binding: LoginUserBinding? = null
    private var currentFragment: Fragment? = null
    /**
     * 0 means no panel, 1 the sign-up form and 2 the web page; any value above 0 makes back slide
     * the panel down instead of finishing.
     */
    private var step = 0

    private var context: Context = this@LoginPageUser
    private var name = ""
    private var type = ""
    private var loginUrl = ""
    private var regisUrl = ""
    private var forgetUrl = ""
    private var forgetOtpUrl = ""
    private var otpUrl = ""

    /**
     * Uses replace, so whatever fragment is in the frame is swapped for the page at forgetUrl; it
     * has no listener and closes only through back.
     */
    private fun showWebFragment() {
        currentFragment = WebFragment.newInstance(forgetUrl)
        supportFragmentManager.beginTransaction().replace(R.id.frame_sign_up, currentFragment as WebFragment).commit()
        step = 2
        binding?.frame?.startAnimation(slideUpAnim)
    }

    /**
     * Uses add rather than replace; currentFragment is overwritten, and the slide-down listener
     * removes only the fragment it points to at that moment.
     */
    private fun showSignUpUserFragment() {
        currentFragment = SignUpUserFragment.newInstance(name, regisUrl, otpUrl, type)
        supportFragmentManager.beginTransaction().add(R.id.frame_sign_up, currentFragment as SignUpUserFragment).commit()
        step = 1
        binding?.frame?.startAnimation(slideUpAnim)
        (currentFragment as SignUpUserFragment).setListener(object : SignUpUserFragment.Listener {
            override fun onCancel() {
                binding?.frame?.startAnimation(slideDownAnim)
            }

            // Success shows the returned message and closes the panel but keeps the login screen
            // open.
            override fun onSuccess(result: String) {
                showToast(result)
                binding?.frame?.startAnimation(slideDownAnim)
            }
        })
    }

    /**
     * Shows a loading dialog, builds the JSON body from the typed fields, device details, type and
     * country, and runs LoginTask against loginUrl; the dialog is dismissed on failure or after
     * the success delay.
     */
    private fun login() {
        val loadingSDK = LoadingDialog(context)
        loadingSDK.show()
        val username = binding?.etUsername?.text.toString()
        val password = binding?.etPassword?.text.toString()
        val device_id = LoginUtils.getDeviceUuid(context)
        val device_name = LoginUtils.getDeviceName()
        val ip = LoginUtils.getIpAddress3(context)!!
        val os = LoginUtils.getOsVersionInfo()
        val postData = AuthJsonBuilder.instance.buildLoginJson(username, password, device_id, device_name, ip, os, type, AppUtils.getCountry(context))

        val loginTask = LoginTask(context, loginUrl, false, postData)
        loginTask.attachListener(object : LoginTask.LoginListener {
            override fun onSuccess(result: LoginResult) {
                // The user id, coupon and coin from the result are written to shared preferences
                // before the cache is updated.
                val prefs = PrefsHelper.instance.getPrefs(context)
                PrefsHelper.instance.putValue(prefs, LoginUtils.userIdLoginKey, result.userId)
                PrefsHelper.instance.putValue(prefs, LoginUtils.couponLoginKey, result.coupon)
                PrefsHelper.instance.putValue(prefs, LoginUtils.coinLoginKey, result.coin)
                // With remember checked, the cache holds user and password joined by "@_&", for
                // example "bob@_&pw1"; otherwise it holds only "bob". onCreate splits on the same
                // separator to refill the fields, so both places must use it.
                if (binding?.cbRemember?.isChecked!!) {
                    AppUtils.saveLoginCache(context, type, username + "@_&" + password)
                    LoginUtils.logDebug("loginCache = save user pass")
                } else {
                    AppUtils.saveLoginCache(context, type, username)
                    LoginUtils.logDebug("loginCache = save user")
                }
                LoginUtils.logDebug("loginCache = save ${binding?.cbRemember?.isChecked}")

                // The callback, dismiss and finish run two seconds later through a Handler on the
                // current thread's looper; a copy of the result goes to the shared callback, which
                // is skipped if none is set.
                val handler = Handler()
                handler.postDelayed({
                    val callback = LoginCallbacks.callback
                    callback?.onLoginSuccess(LoginResult(result.token, result.userId, result.name, result.avatar, result.email, result.coupon, result.coin, result.region))
                    loadingSDK.dismiss()
                    setResult(RESULT_OK, Intent())
                    finish()
                }, 2000) // 2000 milliseconds = 2 seconds
            }

            override fun onFailed(error: String) {
                showToast(error)
                loadingSDK.dismiss()
            }
        })
        loginTask.execute()
    }

    private fun showToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LoginUserBinding.inflate(layoutInflater);
        setContentView(binding?.root!!);

        // รับค่าจาก intent
        val intent = intent
        name = intent.getStringExtra("name").toString()
        type = intent.getStringExtra("type").toString()
        loginUrl = intent.getStringExtra("loginUrl").toString()
        regisUrl = intent.getStringExtra("regisUrl").toString()
        otpUrl = intent.getStringExtra("otpUrl").toString()
        forgetUrl = intent.getStringExtra("forgetUrl").toString()
        forgetOtpUrl = intent.getStringExtra("forgetOtpUrl").toString()

        LoginUtils.logDebug("LoginPageUser name : ${name}")
        LoginUtils.logDebug("LoginPageUser type : ${type}")
        LoginUtils.logDebug("LoginPageUser LoginUrl : ${loginUrl}")
        LoginUtils.logDebug("LoginPageUser RegisUrl : ${regisUrl}")

        // initialize animation
        slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        // Starting the slide-down resets step at once, so a back press during the animation
        // finishes the activity; the fragment is removed only at the end so it stays visible while
        // it slides.
        slideDownAnim?.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                step = 0
            }

            override fun onAnimationEnd(animation: Animation?) {
                currentFragment?.let { supportFragmentManager.beginTransaction().remove(it).commit() }
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })

        // set view
        binding?.ivLogo?.setImageResource(LoginUtils.getResourceId(context, "login_logo_" + type, "drawable"))
        // A name containing "user" in any case is used as the hint unchanged, for example
        // "Username"; any other name, such as "Phone", becomes "Phone ID".
        if (name.lowercase().contains("user")) {
            binding?.etUsername?.hint = name
        } else {
            binding?.etUsername?.hint = name + " ID"
        }

        // auto fill user
        val loginCache = AppUtils.getLoginCache(context, type)
        // Only the user part is logged; the cache may also hold the password
        LoginUtils.logDebug("loginCache = " + loginCache.substringBefore("@_&"))
        // An empty cache leaves the fields blank. More than one part after the split means a
        // password was saved, so both fields are filled and remember is ticked; otherwise only the
        // username is filled.
        if (loginCache.isNotEmpty()) {
            val split = loginCache.split("@_&")
            if (split.size > 1) {
                LoginUtils.logDebug("loginCache = " + split[0])
                binding?.etUsername?.setText(split[0])
                binding?.etPassword?.setText(split[1])
                binding?.cbRemember?.isChecked = true
            } else {
                binding?.etUsername?.setText(loginCache)
                binding?.cbRemember?.isChecked = false
            }
        }

        // register
        if (type == "wp") {
            binding?.layoutWp?.visibility = View.VISIBLE
        } else {
            binding?.layoutWp?.visibility = View.GONE
        }
        binding?.btnLogin?.setOnClickListener {
            // A username under 4 characters, such as "abc", is rejected first and an empty
            // password next; login runs only when both checks pass.
            if (binding?.etUsername?.length()!! < 4) {
                showToast(getString(R.string.please_enter_user))
                binding?.etUsername?.requestFocus()
                return@setOnClickListener
            }
            if (binding?.etPassword?.length() == 0) {
                showToast(getString(R.string.please_enter_pass))
                binding?.etPassword?.requestFocus()
                return@setOnClickListener
            }
            login()
        }
        // Follows the same rule as the back key in onKeyDown: close an open panel first, otherwise
        // finish.
        binding?.btnBack?.setOnClickListener {
            if (step > 0) {
                binding?.frame?.startAnimation(slideDownAnim);
            } else {
                finish()
            }
        }
        binding?.tvSignUp?.setOnClickListener {
            showSignUpUserFragment()
        }
        binding?.tvForget?.setOnClickListener {
            showWebFragment()
        }
    }

    /**
     * Back is consumed in both branches, so the default back handling never runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (step > 0) {
                binding?.frame?.startAnimation(slideDownAnim)
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wraps the base context with the saved locale before attachment, so strings such as the toast
     * messages resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeHelper = LocaleHelper(newBase)
        val locale = localeHelper.getLocale()

        // สร้าง Context ใหม่ด้วยภาษาที่เลือก
        val updatedContext = LocaleWrapper.wrap(newBase, locale)
        super.attachBaseContext(updatedContext)
    }
}
