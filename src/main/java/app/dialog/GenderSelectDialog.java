/*
 * Lets the user pick one of three gender options on a non-cyclic wheel and returns the chosen
 * label and its id ("1", "2" or "3") through GenderListener. onCreate inflates the birthday layout
 * and retitles it. It then fills genderOptions and the parallel genderNames list, feeds the names
 * to the wheel, and wires the cancel and commit buttons. Both buttons call the listener and then
 * dismiss. A listener must be registered before either button is tapped, because getListener
 * throws when none was set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.contrarywind.adapter.ArrayWheelAdapter;
import com.live.handsomecall.R;
import com.live.handsomecall.bean.ProfileSelectBean;

import java.util.ArrayList;

import app.binding.BirthdayDialogBinding;
import kotlin.jvm.internal.Intrinsics;

public final class GenderSelectDialog extends Dialog {
    /**
     * Both fields are public, but the getters below throw instead of returning null when a field
     * is unset.
     */
    public GenderListener listener;
    public BirthdayDialogBinding binding;


    /**
     * genderOptions and genderNames are index-aligned: wheel position i picks the name from one
     * list and the id from the other.
     */
    private final ArrayList<ProfileSelectBean> genderOptions = new ArrayList<>();
    private final ArrayList<String> genderNames = new ArrayList<>();

    /**
     * Throws an uninitialized-property exception if called before onCreate has assigned binding.
     */
    public final BirthdayDialogBinding getBinding() {
        BirthdayDialogBinding current = this.binding;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
        }

        return current;
    }

    public final void setBinding(BirthdayDialogBinding value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.binding = value;
    }

    /**
     * Throws rather than returning null when no listener was registered, so the click handlers'
     * null checks never see null.
     */
    public final GenderListener getListener() {
        GenderListener current = this.listener;
        if (current == null) {
            Intrinsics.throwUninitializedPropertyAccessException("listener");
        }

        return current;
    }

    public final void setListenerRef(GenderListener value) {
        Intrinsics.checkNotNullParameter(value, "<set-?>");
        this.listener = value;
    }

    public GenderSelectDialog(Context context, int theme) {
        super(context, theme);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void registerListener(GenderListener listener) {
        Intrinsics.checkNotNullParameter(listener, "listener");
        this.setListenerRef(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BirthdayDialogBinding inflated = BirthdayDialogBinding.inflate(this.getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflated, "inflate(layoutInflater)");
        this.setBinding(inflated);
        this.setContentView(this.getBinding().getRoot());
        // These ids are what onGenderConfirmed reports; the labels come from string resources.
        genderOptions.add(new ProfileSelectBean("1", this.getContext().getString(R.string.text_male), false));
        genderOptions.add(new ProfileSelectBean("2", this.getContext().getString(R.string.text_female), false));
        genderOptions.add(new ProfileSelectBean("3", this.getContext().getString(R.string.text_not_show), false));

        // Copies each label into genderNames, the list the wheel adapter displays.
        int genderCount = genderOptions.size();
        for (int i = 0; i < genderCount; i++) {
            genderNames.add(genderOptions.get(i).getName());
        }



        // Non-cyclic, so scrolling stops at the first and last option instead of wrapping around.
        this.getBinding().wheelBirthday.setCyclic(false);
        this.getBinding().title.setText(R.string.text_gender);
        this.getBinding().wheelBirthday.setAdapter(new ArrayWheelAdapter<>(genderNames));
        this.getBinding().wheelBirthday.setGravity(Gravity.CENTER);

        this.getBinding().cancel.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                if (GenderSelectDialog.this.getListener() != null) {
                    GenderSelectDialog.this.getListener().onCancel();
                }

                GenderSelectDialog.this.dismiss();
            }
        }));
        this.getBinding().commit.setOnClickListener((android.view.View.OnClickListener) (new android.view.View.OnClickListener() {
            public final void onClick(android.view.View it) {
                if (GenderSelectDialog.this.getListener() != null) {
                    // One getCurrentItem index reads both lists; for example, position 1 reports
                    // the text_female label with id "2".
                    GenderSelectDialog.this.getListener().onGenderConfirmed(genderNames.get(GenderSelectDialog.this.getBinding().wheelBirthday.getCurrentItem()), genderOptions.get(GenderSelectDialog.this.getBinding().wheelBirthday.getCurrentItem()).getId());
                }

                GenderSelectDialog.this.dismiss();
            }
        }));
    }

    public interface GenderListener {
        void onCancel();

        void onGenderConfirmed(String name, String id);


    }


}
