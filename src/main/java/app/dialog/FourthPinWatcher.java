/*
 * Watches the last PIN field and sends focus back to the third field when it becomes empty,
 * whether by the delete key or by setText(""). There is no forward step, because this is the last
 * field. The other callbacks only require a non-null argument.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.TicketLockDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FourthPinWatcher implements TextWatcher
{
    final TicketLockDialogBinding binding;

    @Override
    public void afterTextChanged(final Editable editable) {
        Intrinsics.checkNotNullParameter((Object)editable, "s");
        // A length of 1 leaves focus here, so the fourth digit does not move focus anywhere.
        if (editable.length() == 0) {
            this.binding.editPin3.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter((Object)charSequence, "s");
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter((Object)charSequence, "s");
    }

    FourthPinWatcher(final TicketLockDialogBinding binding) {
        super();
        this.binding = binding;
    }
}
