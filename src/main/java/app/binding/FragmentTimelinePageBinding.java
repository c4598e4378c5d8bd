/*
 * Binds the fragment_timeline_page layout: a tab layout and a ViewPager, several images, two
 * linear layouts, a title bar and a post text, all under a FrameLayout root. inflate and
 * inflateAndAttach inflate the layout and pass its root to bind, which looks up the ten children
 * in a fixed order. The first missing child ends the lookup with an exception that names its id;
 * otherwise every field is filled with a non-null view. The pager here is the older
 * androidx.viewpager ViewPager, not ViewPager2.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.androidkun.xtablayout.XTabLayout;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

public final class FragmentTimelinePageBinding implements ViewBinding {
    /**
     * Layout root; bind casts the passed view to FrameLayout, so another root type throws.
     */
    @NonNull
    private final FrameLayout root;

    /**
     * An XTabLayout from a third-party library, resolved by id like the built-in widgets.
     */
    @NonNull
    public final XTabLayout callLogTab;

    /**
     * Typed as androidx.viewpager.widget.ViewPager, so the layout must declare that class for the
     * assignment in bind to succeed.
     */
    @NonNull
    public final ViewPager callLogViewPager;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ImageView evenHomeImage;

    @NonNull
    public final ImageView evenNotificationImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final LinearLayout lvPost;

    @NonNull
    public final LinearLayout parentCallLog;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvPost;

    private FragmentTimelinePageBinding(@NonNull FrameLayout root, @NonNull XTabLayout callLogTab,
            @NonNull ViewPager callLogViewPager, @NonNull ImageView imageView,
            @NonNull ImageView evenHomeImage, @NonNull ImageView evenNotificationImage,
            @NonNull ImageView rightImage, @NonNull LinearLayout lvPost,
            @NonNull LinearLayout parentCallLog, @NonNull TitleBar titleBar, @NonNull TextView tvPost) {
        this.root = root;
        this.callLogTab = callLogTab;
        this.callLogViewPager = callLogViewPager;
        this.imageView = imageView;
        this.evenHomeImage = evenHomeImage;
        this.evenNotificationImage = evenNotificationImage;
        this.rightImage = rightImage;
        this.lvPost = lvPost;
        this.parentCallLog = parentCallLog;
        this.titleBar = titleBar;
        this.tvPost = tvPost;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }

    @NonNull
    public static FragmentTimelinePageBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attaching, giving a detached root.
        return inflateAndAttach(inflater, null, false);
    }

    @NonNull
    public static FragmentTimelinePageBinding inflateAndAttach(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater is told not to attach, so the returned view is the layout root; any parent
        // only supplies layout params.
        final View view = inflater.inflate(R.layout.fragment_timeline_page, parent, false);
        if (attachToRoot) {
            // attachToRoot true requires a non-null parent, which is used here without a check.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static FragmentTimelinePageBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // Ten lookups follow in a fixed order; the first that returns null decides the id in
            // the error message.
            id = R.id.call_log_tab;
            final XTabLayout callLogTab = ViewBindings.findChildViewById(view, id);
            if (callLogTab == null) {
                break missingId;
            }

            id = R.id.call_log_viewpager;
            final ViewPager callLogViewPager = ViewBindings.findChildViewById(view, id);
            if (callLogViewPager == null) {
                break missingId;
            }

            id = R.id.imageView;
            final ImageView imageView = ViewBindings.findChildViewById(view, id);
            if (imageView == null) {
                break missingId;
            }

            id = R.id.imgEvenHome;
            final ImageView evenHomeImage = ViewBindings.findChildViewById(view, id);
            if (evenHomeImage == null) {
                break missingId;
            }

            id = R.id.imgEvenNotification;
            final ImageView evenNotificationImage = ViewBindings.findChildViewById(view, id);
            if (evenNotificationImage == null) {
                break missingId;
            }

            id = R.id.imgRight;
            final ImageView rightImage = ViewBindings.findChildViewById(view, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.lv_post;
            final LinearLayout lvPost = ViewBindings.findChildViewById(view, id);
            if (lvPost == null) {
                break missingId;
            }

            id = R.id.parent_call_log;
            final LinearLayout parentCallLog = ViewBindings.findChildViewById(view, id);
            if (parentCallLog == null) {
                break missingId;
            }

            // title_bar is one shared id constant, so the same integer is looked up here and in
            // other bindings that use it.
            id = R.id.title_bar;
            final TitleBar titleBar = ViewBindings.findChildViewById(view, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvPost;
            final TextView tvPost = ViewBindings.findChildViewById(view, id);
            if (tvPost == null) {
                break missingId;
            }

            // Arguments follow the constructor's order; all ten children were found before this
            // point.
            return new FragmentTimelinePageBinding((FrameLayout) view, callLogTab, callLogViewPager,
                    imageView, evenHomeImage, evenNotificationImage, rightImage, lvPost,
                    parentCallLog, titleBar, tvPost);
        }
        // Example: if the first five lookups succeed but imgRight is absent, id is R.id.imgRight
        // and the message ends with its full resource name.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
