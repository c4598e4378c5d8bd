/*
 * Shows a wheel of ages from 18 to 79 that the user cannot dismiss by back press or outside touch,
 * and reports the chosen age as a string through PickerListener. onCreate fills the list and binds
 * the wheel. onClick maps the wheel's current index back into that list, notifies the listener for
 * commit or cancel, then dismisses.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;

import com.live.handsomecall.R;

import java.util.ArrayList;

import app.binding.BirthdayDialogBinding;

public class AgePickerDialog extends Dialog implements View.OnClickListener {

    private BirthdayDialogBinding binding;
    private PickerListener listener;
    private Context context;
    private ArrayList<String> items = new ArrayList<>();

    public AgePickerDialog(Context context) {
        super(context, R.style.dialog);
        this.context = context;
    }

    public void setListener(PickerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.commit) {
            if (listener != null) {
                // The wheel index lines up with items, so index 0 gives "18" and index 5 gives
                // "23".
                listener.onCommit(items.get(binding.wheelBirthday.getCurrentItem()));
            }
        } else if (id == R.id.cancel) {
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            // Clicks from any other view leave the dialog open.
            return;
        }
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside touches do not close it, so only the two buttons do.
        setCancelable(false);
        binding = BirthdayDialogBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The upper bound is exclusive, giving 62 entries from 18 through 79.
        for (int i=18; i<80; i++) {
            items.add("" + i);
        }
        binding.wheelBirthday.setCyclic(false);
        binding.wheelBirthday.setAdapter(new com.contrarywind.adapter.ArrayWheelAdapter<>(items));
        binding.wheelBirthday.setGravity(Gravity.CENTER);
        
        binding.cancel.setOnClickListener(this);
        binding.commit.setOnClickListener(this);
    }

    public interface PickerListener {
        void onCommit(String age);
        void onCancel();
    }

}
