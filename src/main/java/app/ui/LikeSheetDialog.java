/*
 * Bottom sheet that shows a like count for an image and hosts a LikeListFragment for that image's
 * id. Companion.create stores the id and count under "id_img" and "numLike", and onViewCreated
 * reads them back. Each count reported by the child updates the header text and is passed on to
 * the optional ResultListener.
 */
package app.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.live.handsomecall.R;

import app.binding.BottomSheetBinding;

@SuppressLint("ValidFragment")
public final class LikeSheetDialog extends BottomSheetDialogFragment {
    /**
     * Holds the factory; it is built with a null marker argument through the public constructor.
     */
    public static final Companion Companion = new Companion(null);
    private BottomSheetBinding binding;
    /**
     * Optional receiver of counts reported by the child list; when it is null, only the header
     * text changes.
     */
    private ResultListener listener;
    private String imageId = "";
    private String likeCount = "";

    public interface ResultListener {
        void onResult(String count);
    }

    public final BottomSheetBinding getBinding() {
        return this.binding;
    }

    public static final LikeSheetDialog newInstance(String id, String liked) {
        return Companion.create(id, liked);
    }

    public final void setListener(ResultListener listener2) {
        this.listener = listener2;
    }

    @Override
    public int getTheme() {
        return R.style.BottomSheetDialogTheme;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inflater, "inflater");
        // Inflated without attaching to the container; the root is returned as the sheet's view.
        this.binding = BottomSheetBinding.inflate(inflater, container, false);
        BottomSheetBinding bottomSheetBinding = this.binding;
        if (bottomSheetBinding != null) {
            return bottomSheetBinding != null ? bottomSheetBinding.getRoot() : null;
        }
        return null;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        Bundle args = getArguments();
        // Both fields become null when the dialog has no arguments.
        this.imageId = args != null ? args.getString("id_img") : null;
        Bundle arguments = getArguments();
        String liked = arguments != null ? arguments.getString("numLike") : null;
        this.likeCount = liked;
        BottomSheetBinding bottomSheetBinding = this.binding;
        TextView tv_reviews = bottomSheetBinding != null ? bottomSheetBinding.tvReviews : null;
        if (tv_reviews != null) {
            tv_reviews.setText(liked);
        }
        // A restored list fragment is reused; otherwise a new one is created with the current image id.
        Fragment existing = getChildFragmentManager().findFragmentById(R.id.frmContent);
        LikeListFragment instance = existing instanceof LikeListFragment ? (LikeListFragment) existing
                : LikeListFragment.LikeListFactory.newInstance(this.imageId);
        // The listener is set on a reused child as well as a new one, so counts still reach this
        // dialog after a restore.
        instance.setLikeListener(new LikeListFragment.LikeListener() {
            @Override
            public void onLikeCount(String count) {
                BottomSheetBinding currentBinding = LikeSheetDialog.this.getBinding();
                TextView countView = currentBinding != null ? currentBinding.tvReviews : null;
                if (countView != null) {
                    countView.setText(count);
                }
                // The listener is looked up when each count arrives, so one set after the sheet is
                // shown still receives later counts.
                if (getListener(LikeSheetDialog.this) != null) {
                    ResultListener resultListener = getListener(LikeSheetDialog.this);
                    kotlin.jvm.internal.Intrinsics.checkNotNull(resultListener);
                    resultListener.onResult(count);
                }
            }
        });
        // Only a newly created child is added, so a restored child already in frmContent is not
        // added a second time.
        if (instance != existing) {
            getChildFragmentManager().beginTransaction().add(R.id.frmContent, instance).commit();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker constructorMarker) {
            this();
        }

        /**
         * The keys written here must match the ones read in onViewCreated.
         */
        public final LikeSheetDialog create(String imageId, String liked) {
            LikeSheetDialog dialog = new LikeSheetDialog();
            Bundle arg = new Bundle();
            String str = "id_img";
            arg.putString(str, imageId);
            str = "numLike";
            arg.putString(str, liked);
            dialog.setArguments(arg);
            return dialog;
        }
    }


    /**
     * Static accessor that the anonymous LikeListener uses to reach the listener field.
     */
    public static final ResultListener getListener(LikeSheetDialog dialog) {
        return dialog.listener;
    }
}
