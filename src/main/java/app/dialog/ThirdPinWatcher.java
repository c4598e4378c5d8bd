/*
 * Drives focus for the third PIN field. One character moves focus on to the fourth field, and
 * clearing it moves focus back to the second. LockRoomDialog attaches it to editPin3, and the
 * other two callbacks only require a non-null argument.
 */
package app.dialog;

import android.text.Editable;
import android.text.TextWatcher;

import app.binding.TicketLockDialogBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ThirdPinWatcher implements TextWatcher
{
    final TicketLockDialogBinding binding;

    @Override
    public void afterTextChanged(final Editable editable) {
        Intrinsics.checkNotNullParameter((Object)editable, "s");
        // Example: typing "5" gives length 1 and focus moves to editPin4. Deleting it gives length
        // 0 and focus moves to editPin2. A length of 2 or more changes nothing.
        if (editable.length() == 1) {
            this.binding.editPin4.requestFocus();
        }
        else if (editable.length() == 0) {
            this.binding.editPin2.requestFocus();
        }
    }

    @Override
    public void beforeTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter((Object)charSequence, "s");
    }

    ThirdPinWatcher(final TicketLockDialogBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public void onTextChanged(final CharSequence charSequence, final int n, final int n2, final int n3) {
        Intrinsics.checkNotNullParameter((Object)charSequence, "s");
    }
}
