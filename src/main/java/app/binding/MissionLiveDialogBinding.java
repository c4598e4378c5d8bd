/*
 * Binds the dialog_mission_live layout, giving typed access to seventeen child views under a
 * RelativeLayout root. Its single inflate overload takes a parent and an attach flag and passes
 * the inflated root to bind, which resolves the children in a fixed order. The binding is built
 * only when every lookup succeeds; the first missing child stops the lookup and its resource name
 * is placed in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.live.handsomecall.R;

public final class MissionLiveDialogBinding implements ViewBinding {
    /**
     * Root of the dialog; bind requires it to be a RelativeLayout.
     */
    @NonNull
    private final RelativeLayout root;

    @NonNull
    public final LinearLayout barSend;

    @NonNull
    public final Button btnExit;

    /**
     * Typed as AppCompatTextView, so the layout's commit view must be of that class.
     */
    @NonNull
    public final AppCompatTextView commit;

    @NonNull
    public final ImageView icon3;

    @NonNull
    public final ConstraintLayout dialogGiftLayout;

    @NonNull
    public final LinearLayout giftListLayout;

    @NonNull
    public final LinearLayout nameLayout;

    /**
     * Holds a ConstraintLayout; bind assigns the linearBottom lookup to that type.
     */
    @NonNull
    public final ConstraintLayout linearBottom;

    @NonNull
    public final LinearLayout linearTop;

    @NonNull
    public final ConstraintLayout missionRewardLayout;

    @NonNull
    public final TextView nameMissionDes;

    @NonNull
    public final TextView nameMissionDes2;

    @NonNull
    public final TextView nameReward;

    @NonNull
    public final RelativeLayout popupGiftLive;

    @NonNull
    public final TextView rewardValue;

    @NonNull
    public final TextView tvSendTo;

    /**
     * Typed as plain View, so any kind of view carrying this id satisfies the lookup.
     */
    @NonNull
    public final View viewLine;

    private MissionLiveDialogBinding(@NonNull RelativeLayout root, @NonNull LinearLayout barSend,
            @NonNull Button btnExit, @NonNull AppCompatTextView commit, @NonNull ImageView icon3,
            @NonNull ConstraintLayout dialogGiftLayout, @NonNull LinearLayout giftListLayout,
            @NonNull LinearLayout nameLayout, @NonNull ConstraintLayout linearBottom,
            @NonNull LinearLayout linearTop, @NonNull ConstraintLayout missionRewardLayout,
            @NonNull TextView nameMissionDes, @NonNull TextView nameMissionDes2,
            @NonNull TextView nameReward, @NonNull RelativeLayout popupGiftLive,
            @NonNull TextView rewardValue, @NonNull TextView tvSendTo, @NonNull View viewLine) {
        this.root = root;
        this.barSend = barSend;
        this.btnExit = btnExit;
        this.commit = commit;
        this.icon3 = icon3;
        this.dialogGiftLayout = dialogGiftLayout;
        this.giftListLayout = giftListLayout;
        this.nameLayout = nameLayout;
        this.linearBottom = linearBottom;
        this.linearTop = linearTop;
        this.missionRewardLayout = missionRewardLayout;
        this.nameMissionDes = nameMissionDes;
        this.nameMissionDes2 = nameMissionDes2;
        this.nameReward = nameReward;
        this.popupGiftLive = popupGiftLive;
        this.rewardValue = rewardValue;
        this.tvSendTo = tvSendTo;
        this.viewLine = viewLine;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Unlike the other bindings there is no one-argument overload; callers pass a parent, or null,
     * and the attach flag directly.
     */
    @NonNull
    public static MissionLiveDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToRoot) {
        // The inflater never attaches, so the view handed to bind is the layout root itself.
        final View view = inflater.inflate(R.layout.dialog_mission_live, parent, false);
        if (attachToRoot) {
            // Requires a non-null parent when attachToRoot is true, since parent is dereferenced
            // here.
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static MissionLiveDialogBinding bind(@NonNull View view) {
        int id;
        // A missing child view breaks out with its id for the error below.
        missingId: {
            // Seventeen lookups follow in this order; the first that fails is the only one
            // reported.
            id = R.id.bar_send;
            final LinearLayout barSend = ViewBindings.findChildViewById(view, id);
            if (barSend == null) {
                break missingId;
            }

            id = R.id.btn_exit;
            final Button btnExit = ViewBindings.findChildViewById(view, id);
            if (btnExit == null) {
                break missingId;
            }

            id = R.id.commit;
            // The generic lookup is checked at this assignment, so a commit view of another class
            // throws ClassCastException rather than counting as missing.
            final AppCompatTextView commit = ViewBindings.findChildViewById(view, id);
            if (commit == null) {
                break missingId;
            }

            id = R.id.icon3;
            final ImageView icon3 = ViewBindings.findChildViewById(view, id);
            if (icon3 == null) {
                break missingId;
            }

            id = R.id.layout_dialog_gift;
            final ConstraintLayout dialogGiftLayout = ViewBindings.findChildViewById(view, id);
            if (dialogGiftLayout == null) {
                break missingId;
            }

            id = R.id.layout_giftList;
            final LinearLayout giftListLayout = ViewBindings.findChildViewById(view, id);
            if (giftListLayout == null) {
                break missingId;
            }

            id = R.id.layout_name;
            final LinearLayout nameLayout = ViewBindings.findChildViewById(view, id);
            if (nameLayout == null) {
                break missingId;
            }

            id = R.id.linearBottom;
            final ConstraintLayout linearBottom = ViewBindings.findChildViewById(view, id);
            if (linearBottom == null) {
                break missingId;
            }

            id = R.id.linearTop;
            final LinearLayout linearTop = ViewBindings.findChildViewById(view, id);
            if (linearTop == null) {
                break missingId;
            }

            id = R.id.mission_reward;
            final ConstraintLayout missionRewardLayout = ViewBindings.findChildViewById(view, id);
            if (missionRewardLayout == null) {
                break missingId;
            }

            id = R.id.name_mission_des;
            final TextView nameMissionDes = ViewBindings.findChildViewById(view, id);
            if (nameMissionDes == null) {
                break missingId;
            }

            id = R.id.name_mission_des2;
            final TextView nameMissionDes2 = ViewBindings.findChildViewById(view, id);
            if (nameMissionDes2 == null) {
                break missingId;
            }

            id = R.id.name_reward;
            final TextView nameReward = ViewBindings.findChildViewById(view, id);
            if (nameReward == null) {
                break missingId;
            }

            id = R.id.popup_gift_live;
            final RelativeLayout popupGiftLive = ViewBindings.findChildViewById(view, id);
            if (popupGiftLive == null) {
                break missingId;
            }

            id = R.id.reward_value;
            final TextView rewardValue = ViewBindings.findChildViewById(view, id);
            if (rewardValue == null) {
                break missingId;
            }

            id = R.id.tvSendTo;
            final TextView tvSendTo = ViewBindings.findChildViewById(view, id);
            if (tvSendTo == null) {
                break missingId;
            }

            id = R.id.viewLine;
            // Only null fails this check; the View type accepts whatever widget has the id.
            final View viewLine = ViewBindings.findChildViewById(view, id);
            if (viewLine == null) {
                break missingId;
            }

            // Arguments follow the constructor order: the cast root, then the seventeen children
            // in lookup order.
            return new MissionLiveDialogBinding((RelativeLayout) view, barSend, btnExit, commit, icon3, dialogGiftLayout, giftListLayout, nameLayout, linearBottom, linearTop, missionRewardLayout, nameMissionDes, nameMissionDes2, nameReward, popupGiftLive, rewardValue, tvSendTo, viewLine);
        }
        // Example: if name_reward is the first absent view, the twelve lookups before it
        // succeeded, id is R.id.name_reward, and the message carries that full resource name.
        final String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
