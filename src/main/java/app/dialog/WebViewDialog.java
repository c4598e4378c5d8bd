/*
 * Shows a non-cancellable dialog with a WebView that loads the push URL from ServerUrls, plus
 * agree and exit buttons that notify a WebDialogListener and then close. The WebView client takes
 * over every navigation. Store links go to the Play Store app or a viewer, facebook and Line links
 * go to an external viewer, and anything else is loaded back into the same WebView. On API 23 and
 * up, a failed main-frame load pops an alert with a short message.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.live.handsomecall.R;

import app.binding.DialogAgeRestrictedBinding;
import app.config.ServerUrls;
import app.ui.OpenWebFragment;

import kotlin.text.StringsKt;

public final class WebViewDialog extends Dialog {

    public interface WebDialogListener {
        public void onConfirm();

        public void onCancel();
    }

    /**
     * Required by the constructor and never reassigned, so the button handlers call it without a
     * null check.
     */
    private final WebDialogListener listener;

    private DialogAgeRestrictedBinding binding;

    public WebViewDialog(@NonNull Context context, @NonNull WebDialogListener onDialogListener) {
        super(context, R.style.dialog);
        this.listener = onDialogListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogAgeRestrictedBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setCancelable(false);

        // A wide viewport with overview mode scales the page to the dialog's width; JavaScript and
        // DOM storage are enabled for the loaded page.
        WebSettings webSettings = binding.webview.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);
        if (binding.webview != null) {
            binding.webview.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // Shown once per failed main-frame load, with the load error's own description
                    // for codes not listed. Both buttons just log, so the page and navigation stay
                    // as they are.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                        // isForMainFrame and the WebResourceError accessors are API 23 calls,
                        // which is why the version check comes first. Failures of subresources,
                        // such as images, never raise the alert.
                        AlertDialog alertDialog = new AlertDialog.Builder(getContext()).create();
                        String message = String.valueOf(error.getDescription());
                        switch (error.getErrorCode()) {
                            case WebViewClient.ERROR_HOST_LOOKUP -> message = "The server could not be found.";
                            case WebViewClient.ERROR_CONNECT -> message = "Could not connect to the server.";
                            case WebViewClient.ERROR_TIMEOUT -> message = "The connection timed out.";
                            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE -> message = "A secure connection could not be established.";
                        }
                        alertDialog.setMessage(message);
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> {
                            Log.d("CHECK", "Button ok pressed");
                        });
                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> {
                            Log.d("CHECK", "Button cancel pressed");
                        });
                        alertDialog.show();
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (StringsKt.contains(url, "play.google.com", false) || StringsKt.contains(url, "market://details", false)) {
                        try {
                            // When the Play Store package is present, the intent opens this app's
                            // own listing by its package name rather than the tapped URL, and it
                            // targets the store's activity class directly.
                            if (isPackageInstalled(getContext(), "com.android.vending")) {
                                Intent intent = new Intent("android.intent.action.VIEW");
                                intent.setData(Uri.parse("market://details?id=" + getContext().getPackageName()));
                                intent.setClassName("com.android.vending", "com.android.vending.AssetBrowserActivity");
                                getContext().startActivity(intent);
                            } else {
                                getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            }
                        } catch (ActivityNotFoundException exception) {
                            try {
                                getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            exception.printStackTrace();
                        } catch (Exception exception) {
                            exception.printStackTrace();
                        }
                    } else if (StringsKt.contains(url, "facebook", false) || OpenWebFragment.isLineLink(url)) {
                        // facebook URLs, and those that OpenWebFragment.isLineLink accepts, are
                        // opened outside the WebView with a VIEW intent.
                        getContext().startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                    } else if (view != null) {
                        // Any other URL is loaded into the same WebView; if the view is null, the
                        // navigation is simply dropped.
                        view.loadUrl(url);
                    }
                    return true;
                }
            });
        }
        if (binding != null) {
            if (binding.webview != null) {
                binding.webview.loadUrl(ServerUrls.getPushUrl());
            }
        }

        if (binding != null) {
            if (binding.btnAgree != null) {
                // Both buttons report to the listener before dismissing, since the dialog cannot
                // be cancelled any other way.
                binding.btnAgree.setOnClickListener(v -> {
                    listener.onConfirm();
                    dismiss();
                });
            }
        }
        if (binding != null) {
            if (binding.btnExit != null) {
                binding.btnExit.setOnClickListener(v -> {
                    listener.onCancel();
                    dismiss();
                });
            }
        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when the package is absent, and that is turned
     * into false; a successful lookup means the package is installed.
     */
    private boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

}
