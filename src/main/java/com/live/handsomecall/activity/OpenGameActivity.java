/*
 * Hosts a web game in a full-screen WebView that loads the "link" extra from the launching intent,
 * locked to the orientation chosen by the "state" extra. onCreate reads the extras, hides the
 * system bars and either starts loadWebPage or, for an empty link, schedules an error dialog that
 * closes the screen. The page can call closeGame through the "android" script bridge to leave. The
 * errorRunnable posted in onCreate is cancelled again in onPause and onDestroy, and the
 * orientation value is carried across recreation through the saved-state bundle.
 */
package com.live.handsomecall.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;

import app.binding.OpenGameActivityBinding;
import app.config.AppPrefs;
import disposal.ResourceHolder;
import app.locale.LocaleHelper;
import app.locale.LocaleWrapper;
import app.log.DebugLog;
import app.log.FileLogger;

public final class OpenGameActivity extends MvpActivity<OpenGameActivityBinding> implements View.OnClickListener {

    public static final Companion Companion = new Companion();

    private final String tag = "OpenGameActivity";
    /**
     * Created in attachBaseContext, which runs before onCreate, and used again in onPause to
     * record the pause time, so it is set before any lifecycle callback reads it.
     */
    private LocaleHelper appPrefs;
    private final Handler handler = new Handler();
    /**
     * Last known configuration orientation: set in onCreate, refreshed in onStart and restored
     * from the "orientation" key after recreation.
     */
    private int orientation;
    /**
     * A single Runnable instance, so the removeCallbacks calls in onPause and onDestroy match the
     * exact object posted in onCreate.
     */
    private final Runnable errorRunnable = () -> showErrorDialog();

    /**
     * Starts as "", so an intent without extras leaves it empty and onCreate shows the error
     * dialog instead of loading a page.
     */
    private String link = "";
    private String pendingType = "";
    private String pendingUrl = "";
    private String pendingTitle = "";
    /**
     * Defaults to "1" (portrait) when no extras arrive; overwritten by the "state" extra, which
     * may be null.
     */
    private String state = "1";
    /**
     * Released in onDestroy along with the WebView.
     */
    private final ResourceHolder resourceHolder = new ResourceHolder();

    // Exposed to the page's scripts under the name "android".
    public final class GameJsInterface {
        private final Context context;

        /**
         * Bridge methods are called on a background thread rather than the UI thread, so the work
         * is posted to the WebView. Inside, the screen is set to portrait, the WebView steps back
         * once, the activity finishes and the top bar is shown again.
         */
        @SuppressLint({"LongLogTag"})
        @JavascriptInterface
        public final void closeGame() {
            Log.e("WebViewJavaScriptInterface", "closeGame");
            WebView webview = binding.webview;
            webview.post(() -> {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                binding.webview.goBack();
                finish();
                binding.trTop.setVisibility(View.VISIBLE);

            });
        }

        public GameJsInterface(Context mContext) {
            this.context = mContext;
        }
    }

    /**
     * Copies the current configuration orientation into the field; called from onStart.
     */
    private final void updateOrientation() {
        int newOrientation = getResources().getConfiguration().orientation;
        if (newOrientation != this.orientation) {
            this.orientation = newOrientation;
        }
    }

