/*
 * A bottom-anchored dialog collects a chat-lock price and checks it against the video or image
 * bounds in dataChatMe, chosen by type. The view binding is created lazily on the first
 * getBinding() call, and onCreate installs its root, so every method here works on that one
 * binding. A text watcher keeps the input ending in "00". The confirm button parses and
 * range-checks the number before calling the CommitListener. setLoading swaps the button for a
 * loading view while the caller works.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.TokenBean;

import kotlin.text.StringsKt;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import app.binding.DialogChatLockBinding;

//聊天锁定的输入价格dialog
//输入的价格需要在dataChatMe规定的范围内
public final class ChatLockDialog extends Dialog {
    /**
     * Last toast shown by showToast, kept so the next call can cancel it before showing a new one.
     */
    private Toast toast;
    private CommitListener listener;
    /**
     * Source of the price bounds as strings; the hint and label show them verbatim, and the
     * confirm check parses all four with Integer.parseInt whatever the type.
     */
    private final TokenBean.DataChatMe dataChatMe;
    /**
     * 1 selects the video bounds; every other value selects the image bounds, both in onCreate and
     * in the confirm check.
     */
    private final int type;
    /**
     * Inflates the layout only on first access, so callers may touch the binding before onCreate;
     * onCreate then sets that same root as the content view.
     */
    private final Lazy<DialogChatLockBinding> binding$delegate;
    private final String inputValue;

    /**
     * Returns the edit text as shown, without parsing; String.valueOf turns a null text into
     * "null".
     */
    public final String getInputValue() {
        return String.valueOf(getBinding().inputEdit.getText());
    }

    public final DialogChatLockBinding getBinding() {
        return (binding$delegate.getValue());
    }

    public ChatLockDialog(final Context context, TokenBean.DataChatMe dataChatMe, final int type) {
        super(context, R.style.dialogNew);
        this.dataChatMe = dataChatMe;
        this.type = type;
        binding$delegate = LazyKt.lazy(new Function0<DialogChatLockBinding>() {

            @Override
            public final DialogChatLockBinding invoke() {
                DialogChatLockBinding inflate = DialogChatLockBinding.inflate(getLayoutInflater());
                return inflate;
            }
        });
        inputValue = "";
    }

    /**
     * While loading, the dialog cannot be cancelled and the confirm button is hidden, so no second
     * commit can start until setLoading(false) restores both.
     */
    public final void setLoading(boolean z) {
        if (z) {
            setCancelable(false);
            getBinding().loadingView.setVisibility(View.VISIBLE);
            getBinding().confirmButton.setVisibility(View.GONE);
            return;
        }
        setCancelable(true);
        getBinding().loadingView.setVisibility(View.GONE);
        getBinding().confirmButton.setVisibility(View.VISIBLE);
    }

    public final void setListener(CommitListener commitListener) {
        listener = commitListener;
    }

    /**
     * Glide shows the accent color until the image arrives, then center-crops the result into
     * imageView.
     */
    public final void loadImage(Uri uri) {
        RequestBuilder<Drawable> requestBuilder = Glide.with(getBinding().imageView).load(uri).placeholder(R.color.colorAccent);
        ((RequestBuilder) requestBuilder.centerCrop()).into(getBinding().imageView);
    }

    /**
     * Cancels the previous toast first, so rapid messages replace each other instead of queueing.
     */
    public final void showToast(String str) {
        if (toast != null) {
            Toast toast2 = toast;
            if (toast2 != null) {
                toast2.cancel();
            }
        }
        toast = Toast.makeText(getContext(), str, Toast.LENGTH_SHORT);
        if (toast != null) {
            toast.show();
        }
    }

    /**
     * Gaining focus on the video input resets the text to "00", discarding any earlier entry; the
     * watcher accepts that value unchanged.
     */
    private static final void onVideoFocusChanged(ChatLockDialog chatLockDialog, View view, boolean z) {
        if (z) {
            chatLockDialog.getBinding().inputEdit.setText("00");
        }
    }

    /**
     * Same reset as the video case, attached when type is not 1.
     */
    private static final void onImageFocusChanged(ChatLockDialog chatLockDialog, View view, boolean z) {
        if (z) {
            chatLockDialog.getBinding().inputEdit.setText("00");
        }
    }


    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(getBinding().getRoot());

        // Anchors the window to the bottom at full width and content height; each step is guarded
        // because getWindow() may return null.
        WindowManager.LayoutParams layoutParams;
        Window window = getWindow();
        if (window != null) {
            layoutParams = window.getAttributes();
        } else {
            layoutParams = null;
        }
        if (layoutParams != null) {
            layoutParams.gravity = Gravity.BOTTOM;
        }
        if (layoutParams != null) {
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (layoutParams != null) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        if (window != null) {
            window.setAttributes(layoutParams);
        }
        if (type == 1) {
            // The hint shows the range as min-max, e.g. "100-500" for bounds 100 and 500.
            getBinding().inputEdit.setHint(dataChatMe.getChat_lock_vdo_min() + "-" + dataChatMe.getChat_lock_vdo_max());
            getBinding().inputEdit.setOnFocusChangeListener((view, z) -> onVideoFocusChanged(this, view, z));
            // The label reads "*", the price string, a space, the range, a space and the coupon
            // string, e.g. "*<price> 100-500 <coupon>".
            TextView textView = getBinding().priceText;
            StringBuilder sb2 = new StringBuilder();
            sb2.append('*');
            sb2.append(getContext().getString(R.string.text_price));
            sb2.append(' ');
            sb2.append(dataChatMe.getChat_lock_vdo_min());
            sb2.append('-');
            sb2.append(dataChatMe.getChat_lock_vdo_max());
            sb2.append(' ');
            sb2.append(getContext().getString(R.string.text_coupon));
            textView.setText(sb2.toString());
        } else {
            // The image hint carries a leading space before the range, unlike the video hint.
            getBinding().inputEdit.setHint(" " + dataChatMe.getChat_lock_img_min() + "-" + dataChatMe.getChat_lock_img_max());
            getBinding().inputEdit.setOnFocusChangeListener((view, z) -> onImageFocusChanged(this, view, z));
            TextView textView2 = getBinding().priceText;
            StringBuilder sb3 = new StringBuilder();
            sb3.append("*");
            sb3.append(getContext().getString(R.string.text_price));
            sb3.append(" ");
            sb3.append(dataChatMe.getChat_lock_img_min());
            sb3.append('-');
            sb3.append(dataChatMe.getChat_lock_img_max());
            sb3.append(" ");
            sb3.append(getContext().getString(R.string.text_coupon));
            textView2.setText(sb3.toString());
        }
        getBinding().inputEdit.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty text becomes "00". Text that StringsKt.endsWith rejects against "00" is replaced whole
                // and the cursor moved to the start. Both replacements re-enter this watcher, so
                // the check must accept "00" itself.
                if ((editable == null || editable.length() == 0)) {
                    getBinding().inputEdit.setText("00");
                } else if (!StringsKt.endsWith(editable.toString(), "00", false)) {
                    editable.replace(0, editable.length(), "00");
                    getBinding().inputEdit.setSelection(0);
                }
            }
        });
        // Checks run in order: non-empty text, then the range for the active type, then the
        // listener. E.g. type 1 with bounds 100 and 500: "300" passes and calls onCommit; "1000"
        // shows the out-of-range toast and returns.
        getBinding().confirmButton.setOnClickListener(view -> {
            int inputPrice = 0;
            if (!String.valueOf(getBinding().inputEdit.getText()).equals("")) {
                String chat_lock_vdo_min = dataChatMe.getChat_lock_vdo_min();
                int parseInt = Integer.parseInt(chat_lock_vdo_min);
                String chat_lock_vdo_max = dataChatMe.getChat_lock_vdo_max();
                int parseInt2 = Integer.parseInt(chat_lock_vdo_max);
                String chat_lock_img_min = dataChatMe.getChat_lock_img_min();
                int parseInt3 = Integer.parseInt(chat_lock_img_min);
                String chat_lock_img_max = dataChatMe.getChat_lock_img_max();
                int parseInt4 = Integer.parseInt(chat_lock_img_max);
                // Text that Integer.parseInt rejects leaves inputPrice at 0, so it passes only if
                // the active minimum is 0 or below.
                try {
                    inputPrice = Integer.parseInt(String.valueOf(getBinding().inputEdit.getText()));
                } catch (Exception unused) {
                }
                if (type == 1) {
                    if (inputPrice < parseInt || inputPrice > parseInt2) {
                        showToast(getContext().getString(R.string.text_not_null_coupon_result));
                        return;
                    }
                } else if (inputPrice < parseInt3 || inputPrice > parseInt4) {
                    showToast(getContext().getString(R.string.text_not_null_coupon_result));
                    return;
                }
                // With no listener set, a valid price is accepted silently, and since nothing here
                // calls dismiss, the dialog stays open.
                if (listener != null) {
                    listener.onCommit();
                    return;
                }
                return;
            }
            // Reached only when the edit text is empty.
            showToast(getContext().getString(R.string.text_not_null_coupon));
            Toast.makeText(getContext(), getContext().getString(R.string.text_not_null_coupon), Toast.LENGTH_SHORT).show();
        });
    }

    /**
     * Called only after the entered price falls inside the active type's range, bounds included.
     */
    public interface CommitListener {
        void onCommit();
    }
}
