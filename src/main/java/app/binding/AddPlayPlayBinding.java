/*
 * Ties the views of the activity_add_playplay layout to typed fields, so callers reach its card,
 * frame, progress bar, title bar and pager without their own lookups. inflate and inflateAndAttach
 * both inflate the layout and end in bind; a caller holding an already inflated root can call bind
 * directly. bind resolves each required child in a fixed order and builds the binding only when
 * all are found; the first missing one ends the lookup with an exception naming it. All fields are
 * final and set once, so a binding stays tied to the one view tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

public final class AddPlayPlayBinding implements ViewBinding {
    /**
     * The layout root returned by getRoot; unless inflateAndAttach attached it, the caller must
     * add it to a parent or window itself.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final CardView cvTextContainer;

    @NonNull
    public final FrameLayout protectorFrame;

    @NonNull
    public final ProgressBar loadingProgress;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final ViewPager2 viewPager;

    private AddPlayPlayBinding(@NonNull ConstraintLayout root, @NonNull CardView cvTextContainer,
            @NonNull FrameLayout protectorFrame, @NonNull ProgressBar loadingProgress,
            @NonNull TitleBar titleBar, @NonNull ViewPager2 viewPager) {
        this.root = root;
        this.cvTextContainer = cvTextContainer;
        this.protectorFrame = protectorFrame;
        this.loadingProgress = loadingProgress;
        this.titleBar = titleBar;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddPlayPlayBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns a detached view that gets no layout params from any
        // parent.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static AddPlayPlayBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is always told not to attach, so it returns the layout root rather than the
        // parent; a non-null parent still supplies layout params, and attaching is done by hand
        // below.
        final View view = inflater.inflate(R.layout.activity_add_playplay, parent, false);
        if (attachToRoot) {
            // attachToRoot true needs a non-null parent, since the parent is dereferenced here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AddPlayPlayBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            id = R.id.cvTextContainer;
            final CardView cvTextContainer = ViewBindings.findChildViewById(view, id);
            if (cvTextContainer == null) {
                break missingId;
            }

            id = R.id.flProtector;
            final FrameLayout protectorFrame = ViewBindings.findChildViewById(view, id);
            if (protectorFrame == null) {
                break missingId;
            }

            id = R.id.pbLoading;
            final ProgressBar loadingProgress = ViewBindings.findChildViewById(view, id);
            if (loadingProgress == null) {
                break missingId;
            }

            id = R.id.title_bar;
            final TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.viewPager;
            final ViewPager2 viewPager = ViewBindings.findChildViewById(view, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast expects the passed view to be a ConstraintLayout; any other root type fails
            // here with a ClassCastException rather than the missing-view error.
            return new AddPlayPlayBinding((ConstraintLayout) view, cvTextContainer, protectorFrame, loadingProgress, titleBar, viewPager);
        }
        // Reached only through a break. Example: if cvTextContainer and flProtector are found but
        // pbLoading is not, id holds R.id.pbLoading and the message ends with its full resource
        // name, of the form package:id/pbLoading.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
