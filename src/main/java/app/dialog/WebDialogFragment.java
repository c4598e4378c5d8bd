/*
 * A non-cancelable dialog fragment loads a web page in a WebView and offers confirm and cancel
 * buttons. Factory packs the title and page address into the arguments bundle and passes the
 * listener through the constructor. onCreateDialog supplies a transparent full-screen window,
 * onCreateView inflates the binding, and onViewCreated builds the address, configures the WebView
 * and installs a client before loading. That client reports main-frame errors in an alert and
 * sends store, facebook and LINE links outside. Both buttons notify the optional listener and then
 * dismiss.
 */
package app.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import app.binding.WebDialogBinding;
import app.config.UserSession;
import app.log.DebugLog;
import app.locale.LocaleHelper;
import app.ui.OpenWebFragment;
import app.util.RequestParams;

import com.live.handsomecall.R;

public final class WebDialogFragment extends DialogFragment {
    /**
     * These keys are shared between Factory.create and onViewCreated; changing one side alone
     * breaks the lookup.
     */
    private static final String KEY_TITLE = "KEY_TITLE";
    private static final String KEY_WEB = "KEY_WEB";
    /**
     * The single shared factory; its private constructor leaves this field and newInstance as the
     * only ways to use it.
     */
    public static final Factory factory = new Factory();

    private WebDialogBinding binding;
    /**
     * Null when the fragment was recreated by the system; both button handlers then only dismiss.
     */
    private final OnDialogListener listener;

    /**
     * Fragments need a public no-argument constructor for system recreation; this path leaves the
     * listener null.
     */
    public WebDialogFragment() {
        this(null);
    }

    public WebDialogFragment(OnDialogListener onDialogListener) {
        super();
        this.listener = onDialogListener;
    }

    /**
     * The listener runs before dismiss, so it still sees the fragment attached.
     */
    private void onConfirmClicked() {
        if (listener != null) {
            listener.onConfirm();
        }
        dismiss();
    }

    private void onCancelClicked() {
        if (listener != null) {
            listener.onCancel();
        }
        dismiss();
    }

