/*
 * A two-choice picker dialog shows two image buttons, keeps exactly one highlighted, and on commit
 * reports the chosen code "1" or "2" to an optional listener before closing. onCreate seeds the
 * selection from the constructor's value. Both image clicks then go through selectType, which
 * swaps the two images and updates selectedType, the single piece of state the commit handler
 * reads.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.binding.EditGoldTypeDialogBinding;

import com.live.handsomecall.R;

public final class CallTypeDialog extends Dialog {
    private EditGoldTypeDialogBinding binding;

    private final String typeCall;
    private CallTypeListener listener;
    /**
     * Starts empty, but onCreate overwrites it through selectType before any click can happen, so
     * the listener only ever receives "1" or "2".
     */
    private String selectedType = "";

    public CallTypeDialog(Context context, String typeCall) {
        super(context, R.style.dialogNew);
        this.typeCall = typeCall;
    }

    // Inflated lazily on first access
    public synchronized EditGoldTypeDialogBinding getBinding() {
        if (binding == null) {
            binding = EditGoldTypeDialogBinding.inflate(getLayoutInflater());
        }
        return binding;
    }

    public interface CallTypeListener {
        void onSelected(String type);
    }

    public void setListener(CallTypeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getBinding().getRoot());

        // typeCall must be non-null because selectType calls equals on it; any value other than
        // "2" (for example "0" or "") falls to the else branch and selects "1".
        selectType(typeCall);

        getBinding().imgEditGoldVertical.setOnClickListener(v -> selectType("1"));
        getBinding().imgEditGoldHorizontal.setOnClickListener(v -> selectType("2"));

        // The listener is optional, but dismiss runs either way, so commit always closes the
        // dialog.
        getBinding().commit.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelected(selectedType);
            }
            dismiss();
        });
    }

    /**
     * Normalizes any input to one of two states; for example selectType("3") highlights the
     * vertical image and stores "1".
     */
    private void selectType(String type) {
        if (type.equals("2")) {
            getBinding().imgEditGoldVertical
                    .setImageResource(R.mipmap.btn_edit_gold_vertical_unselect);
            getBinding().imgEditGoldHorizontal
                    .setImageResource(R.mipmap.btn_edit_gold_horizontal_selected);
            selectedType = "2";
        } else {
            getBinding().imgEditGoldVertical
                    .setImageResource(R.mipmap.btn_edit_gold_vertical_selected);
            getBinding().imgEditGoldHorizontal
                    .setImageResource(R.mipmap.btn_edit_gold_horizontal_unselect);
            selectedType = "1";
        }
    }
}
