/*
 * Shows a titled in-app browser for the "link" intent extra, with back, undo, forward and home
 * buttons. initData takes the link, title and optional "type" from the extras and appends an
 * encoded query carrying the user identity and a server flag. It then loads the result through
 * loadUrl, which configures the WebView and installs a client that handles every navigation. The
 * finished link is kept so the home button can reload it, and store, Facebook and Line links are
 * handed to other apps.
 */
package com.live.handsomecall.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;

import app.binding.OpenWebActivityBinding;
import app.config.ServerUrls;
import app.config.UserSession;
import app.locale.LocaleHelper;
import app.locale.LocaleWrapper;
import app.log.DebugLog;
import app.log.FileLogger;
import app.ui.OpenWebFragment;
import app.util.RequestParams;

public final class OpenWebActivity extends MvpActivity<OpenWebActivityBinding> implements View.OnClickListener {
    /**
     * "game_center" switches the appended query from user_id to user_uid; any other value, or
     * none, uses user_id.
     */
    private String type = "";
    /**
     * Holds the full URL including the appended query after initData, and is what the home button
     * reloads.
     */
    private String link = "";
    private Animation slideOutLeftAnim, slideOutRightAnim, fadeInAnim;

    /**
     * Shows the activity title in the header. Selecting the view lets it scroll when the layout
     * gives it marquee ellipsizing.
     */
    public final void updateTitle() {
        this.binding.tvTitle.setText(getTitle());
        this.binding.tvTitle.setSelected(true);
    }

    protected void attachBaseContext(Context newBase) {
        ContextWrapper context = LocaleWrapper.wrap(newBase, new LocaleHelper(newBase).getSettingLanguage());
        super.attachBaseContext(context);
    }

    /**
     * Returns true unless the package manager throws NameNotFoundException for the name.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        boolean installed = true;

        try {
            packageManager.getPackageInfo(packageName, 1);
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    protected void startLoad() {
    }

    public OpenWebActivityBinding getViewBinding() {
        OpenWebActivityBinding inflate = OpenWebActivityBinding.inflate(getLayoutInflater());
        return inflate;
    }

    public final void hideLoading() {
        this.binding.progressView.hide();
    }

    public final void showLoading() {
        this.binding.progressView.show();
    }

    /**
     * String.valueOf turns a missing "link" or "type" into the text "null" rather than a null
     * reference. The title is set before updateTitle copies it to the header.
     */
    protected void initData(Bundle savedInstanceState) {
        DebugLog.log("a open web");
        FileLogger.writeLogPair("a open web", "");

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            this.link = String.valueOf(extras.getString("link"));
            setTitle(extras.getString("title"));
            if (extras.containsKey("type")) {
                this.type = String.valueOf(extras.getString("type"));
            }
        }

        updateTitle();

        String server_type;
        // Any base URL containing "test" sends server_type 0; every other URL sends 1.
        if (ServerUrls.getBaseUrl().contains("test")) {
            server_type = "0";
        } else {
            server_type = "1";
        }

        if ("game_center".equals(this.type)) {
            // For example, with type "game_center", a uid of 42 and a non-test server,
            // RequestParams.encode receives "?user_uid=42&server_type=1", and its result is
            // appended to the link.
            this.link += RequestParams.encode("?user_uid=" + UserSession.getUserUid() + "&server_type=" + server_type);
        } else {
            this.link += RequestParams.encode("?user_id=" + UserSession.getUserId() + "&server_type=" + server_type);
        }

        DebugLog.log("OpenWebActivity : " + this.link);
        loadUrl(this.link);

