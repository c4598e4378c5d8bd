/*
 * Holds typed references to a back image, a report image and a fragment container under a
 * ConstraintLayout root. inflate and inflateAndAttach both inflate activity_profile_detail and
 * delegate to bind, which looks up the three children in turn and throws on the first one missing.
 * The constructor takes the images under the names backImage and reportImage and stores them in
 * imgBack and imgReport.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

/**
 * Binds activity_profile_detail.
 */
public final class ProfileDetailBinding implements ViewBinding {
    /**
     * The layout root; the passed view must be a ConstraintLayout or the cast in bind throws.
     */
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final ImageView imgBack;

    @NonNull
    public final ImageView imgReport;

    /**
     * Container view for fragments, found under the id layout_fragment_container.
     */
    @NonNull
    public final FrameLayout fragmentContainer;

    private ProfileDetailBinding(@NonNull ConstraintLayout root, @NonNull ImageView backImage,
            @NonNull ImageView reportImage, @NonNull FrameLayout fragmentContainer) {
        this.root = root;
        this.imgBack = backImage;
        this.imgReport = reportImage;
        this.fragmentContainer = fragmentContainer;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static ProfileDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Calls the three-argument form with a null parent and no attaching.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static ProfileDetailBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflates without attaching, so the result is the layout root and any parent only
        // provides layout params.
        final View view = inflater.inflate(R.layout.activity_profile_detail, parent, false);
        if (attachToRoot) {
            // Needs a non-null parent whenever attachToRoot is true.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static ProfileDetailBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // The checks run back, report, then container, and stop at the first null.
            id = R.id.imgBack;
            final ImageView backImage = ViewBindings.findChildViewById(view, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.imgReport;
            final ImageView reportImage = ViewBindings.findChildViewById(view, id);
            if (reportImage == null) {
                break missingId;
            }

            id = R.id.layout_fragment_container;
            final FrameLayout fragmentContainer = ViewBindings.findChildViewById(view, id);
            if (fragmentContainer == null) {
                break missingId;
            }

            // All three lookups returned views, so the constructor gets no nulls.
            return new ProfileDetailBinding((ConstraintLayout) view, backImage, reportImage, fragmentContainer);
        }
        // Example: if imgBack is found but imgReport is not, id is R.id.imgReport and the message
        // names it.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
