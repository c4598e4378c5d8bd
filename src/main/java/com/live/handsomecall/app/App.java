/*
 * Application subclass that holds process-wide state: one static instance, screen metrics, a stack
 * of live activities that BaseActivity registers, and a five-minute timer that ends the whole
 * process. On startup, attachBaseContext picks and stores a language before the localization
 * delegate wraps the base context. onCreate then records the instance, reads the screen size, sets
 * the thread policy, the downloader, light theme and crash handler, and starts the chat SDK.
 * Activity lookups compare simple class names against the stack, whose index 0 is the newest
 * remaining activity. A static block sets the default pull-to-refresh header and footer for every
 * SmartRefreshLayout.
 */
package com.live.handsomecall.app;

import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatDelegate;

import com.akexorcist.localizationactivity.core.LocalizationApplicationDelegate;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.live.handsomecall.R;
import com.live.handsomecall.activity.LiveStreamPlaySlideActivity;
import com.live.handsomecall.rong.ChatroomKit;
import com.live.handsomecall.rong.RongIMUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.Locale;

import app.util.CrashHandler;
import app.util.ResUtil;

import app.log.AppGlobals;
import app.log.DebugLog;

import app.locale.LocaleHelper;

import com.scwang.smart.refresh.header.ClassicsHeader;

import com.scwang.smart.refresh.layout.listener.DefaultRefreshHeaderCreator;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.footer.ClassicsFooter;

public class App extends Application {

    /**
     * Only one timer is kept; startKillTimer cancels the previous one before replacing it.
     */
    CountDownTimer killTimer;

    private String logTag = "APP";

    /**
     * Assigned in onCreate, so getInstance returns null until the application has been created.
     */
    private static App instance;

    @Override
    public Context getApplicationContext() {
        // Every caller of getApplicationContext receives the context as wrapped by the
        // localization delegate.
        return localizationDelegate.getApplicationContext(super.getApplicationContext());
    }

    /**
     * Created lazily by addActivity and ordered newest first, so isTopActivity and getTopActivity
     * read element 0.
     */
    private ArrayList<Activity> activityStack;

    public static synchronized App getInstance() {
        return instance;
    }

    //application context
    private Context appContext;


    // screen relations metrics region
    public static int screenWidth = -1;
    /**
     * These stay -1 until initScreenMetrics runs in onCreate.
     */
    public static int screenHeight = -1;
    public static float density = -1;
    public static int densityDpi = -1;


    // handler
    public Handler handler;

    //add activity to activity management flow
    public void addActivity(Activity a) {
        if (activityStack == null) {
            activityStack = new ArrayList<Activity>();
        }
        // Inserting at index 0 keeps the list ordered newest first, which the top-activity checks
        // rely on.
        activityStack.add(0, a);
    }

    /** The newest tracked activity, or null. */
    public Activity getTopActivity() {
        return activityStack == null || activityStack.isEmpty() ? null : activityStack.get(0);
    }

    /**
     * Starts the exit countdown only when cz is the top activity and is not
     * LiveStreamPlaySlideActivity. For the live-stream screen nothing happens, and any timer
     * already running is left as it is.
     */
    public void startKillTimer(Class<?> cz) {
        if (!getInstance().isTopActivity(cz)) {
            return;
        }
        if (!TextUtils.equals(cz.getSimpleName(), LiveStreamPlaySlideActivity.class.getSimpleName())) {
            cancelKillTimer();
            // 300000 ms in total with a tick every 1000 ms: onTick logs about 300 times, then
            // onFinish calls exitApp five minutes after the start.
            killTimer = new CountDownTimer(300000, 1000) {
                @Override
                public void onTick(long l) {
                    DebugLog.log("mainActivity countDownKillApp " + l);
                }

                @Override
                public void onFinish() {
                    DebugLog.log("mainActivity countDownKillApp onFinish");
                    getInstance().exitApp();
                }
            }.start();
            DebugLog.log("mainActivity countDownKillApp Start");
        }
    }

    /**
     * The field keeps the cancelled timer object until the next start replaces it.
     */
    public void cancelKillTimer() {
        DebugLog.log("mainActivity closeKillApp");
        if (killTimer != null) {
            killTimer.cancel();
            DebugLog.log("mainActivity countDownKillApp cancel");
        }
    }

    /**
     * True if any tracked activity has the same simple class name as cz, so an activity counts as
     * open until removeActivity drops it in onDestroy.
     */
    public boolean isActivityOpen(Class<?> cz) {
        if (activityStack != null && activityStack.size() > 0) {
            for (int i = 0; i < activityStack.size(); i++) {
                if (TextUtils.equals(activityStack.get(i).getClass().getSimpleName(), cz.getSimpleName()))
                    return true;
            }
        }
        return false;
    }


    //exit all activities
    public void exitApp() {
        DebugLog.log("Hs exitApp");
        if (activityStack != null) {
            // Finishes every tracked activity, newest first, while holding a lock on the list.
            synchronized (activityStack) {
                for (Activity activity : activityStack) {
                    activity.finish();
                    ResUtil.enableFlag = false;
                }
            }
        }
        // Finishing alone only closes the screens; the process is then killed outright, with
        // System.exit as a second exit call.
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }


    //initialize screen
    public void initScreenMetrics() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.density / 1.0F;
        densityDpi = outMetrics.densityDpi;

