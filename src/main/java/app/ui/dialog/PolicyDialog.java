/*
 * A dialog fragment that loads a page into a WebView under a title. onCreateView reads the title
 * and url fields once, so setTitle (or its alias setTitleText) and setUrl must be called before
 * the view is created. The close button, the dismiss area and the confirm button all dismiss it,
 * the cancel button is hidden, and the loading indicator disappears when the page finishes. The
 * binding exists only between onCreateView and onDestroyView.
 */
package app.ui.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import app.binding.WebDialogBinding;

/**
 * Shows a policy page (setUrl) under a title (setTitle or setTitleText) in a dialog.
 */
public class PolicyDialog extends DialogFragment {

    /**
     * Both fields default to empty; a change made after onCreateView does not reach the views
     * already shown.
     */
    private String title = "";
    private String url = "";
    @Nullable private WebDialogBinding binding;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        binding = WebDialogBinding.inflate(inflater, container, false);
        binding.titleText.setText(title);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.dismissArea.setOnClickListener(v -> dismiss());
        binding.cancelButton.setVisibility(View.GONE);
        binding.confirmButton.setOnClickListener(v -> dismiss());
        WebView webView = binding.webView;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                // The page can finish after onDestroyView has cleared the binding, so this check
                // keeps the callback from touching a released view.
                if (binding != null) {
                    binding.loadingIndicator.setVisibility(View.GONE);
                }
            }
        });
        webView.loadUrl(url);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        if (binding != null) {
            // The WebView is destroyed while it can still be reached through the binding, and the
            // binding is dropped only after that.
            binding.webView.destroy();
        }
        binding = null;
        super.onDestroyView();
    }
}
