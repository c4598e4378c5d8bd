/*
 * Shows a login screen with the sign-in form in one frame and a sign-up form that slides up over
 * it in a second frame, plus a forgotten-password dialog on demand. onCreate reads the endpoint
 * URLs and type from the launching intent and loads both slide animations. initViews then wires
 * the controls and shows the sign-in fragment at once. The animating flag is shared by the sign-up
 * pop-up, the slide-down listener and the back key, so back closes an open sign-up panel before it
 * closes the screen.
 */
package com.sollemex.loginstar.activity

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.locale.LocaleHelper
import app.locale.LocaleWrapper
import app.ui.dialog.ForgetPasswordDialog
import com.sollemex.loginstar.page.SignInFragment
import com.sollemex.loginstar.page.SignUpFragment
import com.live.handsomecall.R

class LoginPage : FragmentActivity() {
    lateinit var backButton: Button
    lateinit var signUpFrame: FrameLayout
    lateinit var forgetText: TextView
    lateinit var signUpText: TextView
    /**
     * True from the moment the sign-up panel starts sliding up until the slide-down starts;
     * onKeyDown reads it to choose between closing the panel and finishing.
     */
    private var animating = false
    lateinit var hyperspaceJump: Animation
    lateinit var hyperspaceDown: Animation
    private var loginFragment: Fragment? = null
    private var signUpFragment: Fragment? = null
    private var context: Context = this@LoginPage
    private var name = ""
    private var type = ""
    private var loginUrl = ""
    private var regisUrl = ""
    private var forgetUrl = ""
    private var forgetOtpUrl = ""
    private var otpUrl = ""

    /**
     * Builds a new sign-in fragment on each call from loginUrl and type, so the intent extras must
     * be read before initViews calls this.
     */
    private fun showLoginFragment() {
        loginFragment = SignInFragment.newInstance(loginUrl, type)
        supportFragmentManager.beginTransaction().replace(R.id.frame_sign_in, loginFragment as SignInFragment).commit()
        (loginFragment as SignInFragment).setListener(object : SignInFragment.Listener {
            override fun onSuccess(result: String) {
                setResult(RESULT_OK, Intent())
                finish()
            }

            override fun onFailed(result: String) {
                Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Puts a fresh fragment in the sign-up frame, replacing any earlier one, and slides the frame
     * up; the fragment is removed only when the slide-down ends.
     */
    private fun showSignUpFragment() {
        signUpFragment = SignUpFragment.newInstance(regisUrl, otpUrl, type)
        supportFragmentManager.beginTransaction().replace(R.id.frame_sign_up, signUpFragment as SignUpFragment).commit()

        // Animation for pop-up
        animating = true
        signUpFrame.startAnimation(hyperspaceJump)
        (signUpFragment as SignUpFragment).setListener(object : SignUpFragment.Listener {
            override fun onCancel() {
                signUpFrame.startAnimation(hyperspaceDown)
            }

            override fun onSuccess(result: String) {
                setResult(RESULT_OK, Intent())
                finish()
            }
        })
    }

    private fun initViews() {
        backButton = findViewById(R.id.btnBack)
        backButton.setOnClickListener { finish() }

        signUpFrame = findViewById(R.id.frame_sign_up)
        signUpText = findViewById(R.id.mTvSignUp)
        forgetText = findViewById(R.id.mTvForget)
        showLoginFragment()
        signUpText.setOnClickListener { showSignUpFragment() }
        // Each tap builds a new dialog holding both forgotten-password URLs; only success
        // dismisses it here, while a failure keeps it open with a toast.
        forgetText.setOnClickListener {
            val dialog = ForgetPasswordDialog(context)
            dialog.setUrls(forgetUrl, forgetOtpUrl)
            dialog.setListener(object : ForgetPasswordDialog.Listener {
                override fun onSuccess(result: String) {
                    Toast.makeText(context, "Success", Toast.LENGTH_SHORT).show()
                    dialog.dismiss()
                }

                override fun onFailed(result: String) {
                    Toast.makeText(context, result, Toast.LENGTH_SHORT).show()
                }
            })
            dialog.show()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        context = this@LoginPage

        // On API 19 and up the status bar is made translucent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        }

        // รับค่าจาก intent
        val intent = intent
        // getStringExtra gives null for a missing key, and Kotlin's toString on null yields the
        // text "null", so a missing extra becomes that string rather than an empty one.
        name = intent.getStringExtra("name").toString()
        type = intent.getStringExtra("type").toString()
        loginUrl = intent.getStringExtra("loginUrl").toString()
        regisUrl = intent.getStringExtra("regisUrl").toString()
        otpUrl = intent.getStringExtra("otpUrl").toString()
        forgetUrl = intent.getStringExtra("forgetUrl").toString()
        forgetOtpUrl = intent.getStringExtra("forgetOtpUrl").toString()

        // initialize animation
        this.hyperspaceJump = AnimationUtils.loadAnimation(this, R.anim.slide_up)
        this.hyperspaceDown = AnimationUtils.loadAnimation(this, R.anim.slide_down)
        hyperspaceDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
                animating = false
            }

            // The frame is cleared and the fragment removed only after the animation, so the panel
            // stays visible while it slides away; the cast relies on showSignUpFragment having run
            // first.
            override fun onAnimationEnd(animation: Animation?) {
                signUpFrame.removeAllViews()
                supportFragmentManager.beginTransaction().remove(signUpFragment as SignUpFragment).commit()
            }

            override fun onAnimationRepeat(animation: Animation?) {}
        })
        // Runs last because it shows the sign-in fragment, which needs the URLs read above.
        initViews()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (animating) {
                signUpFrame.startAnimation(hyperspaceDown)
            } else {
                finish()
            }
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Wraps the base context with the saved locale before the activity attaches, so resources
     * loaded later resolve in that language.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeHelper = LocaleHelper(newBase)
        val locale = localeHelper.getLocale()
        // สร้าง Context ใหม่ด้วยภาษาที่เลือก
        val updatedContext = LocaleWrapper.wrap(newBase, locale)
        super.attachBaseContext(updatedContext)
    }
}
