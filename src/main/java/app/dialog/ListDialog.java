/*
 * A full-screen dialog hosts a caller-supplied RecyclerView layout manager and adapter, with an
 * optional title, image, close button and up to two action buttons. setDialogTitle and
 * setShowCloseButton only store fields that onCreate reads, so they take effect only if called
 * before the dialog is created. setPrimaryText, setSecondaryText and setImage write straight into
 * the lazily inflated binding and can be called before or after showing. The action-button clicks
 * go to the ActionListener, which is looked up at click time.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.live.handsomecall.R;

import app.binding.ListDialogBinding;
import app.util.GlideImageLoader;

public final class ListDialog extends Dialog {
    /**
     * Read only in bindListeners during onCreate; changing it afterwards has no effect.
     */
    private boolean showCloseButton;
    /**
     * null leaves the title view as the layout defines it; a blank string makes the view visible
     * without setting any text.
     */
    private String dialogTitle;
    /**
     * Read on each button click, so it can be set at any time.
     */
    private ActionListener inputCallback;
    private final RecyclerView.LayoutManager layoutManager;
    private final RecyclerView.Adapter<BaseViewHolder> adapter;
    private ListDialogBinding binding;

    public ListDialog(
            Context context,
            RecyclerView.LayoutManager layoutManager,
            RecyclerView.Adapter<BaseViewHolder> adapter
    ) {
        super(context, R.style.dialogFull);
        this.layoutManager = layoutManager;
        this.adapter = adapter;
    }

    // Inflated lazily on first access
    private synchronized ListDialogBinding getBinding() {
        // The setters and onCreate share this one binding, so text or images set before the dialog
        // is shown land in the same view tree that onCreate passes to setContentView.
        if (binding == null) {
            binding = ListDialogBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.black_tran_30);
        }
        setContentView(getBinding().getRoot());
        setupRecycler();
        bindListeners();
        if (dialogTitle != null) {
            getBinding().titleTextView.setVisibility(View.VISIBLE);
            // For example, "  " shows the title view but keeps whatever text the layout provides.
            if (!dialogTitle.trim().equals("")) {
                getBinding().titleTextView.setText(dialogTitle);
            }
        }
    }

    private void bindListeners() {
        if (showCloseButton) {
            getBinding().closeButton.setOnClickListener(v -> dismiss());
        }
        // Listeners are attached unconditionally; the buttons stay hidden unless setPrimaryText or
        // setSecondaryText made them visible.
        getBinding().firstButton.setOnClickListener(v -> {
            if (inputCallback != null) {
                inputCallback.onFirstAction();
            }
        });
        getBinding().secondButton.setOnClickListener(v -> {
            if (inputCallback != null) {
                inputCallback.onSecondAction();
            }
        });
    }

    private void setupRecycler() {
        getBinding().recyclerView.setLayoutManager(layoutManager);
        getBinding().recyclerView.setAdapter(adapter);
        // Pull-to-refresh and load-more are both switched off, so the list shows only what the
        // adapter holds.
        getBinding().recyclerView.setPullRefreshEnabled(false);
        getBinding().recyclerView.setLoadingMoreEnabled(false);
    }

    /**
     * The primary label goes on secondButton, whose click calls onSecondAction; setSecondaryText
     * drives firstButton and onFirstAction.
     */
    public void setPrimaryText(String name) {
        getBinding().secondButton.setText(name);
        getBinding().secondButton.setVisibility(View.VISIBLE);
        getBinding().actionLayout.setVisibility(View.VISIBLE);
    }

    public void setSecondaryText(String name) {
        getBinding().firstButton.setText(name);
        getBinding().firstButton.setVisibility(View.VISIBLE);
        getBinding().actionLayout.setVisibility(View.VISIBLE);
    }

    public void setInputCallback(ActionListener inputCallback) {
        this.inputCallback = inputCallback;
    }

    public void setShowCloseButton(boolean showCloseButton) {
        this.showCloseButton = showCloseButton;
    }

    public void setDialogTitle(String title) {
        dialogTitle = title;
    }

    public void setImage(Bitmap image) {
        // Makes the image container visible before handing the bitmap to the loader.
        getBinding().imageLayout.setVisibility(View.VISIBLE);
        GlideImageLoader.loadCenterCropBitmap(getContext(), image, getBinding().imageView);
    }

    public interface ActionListener {
        void onFirstAction();

        void onSecondAction();
    }
}
