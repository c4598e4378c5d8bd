/*
 * Gives typed access to the views of the fragment_add_play_play_vdo layout: a video view, two
 * images, a seek bar and two text buttons under a LinearLayout root. Both inflate paths hand the
 * inflated root to bind, which looks the six children up one after another and stops at the first
 * that is absent. The binding is built only when every lookup succeeds, so no field of a returned
 * instance is null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class AddPlayVdoBinding implements ViewBinding {
    /**
     * The layout root; it must be a LinearLayout, because bind casts the passed view to that type.
     */
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView videoClipImage;

    @NonNull
    public final ImageView playImage;

    @NonNull
    public final SeekBar seekBar;

    @NonNull
    public final TextView changeVideoButton;

    @NonNull
    public final TextView nextButton;

    @NonNull
    public final VideoView videoView;

    private AddPlayVdoBinding(@NonNull LinearLayout root, @NonNull ImageView videoClipImage,
            @NonNull ImageView playImage, @NonNull SeekBar seekBar,
            @NonNull TextView changeVideoButton, @NonNull TextView nextButton,
            @NonNull VideoView videoView) {
        this.root = root;
        this.videoClipImage = videoClipImage;
        this.playImage = playImage;
        this.seekBar = seekBar;
        this.changeVideoButton = changeVideoButton;
        this.nextButton = nextButton;
        this.videoView = videoView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return root;
    }

    @NonNull
    public static AddPlayVdoBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent, so the result is not attached and gets no parent layout
        // params.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static AddPlayVdoBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // Inflation never attaches here, so the returned view is the layout root itself and bind
        // can treat it as the root.
        final View view = inflater.inflate(R.layout.fragment_add_play_play_vdo, parent, false);
        if (attachToRoot) {
            // parent must be non-null when attachToRoot is true, as it is used without a check.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static AddPlayVdoBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // Lookups run in this fixed order; if both ivPlay and vdoView were absent, only ivPlay
            // would be reported.
            id = R.id.imgVideoClip;
            final ImageView videoClipImage = ViewBindings.findChildViewById(view, id);
            if (videoClipImage == null) {
                break missingId;
            }

            id = R.id.ivPlay;
            final ImageView playImage = ViewBindings.findChildViewById(view, id);
            if (playImage == null) {
                break missingId;
            }

            id = R.id.seekBar;
            final SeekBar seekBar = ViewBindings.findChildViewById(view, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.tvBtnChangeVdo;
            final TextView changeVideoButton = ViewBindings.findChildViewById(view, id);
            if (changeVideoButton == null) {
                break missingId;
            }

            id = R.id.tvBtnNext;
            final TextView nextButton = ViewBindings.findChildViewById(view, id);
            if (nextButton == null) {
                break missingId;
            }

            id = R.id.vdoView;
            final VideoView videoView = ViewBindings.findChildViewById(view, id);
            if (videoView == null) {
                break missingId;
            }

            // Only reached when all six lookups returned a view; the root cast throws
            // ClassCastException if the layout's root is not a LinearLayout.
            return new AddPlayVdoBinding((LinearLayout) view, videoClipImage, playImage, seekBar, changeVideoButton, nextButton, videoView);
        }
        // id still holds the id of the failed lookup. Example: with imgVideoClip, ivPlay, seekBar
        // and tvBtnChangeVdo present but tvBtnNext absent, the message names tvBtnNext.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