        // screen width and height initialize
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        // Stores the shorter side as the width whatever the orientation: a landscape display of
        // 2400x1080 gives screenWidth 1080 and screenHeight 2400.
        if (screenWidth > screenHeight) {
            int tmpc = screenWidth;
            screenWidth = screenHeight;
            screenHeight = tmpc;
        }
    }


    // whether the given activity is on top of the stack
    public boolean isTopActivity(Class<?> cls) {
        DebugLog.log("mainActivity");
        if (activityStack != null && activityStack.size() > 0) {
            DebugLog.log("mainActivity == " + activityStack.get(0).getClass().getSimpleName() + " : " + cls.getSimpleName());
            // Compares simple names only, so an activity from another package with the same simple
            // name also counts as top.
            if (TextUtils.equals(activityStack.get(0).getClass().getSimpleName(), cls.getSimpleName())) {
                DebugLog.log("mainActivity == true");
                return true;
            } else {
                DebugLog.log("mainActivity == false");
            }
        } else {
            DebugLog.log("mainActivity == 0");
        }
        return false;
    }

    //remove activity
    public void removeActivity(Activity a) {
        if (activityStack != null) {
            // remove(Object) leaves the list unchanged when a is not tracked.
            activityStack.remove(a);
            DebugLog.log("mainActivity == remove " + a.getClass().getSimpleName() + " size " + activityStack.size());
        }
    }

    /**
     * Created when the field is initialized, before attachBaseContext or getApplicationContext use
     * it.
     */
    LocalizationApplicationDelegate localizationDelegate = new LocalizationApplicationDelegate();

    @Override
    protected void attachBaseContext(Context base) {

        LocaleHelper prefs = new LocaleHelper(base);

        // A default is stored only when the saved language is the empty string: "th" when the
        // device language is Thai, otherwise "en". For example, a device set to "de" gets "en",
        // and later launches keep the saved value.
        if (prefs.getSavedLanguage().equals("")) {
            String lang = Locale.getDefault().getLanguage();
            Log.e("Language", lang);

            if (lang.equals("th")) {
                prefs.saveLanguage("th");
            } else {
                prefs.saveLanguage("en");
            }

        }
        // AppGlobals.defaultValue receives the same saved language that the delegate will apply.
        AppGlobals.defaultValue = prefs.getSavedLanguage();
        super.attachBaseContext(localizationDelegate.attachBaseContext(base));
        // MultiDex.install runs after super.attachBaseContext so that it works on the attached
        // context.
        androidx.multidex.MultiDex.install(this);
    }
    /**
     * Starts the chat room kit with the app key from RongIMUtils, or with a fixed key string when
     * that key is null or empty, and logs which case applied.
     */
    public void initChatSdk(){
        String message;
        if (RongIMUtils.getAppKey()==null||TextUtils.equals("",RongIMUtils.getAppKey())){
            ChatroomKit.init(this,"YOUR_RONG_APP_KEY");
            message="AppKey : Not Update";
        }else {
            ChatroomKit.init(this,RongIMUtils.getAppKey());
            message="AppKey : Update";
        }
        DebugLog.log(message);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        localizationDelegate.onConfigurationChanged(this);
    }

    //Initialize
    @Override
    public void onCreate() {
        super.onCreate();

        DebugLog.log("APP OPEN");
        appContext = this;
        // From here on getInstance works; the crash handler and initChatSdk run later in this
        // method.
        instance = this;
        handler = new Handler();
        initScreenMetrics();

        // A thread policy built with permitAll keeps StrictMode from flagging disk or network work
        // on this thread.
        StrictMode.ThreadPolicy policy = new StrictMode.
                ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        // setDatabaseEnabled(true) lets PRDownloader keep download state in its database.
        PRDownloader.initialize(this, PRDownloaderConfig.newBuilder().setDatabaseEnabled(true).build());
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
        CrashHandler.getInstance().init(this);

        initChatSdk();
    }

    static {
        // Being a static initializer, this registers the creators when App is loaded, before any
        // SmartRefreshLayout is inflated. Each layout gets a ClassicsHeader with white and black
        // primary colors.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            public RefreshHeader createRefreshHeader(Context context, RefreshLayout layout) {
                ClassicsHeader header = new ClassicsHeader(context);
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);
                return header;
            }
        });

        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            public RefreshFooter createRefreshFooter(Context context, RefreshLayout layout) {
                ClassicsFooter footer = new ClassicsFooter(context);
                footer.setSpinnerStyle(SpinnerStyle.Translate);
                // These ClassicsFooter text fields are static, so each new footer overwrites them
                // for all footers in the process, using strings from that context's language.
                ClassicsFooter.REFRESH_FOOTER_PULLING = context.getString(R.string.REFRESH_FOOTER_PULLUP);
                ClassicsFooter.REFRESH_FOOTER_REFRESHING = context.getString(R.string.REFRESH_FOOTER_REFRESHING);
                ClassicsFooter.REFRESH_FOOTER_LOADING = context.getString(R.string.REFRESH_FOOTER_LOADING);
                ClassicsFooter.REFRESH_FOOTER_RELEASE = context.getString(R.string.REFRESH_FOOTER_REFRESHING);
                ClassicsFooter.REFRESH_FOOTER_FINISH = context.getString(R.string.REFRESH_FOOTER_FINISH);
                ClassicsFooter.REFRESH_FOOTER_FAILED = context.getString(R.string.REFRESH_FOOTER_FAILED);
                ClassicsFooter.REFRESH_FOOTER_NOTHING = context.getString(R.string.REFRESH_FOOTER_ALLLOADED);
                layout.setPrimaryColorsId(R.color.white, android.R.color.black);
                return footer;
            }
        });
    }
}
