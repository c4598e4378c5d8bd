package app.dialog;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDialog;

import app.binding.WebDialogBinding;

/**
 * Opens a room banner's page in a dialog. The page is told which room and user it is shown for
 * through the room_id and user_id query parameters.
 */
public class WebDialog extends AppCompatDialog {

    private final String title;
    private final String url;
    private WebDialogBinding binding;

    public WebDialog(@NonNull Activity activity, String title, String link, String roomId, String userId) {
        super(activity);
        this.title = title;
        this.url = Uri.parse(link).buildUpon()
                .appendQueryParameter("room_id", roomId)
                .appendQueryParameter("user_id", userId)
                .build().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = WebDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.titleText.setText(title);
        binding.closeButton.setOnClickListener(v -> dismiss());
        binding.dismissArea.setOnClickListener(v -> dismiss());
        binding.cancelButton.setVisibility(View.GONE);
        binding.confirmButton.setVisibility(View.GONE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String loaded) {
                binding.loadingIndicator.setVisibility(View.GONE);
            }
        });
        binding.webView.loadUrl(url);
    }

    @Override
    public void dismiss() {
        if (binding != null) {
            binding.webView.destroy();
        }
        super.dismiss();
    }
}
