/*
 * Holds references to the views of the dialog_confirm_call_new layout so callers reach them
 * without repeated id lookups. Both inflate methods end in bind, and bind can also be called
 * directly on a view inflated elsewhere. bind looks up the sixteen child views in a fixed order.
 * It builds the binding only once every lookup has succeeded, and otherwise throws naming the
 * first id that was absent. Every field is final and assigned once in the private constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/**
 * The constructor is private, so each instance comes from bind and reflects a view tree that held
 * every required id at bind time.
 */
public final class ConfirmCallBinding implements ViewBinding {
    /**
     * The inflated top-level view, returned by getRoot; bind casts the view it is given to
     * ConstraintLayout, so the layout's root must be of that type.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView cancel;

    /**
     * Bound from the id cardView3, not cardView, so a missing-view error for this field names
     * cardView3.
     */
    @NonNull
    public final CardView cardView;

    @NonNull
    public final LinearLayout imgCallVdo;

    @NonNull
    public final LinearLayout imgCallVoice;

    @NonNull
    public final LinearLayout layoutConfirm;

    @NonNull
    public final LinearLayout layoutLoading;

    @NonNull
    public final LinearLayout linearCall;

    @NonNull
    public final LinearLayout linearCallVdo;

    @NonNull
    public final LinearLayout linearCancel;

    @NonNull
    public final LinearLayout linearCenter;

    /**
     * Bound from the id progressBar2, which is the name a missing-view error for this field
     * carries.
     */
    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView30;

    @NonNull
    public final TextView tvCallVdo;

    @NonNull
    public final TextView tvCallVoice;

    @NonNull
    public final TextView tvCouponCallSound;

    @NonNull
    public final TextView tvCouponCallVdo;

    private ConfirmCallBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancel,
            @NonNull CardView cardView, @NonNull LinearLayout imgCallVdo,
            @NonNull LinearLayout imgCallVoice, @NonNull LinearLayout layoutConfirm,
            @NonNull LinearLayout layoutLoading, @NonNull LinearLayout linearCall,
            @NonNull LinearLayout linearCallVdo, @NonNull LinearLayout linearCancel,
            @NonNull LinearLayout linearCenter, @NonNull ProgressBar progressBar,
            @NonNull TextView textView30, @NonNull TextView tvCallVdo, @NonNull TextView tvCallVoice,
            @NonNull TextView tvCouponCallSound, @NonNull TextView tvCouponCallVdo) {
        this.rootView = rootView;
        this.cancel = cancel;
        this.cardView = cardView;
        this.imgCallVdo = imgCallVdo;
        this.imgCallVoice = imgCallVoice;
        this.layoutConfirm = layoutConfirm;
        this.layoutLoading = layoutLoading;
        this.linearCall = linearCall;
        this.linearCallVdo = linearCallVdo;
        this.linearCancel = linearCancel;
        this.linearCenter = linearCenter;
        this.progressBar = progressBar;
        this.textView30 = textView30;
        this.tvCallVdo = tvCallVdo;
        this.tvCallVoice = tvCallVoice;
        this.tvCouponCallSound = tvCouponCallSound;
        this.tvCouponCallVdo = tvCouponCallVdo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are dropped and the view is left
     * unattached.
     */
    @NonNull
    public static ConfirmCallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, because the root is added through
     * parent.addView after inflation.
     */
    @NonNull
    public static ConfirmCallBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false even when attaching, so inflate returns the layout root itself
        // rather than parent, which is the view bind needs; parent still supplies the root's
        // layout params.
        View root = inflater.inflate(R.layout.dialog_confirm_call_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // addView runs before bind, so if bind throws, the root stays attached to parent.
        return bind(root);
    }

    @NonNull
    public static ConfirmCallBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one aborts binding
        int id;
        // The labeled block sends every failed lookup to the shared error code after it, with id
        // still holding the value that failed; that code is reached only through a break.
        missingId: {
            // Each step stores the id before looking it up, so the step order decides which id is
            // reported when several are missing; a layout lacking both cancel and tvCallVdo
            // reports cancel.
            id = R.id.cancel;
            TextView cancel = ViewBindings.findChildViewById(rootView, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.cardView3;
            CardView cardView = ViewBindings.findChildViewById(rootView, id);
            if (cardView == null) {
                break missingId;
            }

            id = R.id.imgCallVdo;
            LinearLayout imgCallVdo = ViewBindings.findChildViewById(rootView, id);
            if (imgCallVdo == null) {
                break missingId;
            }

            id = R.id.imgCallVoice;
            LinearLayout imgCallVoice = ViewBindings.findChildViewById(rootView, id);
            if (imgCallVoice == null) {
                break missingId;
            }

            id = R.id.layout_confirm;
            LinearLayout layoutConfirm = ViewBindings.findChildViewById(rootView, id);
            if (layoutConfirm == null) {
                break missingId;
            }

            id = R.id.layout_loading;
            LinearLayout layoutLoading = ViewBindings.findChildViewById(rootView, id);
            if (layoutLoading == null) {
                break missingId;
            }

            id = R.id.linearCall;
            LinearLayout linearCall = ViewBindings.findChildViewById(rootView, id);
            if (linearCall == null) {
                break missingId;
            }

            id = R.id.linearCallVdo;
            LinearLayout linearCallVdo = ViewBindings.findChildViewById(rootView, id);
            if (linearCallVdo == null) {
                break missingId;
            }

            id = R.id.linearCancel;
            LinearLayout linearCancel = ViewBindings.findChildViewById(rootView, id);
            if (linearCancel == null) {
                break missingId;
            }

            id = R.id.linearCenter;
            LinearLayout linearCenter = ViewBindings.findChildViewById(rootView, id);
            if (linearCenter == null) {
                break missingId;
            }

            id = R.id.progressBar2;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }

            id = R.id.textView30;
            TextView textView30 = ViewBindings.findChildViewById(rootView, id);
            if (textView30 == null) {
                break missingId;
            }

            id = R.id.tvCallVdo;
            TextView tvCallVdo = ViewBindings.findChildViewById(rootView, id);
            if (tvCallVdo == null) {
                break missingId;
            }

            id = R.id.tvCallVoice;
            TextView tvCallVoice = ViewBindings.findChildViewById(rootView, id);
            if (tvCallVoice == null) {
                break missingId;
            }

            id = R.id.tvCouponCallSound;
            TextView tvCouponCallSound = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCallSound == null) {
                break missingId;
            }

            id = R.id.tvCouponCallVdo;
            TextView tvCouponCallVdo = ViewBindings.findChildViewById(rootView, id);
            if (tvCouponCallVdo == null) {
                break missingId;
            }

            // Reached only when all sixteen lookups returned a view; the cast runs last and throws
            // ClassCastException if rootView is not a ConstraintLayout.
            return new ConfirmCallBinding((ConstraintLayout) rootView, cancel, cardView, imgCallVdo,
                imgCallVoice, layoutConfirm, layoutLoading, linearCall, linearCallVdo, linearCancel,
                linearCenter, progressBar, textView30, tvCallVdo, tvCallVoice, tvCouponCallSound,
                tvCouponCallVdo);
        }
        // getResourceName gives the package:type/entry form, so a missing layout_loading produces
        // a message ending in :id/layout_loading.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
