/*
 * Base for screens built on a view binding. onCreate runs a fixed sequence: hook before super,
 * inflate through getViewBinding, apply the saved language, set the content, find the title bar,
 * fix orientation and status bar, and register with App. It then calls initData, initEvent and
 * setUpViewButton in that order. onResume and onPause keep a global foreground flag, and onDestroy
 * removes the activity from App's stack.
 */
package com.live.handsomecall.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.TextUtils;
import android.widget.Toast;

import com.akexorcist.localizationactivity.ui.LocalizationActivity;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.PlayPlayFullActivity;
import com.live.handsomecall.app.App;
import com.live.handsomecall.view.TitleBar;

import java.lang.reflect.Method;

import app.util.ResUtil;
import app.util.StatusBarUtils;

import app.config.UserSession;

import app.locale.LocaleHelper;

import androidx.viewbinding.ViewBinding;

public abstract class BaseActivity<A extends ViewBinding> extends LocalizationActivity {
    public A binding;
    protected TitleBar mTitleBar;
    public Context mContext;
    public LocaleHelper appPrefs;

    /**
     * Runs before super.onCreate, so binding and mContext are not set yet.
     */
    protected void beforeOncreate() {
    }

    protected abstract void initData(Bundle savedInstanceState);

    /**
     * Called once in onCreate; it must return an inflated binding, because its root becomes the
     * content view.
     */
    public abstract A getViewBinding();


    protected void setTitle(String title) {
        if (mTitleBar != null) {
            mTitleBar.settitle(title);
        }
    }

    protected void setUpViewButton() {
    }

    /**
     * Locks the screen to portrait unless a PlayPlayFullActivity is still in App's stack, in which
     * case the orientation request is left alone.
     */
    protected void fixStatusBar() {
        mContext = this;
        if (!App.getInstance().isActivityOpen(PlayPlayFullActivity.class)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }

    protected void smartPadding() {
        if (mTitleBar != null) {
            StatusBarUtils.applyStatusBarPadding(this, mTitleBar);
            StatusBarUtils.setStatusBarColor(this, R.color.colorPrimary, 0);
        }
    }

    protected boolean isLogin() {
        return !TextUtils.isEmpty(UserSession.getUserUid());
    }

    @Override
    protected void onStart() {
        super.onStart();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        beforeOncreate();
        super.onCreate(savedInstanceState);
        mContext = this;
        binding = getViewBinding();

        // On API 24 and above, the StrictMode method is looked up by reflection and called with no
        // receiver; if the call fails, the exception is only printed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        appPrefs = new LocaleHelper(this);

        // Only "th" selects Thai; any other saved value falls back to English.
        if (appPrefs.getSavedLanguage().equals("th")) {
            this.setLanguage("th");
        } else {
            this.setLanguage("en");
        }

        setContentView(binding.getRoot());
        // Null when the layout has no view with id title_bar; setTitle, smartPadding and initEvent
        // all check for that.
        mTitleBar = findViewById(R.id.title_bar);
        fixStatusBar();
        smartPadding();
        // Registered after setContentView and before initData, so during initData this activity is
        // at the top of App's stack.
        App.getInstance().addActivity(this);

        initData(savedInstanceState);
        initEvent();
        setUpViewButton();
    }

    protected void initEvent() {
        if (null != mTitleBar) {
            mTitleBar.setOnLeftButtonClickListener(new TitleBar.OnLeftButtonClickListener() {
                @Override
                public void onLeftButtonClick() {
                    finish();
                }
            });
        }
    }


    protected void startActivity(Class<? extends Activity> cls) {
        Intent intent = new Intent(this, cls);
        // With CLEAR_TOP, if an instance of cls already exists in the task, it is brought forward
        // and the activities above it are finished.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        ResUtil.isAppInForeground = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        ResUtil.isAppInForeground = false;
    }


    //Activity destroy flow
    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.getInstance().removeActivity(this);
    }

    public Toast mToast;

    /**
     * Cancels the previous toast first, so rapid calls replace the message instead of queueing.
     */
    public void toastShow(String content) {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getApplicationContext(), content, Toast.LENGTH_SHORT);
        mToast.show();
    }
}
