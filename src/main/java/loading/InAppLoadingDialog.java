package loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import app.binding.DialogInappProcessBinding;

/**
 * The waiting message of the top-up screen while a store purchase is not yet complete. Not
 * cancelable: the top-up screen dismisses it when the purchase ends.
 */
public class InAppLoadingDialog extends Dialog {
    private DialogInappProcessBinding binding;
    private CharSequence text = "";

    public InAppLoadingDialog(Context context) {
        super(context);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogInappProcessBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.tvLoading.setText(text);
    }

    public void setText(CharSequence text) {
        this.text = text;
        if (binding != null) binding.tvLoading.setText(text);
    }
}
