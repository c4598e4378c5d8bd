/*
 * Shows a non-cancelable price or offer dialog with title, header, sub-header, price, detail, note
 * and footer text, plus optional promo and extra rows. Commit, the sale-price button and cancel
 * are each reported through SalePriceListener before the dialog dismisses itself. Most text
 * setters also make their row visible, so the order of calls decides what ends up shown. Every
 * setter needs the binding created in onCreate.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.live.handsomecall.R;

import app.binding.SalePriceBinding;

public class SalePriceDialog extends Dialog implements android.view.View.OnClickListener {
    private Context context;
    private SalePriceListener listener;
    private SalePriceBinding binding;

    public SalePriceDialog(Context context) {
        super(context, R.style.dialogNew);
        this.context = context;
    }

    /**
     * true hides the detail, sub-header and price rows, and false shows them; a later
     * setDetailText, setSubHeaderText or setPriceText makes its own row visible again.
     */
    public void setPriceRowVisible(Boolean visible) {
        binding.detailLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.subHeaderLayout.setVisibility(visible ? View.GONE : View.VISIBLE);
        binding.priceText.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void setPromoVisible(boolean visible) {
        binding.promoLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setHeaderText(String text) {
        binding.headerText.setText(text);
    }

    /**
     * Setting text also reveals the sub-header row, undoing an earlier setPriceRowVisible(true)
     * for that row.
     */
    public void setSubHeaderText(String text) {
        binding.subHeaderText.setText(text);
        binding.subHeaderLayout.setVisibility(View.VISIBLE);
    }

    public void setPriceText(String text) {
        binding.priceText.setText(text);
        binding.priceText.setVisibility(View.VISIBLE);
    }

    public void setDetailText(String text) {
        binding.detailText.setText(text);
        binding.detailLayout.setVisibility(View.VISIBLE);
    }

    public void setListener(SalePriceListener listener) {
        this.listener = listener;
    }

    public void setTitleText(String text) {
        binding.titleText.setText(text);
    }

    /**
     * The note line only becomes visible once text is given.
     */
    public void setNoteText(String text) {
        binding.noteText.setText(text);
        binding.noteText.setVisibility(View.VISIBLE);
    }

    public void setFooterText(String text) {
        binding.footerText.setText(text);
    }

    public void setExtraRowVisible(boolean visible) {
        binding.extraLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Each of the three buttons notifies the listener, if set, and then falls through to the
     * shared dismiss.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.commit:
                if (listener != null) {
                    listener.onCommit();
                }
                break;

            case R.id.linearSalePriceBtn:
                if (listener != null) {
                    listener.onSalePriceClick();
                }
                break;
            case R.id.cancel:
                if (listener != null) {
                    listener.onCancel();
                }
                break;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
        binding = SalePriceBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Forces the root layout visible, and the three buttons then share this click handler.
        binding.rootLayout.setVisibility(View.VISIBLE);
        binding.cancel.setOnClickListener(this);
        binding.linearSalePriceBtn.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    public interface SalePriceListener {
        void onCommit();

        void onCancel();

        void onSalePriceClick();
    }
}
