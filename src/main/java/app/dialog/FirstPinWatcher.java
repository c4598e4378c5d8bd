/*
 * Moves focus from the first of the four PIN fields to the second once the first holds exactly one
 * character. LockRoomDialog attaches it to editPin1. Only afterTextChanged acts, and the other
 * callbacks just require a non-null argument.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.TicketLockDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class FirstPinWatcher implements TextWatcher
{
    final TicketLockDialogBinding binding;

    @Override
    public void afterTextChanged(final Editable editable) {
        Intrinsics.checkNotNullParameter((Object)editable, "s");
        // Example: typing "7" gives length 1 and focus jumps to editPin2. Clearing the field,
        // length 0, leaves focus here, since there is no earlier field.
        if (editable.length() == 1) {
            this.binding.editPin2.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter((Object)charSequence, "s");
    }

    FirstPinWatcher(final TicketLockDialogBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter((Object)charSequence, "s");
    }
}
