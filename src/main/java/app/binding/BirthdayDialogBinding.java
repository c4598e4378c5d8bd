/*
 * Binds the dialog_birthday layout, exposing a title, cancel and commit texts and a WheelView from
 * the pickerview library under a FrameLayout root. inflate and inflateAndAttach both inflate the
 * layout and delegate to bind, which looks up the four children in turn and throws on the first
 * missing one. A returned binding always holds all four views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.bigkoo.pickerview.lib.WheelView;
import com.live.handsomecall.R;

public final class BirthdayDialogBinding implements ViewBinding {
    /**
     * Root of the dialog layout; bind requires the passed view to be a FrameLayout.
     */
    @NonNull
    private final FrameLayout root;

    @NonNull
    public final TextView cancel;

    @NonNull
    public final TextView commit;

    @NonNull
    public final TextView title;

    @NonNull
    public final WheelView wheelBirthday;

    private BirthdayDialogBinding(@NonNull FrameLayout root, @NonNull TextView cancel,
            @NonNull TextView commit, @NonNull TextView title,
            @NonNull WheelView wheelBirthday) {
        this.root = root;
        this.cancel = cancel;
        this.commit = commit;
        this.title = title;
        this.wheelBirthday = wheelBirthday;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static BirthdayDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static BirthdayDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches, so bind receives the layout root and not the parent.
        final View view = inflater.inflate(R.layout.dialog_birthday, parent, false);
        if (attachToRoot) {
            // A null parent with attachToRoot true fails here, because parent is dereferenced
            // without a check.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static BirthdayDialogBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            id = R.id.cancel;
            final TextView cancel = ViewBindings.findChildViewById(view, id);
            if (cancel == null) {
                break missingId;
            }

            id = R.id.commit;
            final TextView commit = ViewBindings.findChildViewById(view, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.title;
            final TextView title = ViewBindings.findChildViewById(view, id);
            if (title == null) {
                break missingId;
            }

            id = R.id.wheel_birthday;
            // The generic lookup is checked at this assignment, so a view with this id that is not
            // a WheelView throws ClassCastException instead of being treated as missing.
            final WheelView wheelBirthday = ViewBindings.findChildViewById(view, id);
            if (wheelBirthday == null) {
                break missingId;
            }

            // All four children were found, so the constructor receives only non-null views.
            return new BirthdayDialogBinding((FrameLayout) view, cancel, commit, title, wheelBirthday);
        }
        // Example: if cancel and commit are found but title is not, id is R.id.title and the
        // thrown message carries its full resource name.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