    /**
     * Relies on getPackageInfo throwing NameNotFoundException for a package that is not installed.
     */
    private boolean checkPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(packageName, 1);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }

        return installed;
    }

    public static WebDialogFragment newInstance(String title, String contentHtmlUrl, OnDialogListener onDialogListener) {
        return factory.create(title, contentHtmlUrl, onDialogListener);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The dialog built by super is discarded and replaced by one using the dialogFull style;
        // the transparent window background lets the layout draw its own.
        super.onCreateDialog(savedInstanceState);
        // Set transparent background
        Dialog dialogFragment =
                new Dialog(requireContext(), R.style.dialogFull); //requireContext() provide context

        dialogFragment.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // ADJUST_PAN pans the window instead of resizing it when the keyboard opens, so the web
        // content keeps its size.
        dialogFragment.getWindow()
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);

        return dialogFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = WebDialogBinding.inflate(inflater, container, false);
        return binding != null ? binding.getRoot() : null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With cancelable off, back presses and outside touches do not close the fragment; only
        // the two buttons do.
        setCancelable(false);

        requireArguments().getString(KEY_TITLE, "");
        // requireArguments throws if no bundle was set, so the fragment must come from
        // Factory.create or newInstance; a missing address yields "", leaving only the encoded
        // query.
        String urlWeb = requireArguments().getString(KEY_WEB, "");
        new LocaleHelper(getActivity());
        // The whole query, including "?" and "user_id=", is passed through RequestParams.encode
        // and then appended. For user id 42 the result is the page address followed by whatever
        // encode returns for "?user_id=42".
        String url = urlWeb + RequestParams.encode("?user_id=" + UserSession.getUserId());

        DebugLog.log("WebDialog = " + url);

        if (binding != null && binding.confirmButton != null) {
            binding.confirmButton.setOnClickListener(v -> onConfirmClicked());
        }
        if (binding != null && binding.cancelButton != null) {
            binding.cancelButton.setOnClickListener(v -> onCancelClicked());
        }

        WebSettings settings = binding != null && binding.webView != null ? binding.webView.getSettings() : null;
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        // Wide viewport plus overview mode lays the page out at its declared viewport width and
        // zooms out to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setSaveFormData(true);
        // Pages may run scripts, keep DOM storage and request location.
        settings.setJavaScriptEnabled(true);
        settings.setGeolocationEnabled(true);
        settings.setDomStorageEnabled(true);

        // With multiple windows off, links that ask for a new window are not given a separate
        // window.
        settings.setSupportMultipleWindows(false);

        WebView webView = binding != null ? binding.webView : null;
        if (webView != null) {
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                    super.onReceivedError(view, request, error);
                    // isForMainFrame and this overload require API 23. Failures of subresources
                    // such as images are ignored, so only a failed page load raises the alert.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && request.isForMainFrame()) {
                        AlertDialog alertDialog = new AlertDialog.Builder(WebDialogFragment.this.getContext()).create();

                        int certificateErrorCode = error.getErrorCode();
                        String certificateErrorMessage;

                        // Four known error codes get fixed texts, and others fall back to the
                        // system description; a timeout, for example, shows "The connection timed
                        // out. Please try again later."
                        switch (certificateErrorCode) {
                            case WebViewClient.ERROR_HOST_LOOKUP:
                                certificateErrorMessage = "The server could not be found.";
                                break;
                            case WebViewClient.ERROR_CONNECT:
                                certificateErrorMessage = "Could not connect to the server.";
                                break;
                            case WebViewClient.ERROR_TIMEOUT:
                                certificateErrorMessage = "The connection timed out.";
                                break;
                            case WebViewClient.ERROR_FAILED_SSL_HANDSHAKE:
                                certificateErrorMessage = "The secure connection failed.";
                                break;
                            default:
                                certificateErrorMessage = "Page load error: " + error.getDescription() + ".";
                                break;
                        }
                        certificateErrorMessage += " Please try again later.";

                        alertDialog.setMessage(certificateErrorMessage);

                        // Both alert buttons only log; the alert closes on either press and leaves
                        // the web dialog open.
                        alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "OK",
                                (dialog, which) -> Log.d("CHECK", "Button ok pressed"));

                        alertDialog.setButton(AlertDialog.BUTTON_NEGATIVE, "Cancel",
                                (dialog, which) -> Log.d("CHECK", "Button cancel pressed"));

                        alertDialog.show();
                    }
                }

                //If you will not use this method url links are open in new browser not in webview
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true for every URL means this client handles each navigation
                    // itself, either by firing an intent or by calling loadUrl on the same view.
                    if (url.contains("play.google.com") || url.contains("market://details")) {
                        try {
                            FragmentActivity activity = WebDialogFragment.this.getActivity();
                            // If the com.android.vending package is installed, this opens the
                            // store details page for this app's own package, not the id in the
                            // clicked link. Otherwise the clicked URL goes to any viewer.
                            if (checkPackageInstalled(activity, "com.android.vending")) {
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(Uri.parse("market://details?id=" + WebDialogFragment.this.getContext().getPackageName()));
                                intent.setClassName(
                                        "com.android.vending",
                                        "com.android.vending.AssetBrowserActivity"
                                );
                                WebDialogFragment.this.getContext().startActivity(intent);
                            } else {
                                WebDialogFragment.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            }
                        } catch (ActivityNotFoundException anfe) {
                            // If the explicit store activity is missing, this falls back to a
                            // generic view intent for the clicked URL; if that also fails, only
                            // stack traces are printed.
                            try {
                                WebDialogFragment.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                            anfe.printStackTrace();
                        } catch (Exception e) {
                            // Any other exception is printed and swallowed, so the WebView stays
                            // on the current page.
                            e.printStackTrace();
                        }

                    } else {
                        // Any URL whose text contains "facebook" anywhere, and any LINE link, is
                        // handed to an outside viewer.
                        if (url.contains("facebook") || OpenWebFragment.isLineLink(url)) {
                            WebDialogFragment.this.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                        } else {
                            // All other links load inside this WebView.
                            if (view != null) {
                                view.loadUrl(url);
                            }
                        }
                    }
                    return true;
                }
            });
        }
        if (binding != null && binding.webView != null) {
            // The first load starts after the client is installed, so links and errors on the
            // first page already go through it.
            binding.webView.loadUrl(url);
        }
        View loadingIndicator = binding != null ? binding.loadingIndicator : null;
        if (loadingIndicator != null) {
            // The loading indicator is hidden right after loadUrl is called, not when the page
            // finishes loading.
            loadingIndicator.setVisibility(View.GONE);
        }
    }

    //region  Inner Class
    public static final class Factory {
        private Factory() {
        }

        public WebDialogFragment create(
                String title,
                String contentHtmlUrl,
                OnDialogListener onDialogListener
        ) {
            // The title and address live in the arguments bundle, which is restored on recreation;
            // the listener is held only in the field and is lost then.
            Bundle args = new Bundle();
            args.putString(KEY_TITLE, title);
            args.putString(KEY_WEB, contentHtmlUrl);
            WebDialogFragment fragment =
                    new WebDialogFragment(onDialogListener);
            fragment.setArguments(args);
            return fragment;
        }
    }

    public interface OnDialogListener {
        void onConfirm();

        void onCancel();
    }
    //endregion
}
