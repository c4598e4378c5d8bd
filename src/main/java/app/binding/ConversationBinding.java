/*
 * Collects the views of the activity_conversation layout into one object rooted at a FrameLayout.
 * inflate loads the layout and hands its root to bind. bind resolves seventeen child ids one after
 * another and throws through needId at the first one that is absent, and only then runs the
 * private constructor. The constructor also resolves userArea itself with findViewById, outside
 * bind's checks. All fields are final and assigned once.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

public final class ConversationBinding implements ViewBinding {

    /**
     * Returned by getRoot; bind casts the given view to FrameLayout, so the layout root must be
     * one.
     */
    private final FrameLayout rootView;

    public final ImageView arrowButton;
    public final ImageView frameView;
    public final LinearLayout layoutHtml;
    public final LinearLayout llRequestChatParent;
    public final RecyclerView recycleViewRecMessage;
    public final ConstraintLayout rongContent;
    public final LinearLayout tabMessageRec;
    public final TextView textError;
    public final TextView textErrorLevel;
    public final TextView textHtml;
    public final TitleBar titleBar;
    public final TextView tvAskForRequestsChat;
    public final TextView tvAskForRequestsChatWithUserName;
    public final TextView tvBtnAccept;
    public final TextView tvBtnCancel;
    public final TextView tvMessageVoice;


    /**
     * Declared after the other view fields but passed fifth to the constructor, right after
     * layoutHtml; bind must follow the constructor's parameter order, not this declaration order.
     */
    @NonNull public final LinearLayout llBtnContainer;

    /** The partner's header area, hidden for the call-center chats. */
    @NonNull public final LinearLayout userArea;

    /**
     * Parameters are positional and many share a type, so swapping two TextView arguments in bind,
     * say tvBtnAccept and tvBtnCancel, would compile and bind each field to the other view.
     */
    private ConversationBinding(
            @NonNull FrameLayout root,
            @NonNull ImageView arrowButton,
            @NonNull ImageView frameView,
            @NonNull LinearLayout layoutHtml,
            @NonNull  LinearLayout llBtnContainer,
            @NonNull  LinearLayout llRequestChatParent,
            @NonNull RecyclerView recycleViewRecMessage,
            @NonNull ConstraintLayout rongContent,
            @NonNull LinearLayout tabMessageRec,
            @NonNull TextView textError,
            @NonNull TextView textErrorLevel,
            @NonNull TextView textHtml,
            @NonNull  TitleBar titleBar,
            @NonNull TextView tvAskForRequestsChat,
            @NonNull TextView tvAskForRequestsChatWithUserName,
            @NonNull  TextView tvBtnAccept,
            @NonNull  TextView tvBtnCancel,
            @NonNull  TextView tvMessageVoice
    ) {
        this.rootView = root;
        // Resolved here with View.findViewById rather than in bind, so none of bind's null checks
        // or missing-view messages cover it; unlike findChildViewById, this call also matches root
        // itself if root carries the id.
        this.userArea = root.findViewById(R.id.user_area);
        this.arrowButton = arrowButton;
        this.frameView = frameView;
        this.layoutHtml = layoutHtml;

        this.llBtnContainer = llBtnContainer;

        this.llRequestChatParent = llRequestChatParent;

        this.recycleViewRecMessage = recycleViewRecMessage;
        this.rongContent = rongContent;
        this.tabMessageRec = tabMessageRec;

        this.textError = textError;
        this.textErrorLevel = textErrorLevel;
        this.textHtml = textHtml;

        this.titleBar = titleBar;
        this.tvAskForRequestsChat = tvAskForRequestsChat;
        this.tvAskForRequestsChatWithUserName = tvAskForRequestsChatWithUserName;

        this.tvBtnAccept = tvBtnAccept;
        this.tvBtnCancel = tvBtnCancel;
        this.tvMessageVoice = tvMessageVoice;
    }


    @NonNull
    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are not applied and it is attached
     * to nothing.
     */
    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ConversationBinding inflate(@NonNull LayoutInflater inflater,
                                              @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout root rather than parent;
        // parent still supplies layout params. The addView below does the attaching and needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.activity_conversation, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ConversationBinding bind(@NonNull View root) {
        // Every view is required; the first missing one aborts binding
        ImageView arrowButton              = ViewBindings.findChildViewById(root, R.id.arrowButton);
        // Each check throws at once, so only the first absent id in this order is reported; with
        // both frame_view and tvBtnAccept gone, the message names frame_view.
        if (arrowButton == null) throw needId(root, R.id.arrowButton);

        ImageView frameView                = ViewBindings.findChildViewById(root, R.id.frame_view);
        if (frameView == null) throw needId(root, R.id.frame_view);

        LinearLayout layoutHtml            = ViewBindings.findChildViewById(root, R.id.layout_html);
        if (layoutHtml == null) throw needId(root, R.id.layout_html);

        LinearLayout llBtnContainer        = ViewBindings.findChildViewById(root, R.id.llBtnContainer);
        if (llBtnContainer == null) throw needId(root, R.id.llBtnContainer);

        LinearLayout llRequestChatParent   = ViewBindings.findChildViewById(root, R.id.llRequestChatParent);
        if (llRequestChatParent == null) throw needId(root, R.id.llRequestChatParent);

        RecyclerView recycleViewRecMessage = ViewBindings.findChildViewById(root, R.id.recycleViewRecMessage);
        if (recycleViewRecMessage == null) throw needId(root, R.id.recycleViewRecMessage);

        ConstraintLayout rongContent       = ViewBindings.findChildViewById(root, R.id.rong_content);
        if (rongContent == null) throw needId(root, R.id.rong_content);

        LinearLayout tabMessageRec         = ViewBindings.findChildViewById(root, R.id.tabMessageRec);
        if (tabMessageRec == null) throw needId(root, R.id.tabMessageRec);

        TextView textError                 = ViewBindings.findChildViewById(root, R.id.textError);
        if (textError == null) throw needId(root, R.id.textError);

        TextView textErrorLevel            = ViewBindings.findChildViewById(root, R.id.textErrorLevel);
        if (textErrorLevel == null) throw needId(root, R.id.textErrorLevel);

        // ВАЖНО: в XML id = texthtml (маленькими)
        TextView textHtml                  = ViewBindings.findChildViewById(root, R.id.texthtml);
        if (textHtml == null) throw needId(root, R.id.texthtml);


        // findChildViewById is generic, so a title_bar view of some other class fails the implicit
        // cast to TitleBar with ClassCastException, not with the missing-view message.
        TitleBar titleBar                  = ViewBindings.findChildViewById(root, R.id.title_bar);
        if (titleBar == null) throw needId(root, R.id.title_bar);

        TextView tvAskForRequestsChat      = ViewBindings.findChildViewById(root, R.id.tvAskForRequestsChat);
        if (tvAskForRequestsChat == null) throw needId(root, R.id.tvAskForRequestsChat);

        TextView tvAskForRequestsChatWithUserName = ViewBindings.findChildViewById(root, R.id.tvAskForRequestsChatWithUserName);
        if (tvAskForRequestsChatWithUserName == null) throw needId(root, R.id.tvAskForRequestsChatWithUserName);

        TextView tvBtnAccept               = ViewBindings.findChildViewById(root, R.id.tvBtnAccept);
        if (tvBtnAccept == null) throw needId(root, R.id.tvBtnAccept);

        TextView tvBtnCancel               = ViewBindings.findChildViewById(root, R.id.tvBtnCancel);
        if (tvBtnCancel == null) throw needId(root, R.id.tvBtnCancel);

        TextView tvMessageVoice            = ViewBindings.findChildViewById(root, R.id.tvMessageVoice);
        if (tvMessageVoice == null) throw needId(root, R.id.tvMessageVoice);


        // Reached only after all seventeen lookups are non-null; the FrameLayout cast is the last
        // check and throws ClassCastException if the layout root has another type.
        return new ConversationBinding(
                (FrameLayout) root,
                arrowButton,
                frameView,
                layoutHtml,
                llBtnContainer,
                llRequestChatParent,
                recycleViewRecMessage,
                rongContent,
                tabMessageRec,
                textError,
                textErrorLevel,
                textHtml,
                titleBar,
                tvAskForRequestsChat,
                tvAskForRequestsChatWithUserName,
                tvBtnAccept,
                tvBtnCancel,
                tvMessageVoice
        );
    }

    // Builds the exception reported for a view id missing from the layout
    @NonNull
    private static NullPointerException needId(@NonNull View root, int id) {
        // The method returns the exception instead of throwing it, so callers write throw
        // needId(...) and every failed branch visibly ends. The name comes back in
        // package:id/entry form, for example ending in :id/texthtml.
        String name = root.getResources().getResourceName(id);
        return new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
