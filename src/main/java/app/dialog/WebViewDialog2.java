/*
 * onCreate builds the page address from the stored URL plus a query made by RequestParams.build
 * from the session user id. When roomId is not empty, the query also carries the room and
 * live-user ids. The page loads in a WebView with JavaScript, DOM storage and geolocation turned
 * on. The WebViewClient toggles the loading indicator, shows an alert for main-frame errors and
 * routes every link it sees. The back key returns to the starting page before the dialog handles
 * it, and the owner calls destroyWebView to release the WebView.
 */
package app.dialog;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.live.handsomecall.R;

import app.binding.WebDialogBinding;
import app.config.UserSession;
import app.locale.LocaleHelper;
import app.log.DebugLog;
import app.ui.OpenWebFragment;
import app.util.RequestParams;

/**
 * Hosts a WebView on the given URL with the user id appended, plus room and live-user ids when a
 * room id is given. Play Store links are sent to the store app, and links containing "facebook" and
 * LINE links go to an outside app.
 */
public class WebViewDialog2 extends Dialog {
    private WebDialogBinding binding;

    /**
     * Overwritten in onCreate with the query appended, and onBackKey compares against that full
     * address.
     */
    private String url = "";
    private String title = "";
    /**
     * Must not be null, since onCreate calls equals on it; an empty string selects the query with
     * only the user id.
     */
    private String roomId = "";
    private String liveUserId = "";
    private Context context;
    private LocaleHelper sessionManager;
    public WebViewDialog2(@NonNull Context context, String dialog_title, String dialog_url, String room_id, String live_user_id) {
        super(context, R.style.dialog2);
        this.context = context;
        this.title = dialog_title;
        this.url = dialog_url;
        this.roomId = room_id;
        this.liveUserId = live_user_id;
    }

    private void onCloseClick(View v) {
        dismiss();
    }

    private boolean onBackKey(View v, int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled, so the matching key-up does not trigger a
        // second reload.
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {

            WebView webView = binding.webView;
            // If the WebView has moved away from the starting address, it reloads that address and
            // consumes the key. On the starting page it returns false, so the back press goes on
            // to the dialog.
            if (!url.equals(webView.getOriginalUrl())) {
                webView.loadUrl(url);
                return true;
            }

        }
        return false;
    }


    @SuppressLint({"SetJavaScriptEnabled", "ClickableViewAccessibility"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        sessionManager = new LocaleHelper(context);
        // With roomId "" only user_id is sent; otherwise room_id and user_live_id follow it.
        if (roomId.equals("")){
            url = url + RequestParams.build("?user_id=" + UserSession.getUserId());
        } else {
            url = url + RequestParams.build("?user_id=" + UserSession.getUserId() + "&room_id=" + roomId + "&user_live_id=" + liveUserId);
        }
        DebugLog.log("WebDialog " + url);

        binding.titleText.setText(title);

        binding.closeButton.setOnClickListener(this::onCloseClick);

        WebSettings webSettings = binding.webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSaveFormData(true);
        webSettings.setJavaScriptEnabled(true);
        // Below required for geolocation
        webSettings.setGeolocationEnabled(true);

        webSettings.setDomStorageEnabled(true);
        webSettings.setSupportMultipleWindows(false);

        binding.webView.loadUrl(url);

        binding.webView.setWebViewClient(new WebViewClient(){
            private void press_button_ok(DialogInterface dialog, int which) {
                Log.d("CHECK", "Button ok pressed");
            }

            private void press_button_cancel(DialogInterface dialog, int which) {
                Log.d("CHECK", "Button cancel pressed");
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                binding.loadingIndicator.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                binding.loadingIndicator.setVisibility(View.VISIBLE);
            }



            @TargetApi(Build.VERSION_CODES.M)
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);

                // Only errors on the main page raise an alert, so failed images or scripts stay
                // silent; isForMainFrame needs API 23.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {

                    final AlertDialog alertDialog = new AlertDialog.Builder(context).create();
                    String message = "";
                    switch (error.getErrorCode()) {
                        case WebViewClient.ERROR_HOST_LOOKUP:
                            message = "The server could not be found.";
                            break;
                        case WebViewClient.ERROR_CONNECT:
                            message = "Could not connect to the server.";
                            break;
                        case WebViewClient.ERROR_TIMEOUT:
                            message = "The connection timed out.";
                            break;
                        case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                            message = "A secure connection could not be established.";
                            break;
                        default:
                            // Other codes fall back to the WebView's own error description.
                            message = String.valueOf(error.getDescription());
                            break;
                    }

                    alertDialog.setMessage(message);
                    // Both buttons only log, and the alert closes on either one while the page
                    // stays as it is.
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK", (dialog, which) -> press_button_ok(dialog, which));

                    alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel", (dialog, which) -> press_button_cancel(dialog, which));

                    alertDialog.show();
                }

            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Any URL naming the Play Store is handled outside the WebView.
                if (url.contains("play.google.com") || url.contains("market://details")) {

                    try {
                        // When the Play Store app exists, the intent opens the listing for this
                        // app's own package rather than the tapped link. Otherwise the link itself
                        // is opened with ACTION_VIEW.
                        if (isPackageInstalled(context, "com.android.vending")) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(
                                    "market://details?id=" + context.getPackageName()));
                            intent.setClassName("com.android.vending",
                                    "com.android.vending.AssetBrowserActivity");
                            context.startActivity(intent);
                        } else {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        }
                    } catch (ActivityNotFoundException anfe) {
                        // If the store activity cannot be found, it retries with the raw link; a
                        // second failure is only logged.
                        try {
                            context.startActivity(new Intent(Intent.ACTION_VIEW,
                                    Uri.parse(url)));
                        } catch (ActivityNotFoundException e) {
                            e.printStackTrace();
                        }
                        anfe.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (url.contains("facebook") || OpenWebFragment.isLineLink(url)) {
                    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    context.startActivity(browserIntent);
                } else {
                    // All other links stay in this WebView. Because the method always returns
                    // true, navigation happens only through this loadUrl.
                    view.loadUrl(url);
                }

                return true;
            }

        });

        binding.webView.setOnKeyListener(this::onBackKey);

        binding.dismissArea.setOnClickListener(v -> dismiss());

    }

    /**
     * Looks the package up by name and returns false on NameNotFoundException, meaning the package
     * is not installed.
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

    public void destroyWebView(){
        // Releases the WebView, which must not be used afterwards, so call this only once the
        // dialog is finished.
        binding.webView.destroy();
    }

}
