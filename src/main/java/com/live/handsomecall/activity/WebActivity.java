/*
 * Hosts a WebView that loads the "link" intent extra, with JavaScript, DOM storage and geolocation
 * enabled, and takes its title from the "title" extra. A "share" tag recolours the title bar and
 * status bar. The WebViewClient intercepts every navigation. Store links go to the Play Store app,
 * android_share: links are parsed into shareData, Facebook and LINE links open in external apps,
 * and all other URLs load in the same view. The back key walks the WebView history before leaving
 * the screen.
 */
package com.live.handsomecall.activity;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpActivity;
import com.live.handsomecall.bean.ShareBean;

import app.binding.ActivityWebBinding;
import app.ui.OpenWebFragment;
import app.util.StatusBarUtils;

public class WebActivity extends MvpActivity<ActivityWebBinding> {

    private ShareBean.DataBean shareData;
    private String currentUrl;

    /**
     * The GET_ACTIVITIES flag only shapes the lookup. The result depends solely on whether
     * NameNotFoundException is thrown.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public ActivityWebBinding getViewBinding() {
        return ActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initData(Bundle bundle) {
        String stringExtra = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(stringExtra)) {
            setTitle(stringExtra);
        }
        boolean isShareWeb = TextUtils.equals(getIntent().getStringExtra("tag"), "share");
        if (isShareWeb) {
            mTitleBar.setThemColor(Color.WHITE);
            mTitleBar.setTitleBackGround(R.color.AC51E9);
            StatusBarUtils.setColor(this, getResources().getColor(R.color.AC51E9), 1.0f);
        }
        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        String stringExtra2 = getIntent().getStringExtra("link");
        binding.webView.loadUrl(stringExtra2);
        binding.webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    final AlertDialog create = new AlertDialog.Builder(mContext).create();
                    int errorCode = webResourceError.getErrorCode();
                    String errorMessage;
                    switch (errorCode) {
                        case 0:
                            errorMessage = "The certificate is not yet valid.";
                            break;
                        case 1:
                            errorMessage = "The certificate has expired.";
                            break;
                        case 2:
                            errorMessage = "The certificate Hostname mismatch.";
                            break;
                        case 3:
                            errorMessage = "The certificate authority is not trusted.";
                            break;
                        default:
                            return;
                    }
                    create.setMessage(errorMessage + " Do you want to continue anyway?");
                    create.setButton(DialogInterface.BUTTON_POSITIVE, "OK", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.d("CHECK", "Button ok pressed");
                        }
                    });

                    create.setButton(DialogInterface.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            Log.d("CHECK", "Button cancel pressed");
                        }
                    });
                    create.show();
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                currentUrl = str;
                // The title comes from page names in the URL and is set before routing, so it
                // changes even for links that leave the app.
                if (str.contains("invite.html")) {
                    setTitle("\u7d2f\u8ba1\u9080\u8bf7");
                } else if (str.contains("award_details.html")) {
                    setTitle("\u7d2f\u8ba1\u5956\u52b1");
                }
                // Market links: when the Play Store package is present, an explicit intent opens
                // this app's own details page, whatever app the link named. Otherwise the raw link
                // is opened with any handler. ActivityNotFoundException retries with the raw link,
                // and any further failure is only printed.
                if (str.contains("play.google.com") || str.contains("market://details")) {
                    try {
                        if (isPackageInstalled(mContext, "com.android.vending")) {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse("market://details?id=" + mContext.getPackageName()));
                            intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                            mContext.startActivity(intent);
                        } else {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                        }
                    } catch (ActivityNotFoundException e) {
                        try {
                            mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                        } catch (ActivityNotFoundException e3) {
                            e3.printStackTrace();
                        }
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                } else if (str.contains("android_share:")) {
                    // The fixed share prefix is stripped, and the link is everything after
                    // "&webpageUrl=" (12 characters). Example: "title=A&webpageUrl=u" gives the
                    // link "u". Without that marker, indexOf returns -1 and the link starts at
                    // index 11. The parts split on & then fill the title, summary and image.
                    String substring = str.replace("http://app.example/share/android_share://?", "");
                    shareData = new ShareBean.DataBean();
                    shareData.setLink(substring.substring(substring.indexOf("&webpageUrl=") + 12, substring.length()));
                    String[] split = substring.split("&");
                    for (int i = 0; i < split.length; i++) {
                        if (split[i].contains("title=")) {
                            shareData.setTitel(split[i].replace("title=", ""));
                        } else if (split[i].contains("descr=")) {
                            shareData.setSummary(split[i].replace("descr=", ""));
                        } else if (split[i].contains("thumImage=")) {
                            shareData.setImg(split[i].replace("thumImage=", ""));
                        }
                    }
                } else if (str.contains("facebook") || OpenWebFragment.isLineLink(str)) {
                    // Any URL containing "facebook" anywhere, including its path or query, and
                    // any LINE link are handed to an external app.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(str)));
                } else {
                    webView.loadUrl(str);
                }
                return true;
            }
        });
        // Only the back key's ACTION_DOWN (0) is consumed, and only when history exists. Otherwise
        // the key passes on and the activity handles back normally.
        binding.webView.setOnKeyListener(new View.OnKeyListener() {

            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                if (keyEvent.getAction() == 0 && i == KeyEvent.KEYCODE_BACK && binding.webView.canGoBack()) {
                    binding.webView.goBack();
                    return true;
                }
                return false;
            }
        });
        if (isShareWeb) {
            startLoad();
        }
    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initEvent() {
        super.initEvent();
    }

    @Override
    public <B> void onSuccess(String url, B bean) {
    }
}