    /**
     * Non-cancelable, so the only way out is OK, which finishes the activity. The loading spinner
     * is hidden first so it does not sit under the dialog.
     */
    private void showErrorDialog() {
        hideLoading();
        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        alertDialog.setTitle(getString(R.string.text_error_game_title));
        alertDialog.setMessage(getString(R.string.text_error_game_massage));
        alertDialog.setCancelable(false);
        alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
            public final void onClick(DialogInterface dialogInterface, int i) {
                finish();
            }
        });
        alertDialog.show();
    }

    /**
     * Combines the sticky immersive, stable-layout and hide-navigation/full-screen flags, so the
     * bars stay hidden and only reappear briefly on a swipe.
     */
    public final void hideSystemUi() {
        View decorView = getWindow().getDecorView();

        int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN;

        decorView.setSystemUiVisibility(uiOptions);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.imgBack) {
            finish();
            binding.webview.removeAllViews();
        }
    }

    /**
     * Installs the client, configures settings, registers the script bridge and only then loads
     * the URL, so the page can see the bridge from its first load. Also sets a back-key listener
     * that walks the WebView history.
     */
    private void loadWebPage(String link2) {

        WebViewClient client = new WebViewClient() {
            // Logs the URL and returns shouldBlock's answer; false lets the WebView load the URL
            // itself.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri.parse(url);
                DebugLog.log("url_drect String= " + url);
                return shouldBlock(url);

            }

            // Every URL is left to the WebView itself.
            private boolean shouldBlock(String url) {
                return false;
            }

            // Newer overload taking a request; it applies the same shouldBlock decision to the
            // request URL as a string.
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri url = request.getUrl();
                String url2 = request.getUrl().toString();
                return shouldBlock(url2);
            }

            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                Log.e("error_r", request + " " + error);
            }

            // Logs the status code only when a response object is present.
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
                if (errorResponse != null) {
                    Log.e("error_r2", request + "  " + errorResponse.getStatusCode());
                }
            }

            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }

            // Shows the spinner at each page start; onPageFinished hides it, so the spinner
            // follows every navigation, redirects included.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                hideLoading();
                super.onPageFinished(view, url);
            }

            // Asks the user for each SSL error. The WebView waits on the handler until OK calls
            // proceed or Cancel calls cancel.
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                Log.e("TAG", "onReceivedSslError");
                AlertDialog alertDialog = new AlertDialog.Builder(OpenGameActivity.this).create();
                int primaryError = error.getPrimaryError();
                // Maps primary error 0 to "not yet valid", 1 to "expired", 2 to "hostname
                // mismatch" and 3 to "authority not trusted"; any other code, for example 5, gets
                // the generic "Certificate error."
                if (primaryError == 0) {
                    message = "The certificate is not yet valid.";
                } else if (primaryError == 1) {
                    message = "The certificate has expired.";
                } else if (primaryError == 2) {
                    message = "The certificate Hostname mismatch.";
                } else if (primaryError != 3) {
                    message = "Certificate error.";
                } else {
                    message = "The certificate authority is not trusted.";
                }
                alertDialog.setMessage(message + " Do you want to continue anyway?");
                alertDialog.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Log.d("CHECK", "Button ok pressed");
                        handler.proceed();
                    }
                });
                alertDialog.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {
                    public final void onClick(DialogInterface dialogInterface, int i) {
                        Log.d("CHECK", "Button cancel pressed");
                        handler.cancel();
                    }

                });
                alertDialog.show();

            }
        };
        binding.webview.setWebViewClient(client);
        // JavaScript and DOM storage are enabled because the game page runs as a script app; file
        // access is turned off.
        binding.webview.getSettings().setJavaScriptEnabled(true);
        binding.webview.getSettings().setAllowFileAccess(false);
        binding.webview.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        binding.webview.getSettings().setUseWideViewPort(true);
        binding.webview.getSettings().setLoadWithOverviewMode(true);
        binding.webview.getSettings().setDisplayZoomControls(false);
        binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        binding.webview.getSettings().setSaveFormData(true);
        binding.webview.getSettings().setGeolocationEnabled(true);
        binding.webview.getSettings().setDomStorageEnabled(true);
        binding.webview.getSettings().setSupportMultipleWindows(false);
        // The bridge object is exposed as window.android, so the page calls android.closeGame().
        binding.webview.addJavascriptInterface(new GameJsInterface(this), "android");

        binding.webview.setInitialScale(1);
        binding.webview.loadUrl(link2);

        // Consumes back only on key release and only while the WebView has history; otherwise it
        // returns false and the key falls through to the activity.
        binding.webview.setOnKeyListener((View v, int keyCode, KeyEvent event) -> {
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_UP && binding.webview.canGoBack()) {
                binding.webview.goBack();
                return true;
            }
            return false;
        });
    }

    /**
     * Wraps the base context with the saved language so resources and strings resolve in that
     * locale; it keeps the LocaleHelper for later use in onPause.
     */
    protected void attachBaseContext(Context newBase) {
        appPrefs = new LocaleHelper(newBase);
        ContextWrapper context = LocaleWrapper.wrap(newBase, this.appPrefs.getSettingLanguage());
        super.attachBaseContext(context);
    }

    protected void startLoad() {
    }

    public OpenGameActivityBinding getViewBinding() {
        OpenGameActivityBinding inflate = OpenGameActivityBinding.inflate(getLayoutInflater());
        return inflate;
    }

    public final void hideLoading() {
        binding.progressView.hide();
    }

    protected void initData(Bundle savedInstanceState) {
    }

    public final void setUpClickListeners() {
        binding.imgBack.setOnClickListener(this);
    }

    public final void showLoading() {
        binding.progressView.show();
    }

    /**
     * All screen setup sits inside the fresh-start branch. After recreation with saved state, only
     * the base onCreate runs here.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DebugLog.log("a open game");
        FileLogger.writeLogPair("a open game", "");

        if (savedInstanceState == null) {
            this.orientation = getResources().getConfiguration().orientation;
            getWindow().addFlags(128);
            setContentView(binding.getRoot());

            hideSystemUi();

            AppPrefs.emptyTextAlt = AppPrefs.pageGame;

            Bundle extras = getIntent().getExtras();
            // A missing "state" key gives null, which matches neither "1" nor "2" and so falls to
            // portrait.
            if (extras != null) {
                this.link = extras.getString("link");
                this.state = extras.getString("state");
                DebugLog.log("ActivityGame  " + this.link);
                DebugLog.log("ActivityGame  " + this.orientation);
            }

            // "2" means landscape; anything else is portrait.
            if ("1".equals(state)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else if ("2".equals(state)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            setUpClickListeners();

            // An empty link, for example when no extras arrive, shows the error dialog after 1500
            // ms. A null link, when extras exist but lack "link", does nothing, and any other
            // value is loaded.
            if ("".equals(this.link)) {
                this.handler.postDelayed(this.errorRunnable, 1500);
            } else if (this.link != null) {
                loadWebPage(this.link);
            }
        }

    }

    protected void onStart() {
        super.onStart();
        updateOrientation();
    }

    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Bundle.getInt returns 0 when the "orientation" key is absent.
        this.orientation = savedInstanceState.getInt("orientation");
    }

    /**
     * Uses the persistable overload, so the orientation key is written only when the framework
     * calls this variant.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        outState.putInt("orientation", this.orientation);
    }

    /**
     * The pending error dialog is cancelled so it cannot run against a finished activity.
     */
    protected void onDestroy() {
        super.onDestroy();

        binding.webview.destroy();
        binding.webview.removeAllViews();
        this.resourceHolder.release();
        this.handler.removeCallbacks(this.errorRunnable);
    }

    /**
     * For key code 4, the WebView's child views are cleared before the default handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == 4) {
            binding.webview.removeAllViews();
        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Cancelling the runnable here means the error dialog only appears if the activity stays in
     * the foreground for the full 1500 ms.
     */
    protected void onPause() {
        super.onPause();
        this.appPrefs.setLastPauseTime(System.currentTimeMillis());

        this.handler.removeCallbacks(this.errorRunnable);
    }

    public <B> void onSuccess(String operation, B data) {
    }

    public static final class Companion {
        private Companion() {
        }
    }
}
