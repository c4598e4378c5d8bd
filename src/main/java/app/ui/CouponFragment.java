/*
 * Shows a coupon panel whose buttons forward user actions to a host-supplied Listener, and lets
 * the user pick a coupon value through CouponInputDialog. initData caches the context and decides
 * from AppPrefs whether the coupon section is shown. initEvent wires each button to a static
 * handler that calls the matching Listener method, and skips the call when no listener is set. The
 * picked value is kept in selectedCoupon, passed back to the dialog when it reopens, and echoed
 * into couponTextView. Public setters let the host switch the visibility of the content, sections
 * and progress indicator, and read or fill the input field.
 */
package app.ui;

import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;

import com.live.handsomecall.R;
import com.live.handsomecall.base.MvpFragment;

import app.binding.CouponBinding;
import app.config.AppPrefs;
import app.dialog.CouponInputDialog;
import app.log.DebugLog;
import app.util.GlideImageLoader;

import accountauth.LoginUtils;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CouponFragment extends MvpFragment<CouponBinding> {
    /**
     * Text shown for the coupon. It starts as the formatted minimum from AppPrefs and is replaced
     * by the value plus the coupon label after each pick in the dialog.
     */
    private String couponText = "";
    /**
     * Set in initData. showCouponDialog and loadImage read it, so they need initData to have run
     * first.
     */
    private Context context;
    /**
     * Last value chosen in the dialog, or null when none has been picked or after a clear. It is
     * handed to the dialog as its starting value.
     */
    private Integer selectedCoupon;
    private boolean selectable;
    private Listener listener;


    public static final CouponFragment.Companion companion = new CouponFragment.Companion((DefaultConstructorMarker) null);

    @Override
    public <B> void onSuccess(String requestId, B data) {

    }

    @Override
    protected void startLoad() {
    }

    @Override
    protected void initData() {
        Context fragmentContext = this.requireContext();
        this.context = fragmentContext;
        Integer minValue = AppPrefs.getMinPlayPlayClip();
        this.couponText = LoginUtils.formatInteger(minValue);
        Integer uploadLock = AppPrefs.getUploadLockPlayPlay();

        // The section shows only when the upload lock value is exactly 1. A null value or any
        // other number hides it.
        if (uploadLock == null || uploadLock.intValue() != 1) {
            this.binding.couponSection.setVisibility(View.GONE);
        } else {
            this.binding.couponSection.setVisibility(View.VISIBLE);
        }

        // This second pass sets the final visibility. When prefFlag is true the section is hidden
        // whatever the lock value is; otherwise the lock rule above applies again.
        if (AppPrefs.prefFlag) {
            this.binding.couponSection.setVisibility(View.GONE);
        } else {
            this.binding.couponSection.setVisibility(uploadLock == null || uploadLock.intValue() != 1 ? View.GONE : View.VISIBLE);
        }

    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // The image and the back button both report onCancel. The refresh layout reports onDetail
        // rather than reloading anything here.
        this.binding.couponImage.setOnClickListener(view -> onCloseClick(this, view));
        this.binding.backButton.setOnClickListener(view -> onBackClick(this, view));
        this.binding.confirmButton.setOnClickListener(view -> onConfirmClick(this, view));
        this.binding.selectButton.setOnClickListener(view -> onSelectCouponClick(this, view));
        this.binding.refreshLayout.setOnClickListener(view -> onRefreshClick(this, view));
        this.binding.clearButton.setOnClickListener(view -> onClearClick(this, view));
    }

    private static final void onCloseClick(CouponFragment fragment, View it) {
        Listener current = fragment.listener;
        if (current != null) {
            current.onCancel();
        }

    }

    private static final void onBackClick(CouponFragment fragment, View it) {
        Listener current = fragment.listener;
        if (current != null) {
            current.onCancel();
        }

    }

    private static final void onConfirmClick(CouponFragment fragment, View it) {
        Listener current = fragment.listener;
        if (current != null) {
            current.onConfirm();
        }

    }

    private static final void onSelectCouponClick(CouponFragment fragment, View it) {
        fragment.showCouponDialog();
    }

    private static final void onRefreshClick(CouponFragment fragment, View it) {
        Listener current = fragment.listener;
        if (current != null) {
            current.onDetail();
        }

    }

    /**
     * Notifies the listener first, then forgets the selection so the next dialog opens with no
     * preset value.
     */
    private static final void onClearClick(CouponFragment fragment, View v) {
        Listener current = fragment.listener;
        if (current != null) {
            current.onClear();
        }

        fragment.selectedCoupon = null;
    }

    /**
     * Opens a dialog that cannot be cancelled, seeded with the current selection. Only its confirm
     * callback closes it here.
     */
    private final void showCouponDialog() {
        Context dialogContext = this.context;
        Integer current = this.selectedCoupon;
        CouponInputDialog dialog = new CouponInputDialog(dialogContext, current);
        dialog.setInputListener(new CouponInputDialog.OnInputConfirmListener() {
            @Override
            public void onConfirm(int itemValue) {
                // The listener hears the value before the fragment stores it and updates the
                // label. For example, picking 50 sets selectedCoupon to 50 and the label to
                // formatInteger(50), a space, then the R.string.coupon text.
                Listener currentListener = CouponFragment.this.listener;
                if (currentListener != null) {
                    currentListener.onSelected(itemValue);
                }

                CouponFragment.this.selectedCoupon = itemValue;
                CouponFragment.this.couponText = LoginUtils.formatInteger(itemValue) + " " + CouponFragment.this.getString(R.string.coupon);
                ((CouponBinding) CouponFragment.this.binding).couponTextView.setText(CouponFragment.this.couponText);
                dialog.dismiss();
            }
        });
        // With cancel disabled, back presses and taps outside the dialog do not close it.
        dialog.setCancelable(false);
        dialog.show();
    }


    @Override
    public CouponBinding getViewBinding() {
        CouponBinding binding = CouponBinding.inflate(this.getLayoutInflater());
        return binding;
    }

    @Override
    public void onResume() {
        super.onResume();
        DebugLog.log("now open fm add play play pic cover");
        // Each resume is forwarded so the host can refresh its state whenever the fragment returns
        // to the foreground.
        Listener current = this.listener;
        if (current != null) {
            current.onResume();
        }

    }

    public final String getInputText() {
        return this.binding.inputField.getText().toString();
    }

    public final void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public final void setListener(Listener input) {
        this.listener = input;
    }

    public final void setInputText(String text) {
        this.binding.inputField.setText(text);
    }

    public final void loadImage(Uri uri) {
        GlideImageLoader.loadCenterCropUri(this.context, uri, this.binding.couponImage);
    }

    /**
     * Toggles refreshLayout between VISIBLE and GONE; GONE also removes it from the layout.
     */
    public final void setContentVisible(boolean flag) {
        FrameLayout layout;
        int visibility;
        if (flag) {
            layout = this.binding.refreshLayout;
            visibility = View.VISIBLE;
        } else {
            layout = this.binding.refreshLayout;
            visibility = View.GONE;
        }

        layout.setVisibility(visibility);
    }

    /**
     * The two sections are mutually exclusive. true shows sectionOne with its clear button and
     * hides sectionTwo; false does the reverse.
     */
    public final void setSectionVisible(boolean flag) {
        if (flag) {
            this.binding.sectionOne.setVisibility(View.VISIBLE);
            this.binding.clearButton.setVisibility(View.VISIBLE);
            this.binding.sectionTwo.setVisibility(View.GONE);
        } else {
            this.binding.sectionOne.setVisibility(View.GONE);
            this.binding.clearButton.setVisibility(View.GONE);
            this.binding.sectionTwo.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Swaps the progress bar and the confirm button so exactly one of them is visible at a time.
     */
    public final void setProgressVisible(boolean flag) {
        DebugLog.log("setShowProgressBar=" + flag);
        if (flag) {
            this.binding.progressBar.setVisibility(View.VISIBLE);
            this.binding.confirmButton.setVisibility(View.GONE);
        } else {
            this.binding.progressBar.setVisibility(View.GONE);
            this.binding.confirmButton.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Callbacks the host implements. Each is invoked on the main thread from a click, a dialog
     * confirm or onResume.
     */
    public interface Listener {
        void onCancel();

        void onConfirm();

        void onClear();

        void onDetail();

        void onResume();

        void onSelected(int value);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