        // Animations for the undo, forward and home buttons; they are loaded here so onClick can
        // reuse them.
        slideOutLeftAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_left);
        slideOutRightAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_rigth);
        fadeInAnim = AnimationUtils.loadAnimation(this, R.anim.fadein);
    }

    /**
     * Applies the same settings as the game screen but without a script bridge, then loads the
     * URL.
     */
    private void loadUrl(String url) {

        WebViewClient client = new WebViewClient() {
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
            }

            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
                super.onReceivedHttpError(view, request, errorResponse);
            }

            // Shows the spinner at each page start; onPageFinished hides it again.
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                showLoading();
                super.onPageStarted(view, url, favicon);
            }

            public void onPageFinished(WebView view, String url) {
                hideLoading();
                DebugLog.log("url_finis onPageFinished " + url);
                super.onPageFinished(view, url);
            }

            // Each SSL error gets a dialog. OK calls proceed and Cancel calls cancel on the
            // handler the WebView is waiting on.
            public void onReceivedSslError(WebView view, final SslErrorHandler handler, SslError error) {
                String message;
                Log.e("TAG", "onReceivedSslError");
                AlertDialog alertDialog = new AlertDialog.Builder(OpenWebActivity.this).create();
                int primaryError = error.getPrimaryError();
                // Maps 0, 1, 2 and 3 to the matching messages; any other code gets the generic
                // text.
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

            // Always returns true, so the WebView never navigates on its own. Ordinary links are
            // reloaded through view.loadUrl, and store, Facebook and Line links leave the app.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                String strUrl = url;
                DebugLog.log("url_finis shouldOverrideUrlLoading " + strUrl);

                // Store links go to the Play Store app when it is installed.
                if (strUrl.contains("play.google.com") || strUrl.contains("market://details")) {
                    try {
                        // With the Play Store installed, the intent opens this app's own package
                        // page in it, whatever id the clicked link names; without it, the clicked
                        // URL goes to any viewer.
                        if (OpenWebActivity.this.isPackageInstalled(OpenWebActivity.this.mContext, "com.android.vending")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Context activityContext = mContext;
                            intent.setData(Uri.parse("market://details?id=" + activityContext.getPackageName()));
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            OpenWebActivity.this.startActivity(intent);
                        } else {
                            Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
                            OpenWebActivity.this.startActivity(intent1);
                        }
                    } catch (ActivityNotFoundException e) {
                        Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
                        try {
                            OpenWebActivity.this.startActivity(intent1);
                        } catch (ActivityNotFoundException e2) {
                            e2.printStackTrace();
                        }
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Matches any URL containing "facebook", plus whatever
                    // OpenWebFragment.isLineLink accepts, and opens them in an outside app.
                    if (strUrl.contains("facebook") || OpenWebFragment.isLineLink(strUrl)) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
                        OpenWebActivity.this.startActivity(intent);
                    } else {
                        view.loadUrl(strUrl);
                    }
                }
                return true;
            }
        };

        this.binding.webview.setWebViewClient(client);
        this.binding.webview.getSettings().setJavaScriptEnabled(true);
        this.binding.webview.getSettings().setAllowFileAccess(false);
        this.binding.webview.getSettings().setBuiltInZoomControls(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            this.binding.webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        this.binding.webview.getSettings().setDisplayZoomControls(false);
        this.binding.webview.getSettings().setUseWideViewPort(true);
        this.binding.webview.getSettings().setLoadWithOverviewMode(true);
        this.binding.webview.getSettings().setUseWideViewPort(true);
        this.binding.webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        this.binding.webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        this.binding.webview.getSettings().setGeolocationEnabled(true);
        this.binding.webview.getSettings().setDomStorageEnabled(true);
        this.binding.webview.getSettings().setSupportMultipleWindows(false);

        this.binding.webview.loadUrl(url);
    }

    /**
     * imgBack walks back one page while there is history and otherwise closes the screen. Undo and
     * next animate their button and step only when history allows it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imgBack:
                if (this.binding.webview.canGoBack()) {
                    (this.binding.webview).goBack();
                    return;
                } else {
                    finish();
                    this.binding.webview.removeAllViews();
                    return;
                }

            case R.id.btnUndo:
                this.binding.btnUndo.startAnimation(slideOutLeftAnim);
                if (this.binding.webview.canGoBack()) {
                    (this.binding.webview).goBack();
                }
                break;
            case R.id.btnNext:
                this.binding.btnNext.startAnimation(slideOutRightAnim);
                if (this.binding.webview.canGoForward()) {
                    (this.binding.webview).goForward();
                }
                break;

            case R.id.btnHome:
                // Reloads the stored link with its query, not the page first loaded after
                // redirects.
                this.binding.btnHome.startAnimation(fadeInAnim);
                (this.binding.webview).loadUrl(link);
                break;


            default:
                break;
        }
    }


    protected void onDestroy() {
        super.onDestroy();
        (this.binding.webview).destroy();
        (this.binding.webview).removeAllViews();
    }

    /**
     * For key code 4, the WebView is destroyed and emptied before the default handling runs.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == 4) {
            (this.binding.webview).destroy();
            (this.binding.webview).removeAllViews();
        }
        return super.onKeyDown(keyCode, event);
    }

    public <B> void onSuccess(String operation, B data) {
    }

    @Override
    protected void setUpViewButton() {
        super.setUpViewButton();
        binding.imgBack.setOnClickListener(this);
        binding.btnUndo.setOnClickListener(this);
        binding.btnHome.setOnClickListener(this);
        binding.btnNext.setOnClickListener(this);
    }
}
