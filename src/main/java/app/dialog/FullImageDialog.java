/*
 * Displays one image from a URL in a dialog, loaded by Glide with the launcher icon as placeholder
 * and error image. setFullScreen and setShowButton only take effect if called before the dialog is
 * first shown. onCreate reads them once to size the window and to show or hide the close button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterInside;
import com.live.handsomecall.R;

import app.binding.FullImageBinding;
import app.log.DebugLog;

public final class FullImageDialog extends Dialog {
    private final String imageUrl;
    private FullImageBinding binding;
    private boolean fullScreen;
    private boolean showButton;

    public FullImageDialog(Context context, String imageUrl) {
        super(context, R.style.dialogFull);
        this.imageUrl = imageUrl;
        // Full screen is the default. showButton starts false, so the close button stays hidden
        // unless it is enabled.
        this.fullScreen = true;
    }

    public final void setShowButton(boolean showButton) {
        this.showButton = showButton;
    }

    public final void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.binding = FullImageBinding.inflate(getLayoutInflater());

        Window window = getWindow();
        if (window != null) {
            // FLAG_SECURE: keep the image out of screenshots
            window.setFlags(8192, 8192);
        }

        setContentView(this.binding.getRoot());
        DebugLog.log("ImageFullDialog : " + this.imageUrl);
        // optionalTransform gives animated WebP drawables the same CenterInside fit as static
        // images, so the whole image is scaled down to fit without cropping.
        Glide.with(this.binding.image).load(this.imageUrl).error(R.mipmap.ic_launcher_foreground).centerInside().optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(new CenterInside())).placeholder(R.mipmap.ic_launcher_foreground).into(this.binding.image);
        if (this.fullScreen) {
            Window window2 = getWindow();
            if (window2 != null) {
                // Stretches the window over the whole screen; when fullScreen is off, the size
                // from the dialogFull style applies.
                window2.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            }
        }
        if (this.showButton) {
            this.binding.closeButton.setVisibility(View.VISIBLE);
            this.binding.closeButton.setOnClickListener(view -> dismissOnClick(this, view));
        } else {
            this.binding.closeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Static helper for the close button lambda; the clicked view is ignored.
     */
    private static void dismissOnClick(FullImageDialog dialog, View it) {
        dialog.dismiss();
    }
}
