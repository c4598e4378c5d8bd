/*
 * Gathers the thirty-six child views of the activity_setting layout, among them six SwitchButton
 * toggles, one Button and a TitleBar, into one object rooted at a ConstraintLayout. The inflate
 * methods load the layout and pass its root to bind, and bind may also be called directly on a
 * view inflated elsewhere. bind looks the ids up in a fixed order inside a labeled block, leaves
 * at the first null and reports that id. The private constructor runs only when every lookup
 * succeeded, and all fields are final and assigned once.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.kyleduo.switchbutton.SwitchButton;
import com.live.handsomecall.R;
import com.live.handsomecall.view.TitleBar;

/**
 * The constructor is private, so every instance is produced by bind after all thirty-six lookups
 * have returned a view, and no instance ever exists for a partial layout.
 */
public final class SettingBinding implements ViewBinding {
    /**
     * The view passed to bind, exposed through getRoot; it must be a ConstraintLayout because bind
     * casts it.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout acManagement;

    @NonNull
    public final ConstraintLayout autoAutoDisplay;

    @NonNull
    public final ConstraintLayout autoStartPer;

    @NonNull
    public final TextView cache;

    /**
     * The only Button among the bound views, looked up by the id logout.
     */
    @NonNull
    public final Button logout;

    /**
     * Bound from the id policy, a different view from settingPolice, which comes from
     * setting_police; the two are looked up independently and both must exist.
     */
    @NonNull
    public final ConstraintLayout policy;

    @NonNull
    public final ConstraintLayout settingChatSound;

    @NonNull
    public final ConstraintLayout settingClean;

    @NonNull
    public final ConstraintLayout settingEffect;

    @NonNull
    public final ConstraintLayout settingKm;

    @NonNull
    public final ConstraintLayout settingLanguage;

    /**
     * Like every other view here, the setting_line_* text views are required; removing one from
     * the layout makes bind throw even if nothing reads the field.
     */
    @NonNull
    public final TextView settingLineAcManagement;

    @NonNull
    public final TextView settingLineFive;

    @NonNull
    public final TextView settingLineFour;

    @NonNull
    public final TextView settingLineOne;

    @NonNull
    public final TextView settingLinePolice;

    @NonNull
    public final TextView settingLineSeven;

    /**
     * Bound from setting_line_seven2, an id separate from setting_line_seven; the layout needs
     * both.
     */
    @NonNull
    public final TextView settingLineSeven2;

    @NonNull
    public final TextView settingLineSix;

    @NonNull
    public final TextView settingLineThree;

    @NonNull
    public final ConstraintLayout settingOpenLover;

    @NonNull
    public final ConstraintLayout settingPolice;

    @NonNull
    public final ConstraintLayout settingPush;

    @NonNull
    public final ConstraintLayout settingPushTimeline;

    @NonNull
    public final ConstraintLayout settingSendReport;

    @NonNull
    public final ConstraintLayout settingVersion;

    /**
     * Bound from the id switch_buttom, spelled differently from its field; error messages and
     * layout searches need that spelling.
     */
    @NonNull
    public final SwitchButton switchButton;

    /**
     * Bound from switch_buttom_timeline, which shares the switch_buttom spelling rather than the
     * switch_button_ prefix of the other toggles.
     */
    @NonNull
    public final SwitchButton switchButtonTimeline;

    @NonNull
    public final SwitchButton switchButtonKm;

    @NonNull
    public final SwitchButton switchButtonOpenLover;

    @NonNull
    public final SwitchButton switchButtonPolice;

    @NonNull
    public final SwitchButton switchChatSound;

    @NonNull
    public final TextView textView9;

    @NonNull
    public final TitleBar titleBar;

    @NonNull
    public final TextView tvLanguage;

    /**
     * A TextView bound from the id version, distinct from the settingVersion row, which is bound
     * from setting_version.
     */
    @NonNull
    public final TextView version;

    /**
     * Takes the root and then thirty-six views, in the same order bind passes them. Many
     * neighbouring parameters share a type, so a swapped pair such as settingLineFive and
     * settingLineFour would compile and bind each field to the other view.
     */
    private SettingBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout acManagement, @NonNull ConstraintLayout autoAutoDisplay,
            @NonNull ConstraintLayout autoStartPer, @NonNull TextView cache, @NonNull Button logout,
            @NonNull ConstraintLayout policy, @NonNull ConstraintLayout settingChatSound,
            @NonNull ConstraintLayout settingClean, @NonNull ConstraintLayout settingEffect,
            @NonNull ConstraintLayout settingKm, @NonNull ConstraintLayout settingLanguage,
            @NonNull TextView settingLineAcManagement, @NonNull TextView settingLineFive,
            @NonNull TextView settingLineFour, @NonNull TextView settingLineOne,
            @NonNull TextView settingLinePolice, @NonNull TextView settingLineSeven,
            @NonNull TextView settingLineSeven2, @NonNull TextView settingLineSix,
            @NonNull TextView settingLineThree, @NonNull ConstraintLayout settingOpenLover,
            @NonNull ConstraintLayout settingPolice, @NonNull ConstraintLayout settingPush,
            @NonNull ConstraintLayout settingPushTimeline,
            @NonNull ConstraintLayout settingSendReport, @NonNull ConstraintLayout settingVersion,
            @NonNull SwitchButton switchButton, @NonNull SwitchButton switchButtonTimeline,
            @NonNull SwitchButton switchButtonKm, @NonNull SwitchButton switchButtonOpenLover,
            @NonNull SwitchButton switchButtonPolice, @NonNull SwitchButton switchChatSound,
            @NonNull TextView textView9, @NonNull TitleBar titleBar, @NonNull TextView tvLanguage,
            @NonNull TextView version) {
        // Only stores references; bind has already ruled out nulls, which is what backs the
        // @NonNull annotations on these fields.
        this.rootView = rootView;
        this.acManagement = acManagement;
        this.autoAutoDisplay = autoAutoDisplay;
        this.autoStartPer = autoStartPer;
        this.cache = cache;
        this.logout = logout;
        this.policy = policy;
        this.settingChatSound = settingChatSound;
        this.settingClean = settingClean;
        this.settingEffect = settingEffect;
        this.settingKm = settingKm;
        this.settingLanguage = settingLanguage;
        this.settingLineAcManagement = settingLineAcManagement;
        this.settingLineFive = settingLineFive;
        this.settingLineFour = settingLineFour;
        this.settingLineOne = settingLineOne;
        this.settingLinePolice = settingLinePolice;
        this.settingLineSeven = settingLineSeven;
        this.settingLineSeven2 = settingLineSeven2;
        this.settingLineSix = settingLineSix;
        this.settingLineThree = settingLineThree;
        this.settingOpenLover = settingOpenLover;
        this.settingPolice = settingPolice;
        this.settingPush = settingPush;
        this.settingPushTimeline = settingPushTimeline;
        this.settingSendReport = settingSendReport;
        this.settingVersion = settingVersion;
        this.switchButton = switchButton;
        this.switchButtonTimeline = switchButtonTimeline;
        this.switchButtonKm = switchButtonKm;
        this.switchButtonOpenLover = switchButtonOpenLover;
        this.switchButtonPolice = switchButtonPolice;
        this.switchChatSound = switchChatSound;
        this.textView9 = textView9;
        this.titleBar = titleBar;
        this.tvLanguage = tvLanguage;
        this.version = version;
    }

    /**
     * Returns the same root object bind received, so its parent and layout params are whatever
     * inflate or the caller gave it.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root's XML layout params are dropped and the view is left
     * unattached.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * A null parent is allowed only with attachToParent false; with true, the addView call below
     * needs a parent.
     */
    @NonNull
    public static SettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot stays false, so inflate returns the layout root itself rather than parent,
        // and that is the view bind must receive; parent still supplies layout params.
        View root = inflater.inflate(R.layout.activity_setting, parent, false);
        // Attaching happens before bind, so if bind then throws, the root stays added to parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any view whose descendants carry these ids; findChildViewById searches below
     * rootView, not rootView itself.
     */
    @NonNull
    public static SettingBinding bind(@NonNull View rootView) {
        // Every view is required; the first missing one aborts binding
        int id;
        // All thirty-six lookups sit in one labeled block and share the id variable; a break jumps
        // past the return to the error code after the block, with id holding the failed resource.
        missingId: {
            // The id is stored before each lookup, so it names the view being checked when the
            // break happens; if both ac_management and version are absent, only ac_management is
            // reported because it is checked first.
            id = R.id.ac_management;
            ConstraintLayout acManagement = ViewBindings.findChildViewById(rootView, id);
            if (acManagement == null) {
                break missingId;
            }

            id = R.id.auto_auto_display;
            ConstraintLayout autoAutoDisplay = ViewBindings.findChildViewById(rootView, id);
            if (autoAutoDisplay == null) {
                break missingId;
            }

            id = R.id.auto_start_per;
            ConstraintLayout autoStartPer = ViewBindings.findChildViewById(rootView, id);
            if (autoStartPer == null) {
                break missingId;
            }

            id = R.id.cache;
            TextView cache = ViewBindings.findChildViewById(rootView, id);
            if (cache == null) {
                break missingId;
            }

            id = R.id.logout;
            Button logout = ViewBindings.findChildViewById(rootView, id);
            if (logout == null) {
                break missingId;
            }

            id = R.id.policy;
            ConstraintLayout policy = ViewBindings.findChildViewById(rootView, id);
            if (policy == null) {
                break missingId;
            }

            id = R.id.setting_chat_sound;
            ConstraintLayout settingChatSound = ViewBindings.findChildViewById(rootView, id);
            if (settingChatSound == null) {
                break missingId;
            }

            id = R.id.setting_clean;
            ConstraintLayout settingClean = ViewBindings.findChildViewById(rootView, id);
            if (settingClean == null) {
                break missingId;
            }

            id = R.id.setting_effect;
            ConstraintLayout settingEffect = ViewBindings.findChildViewById(rootView, id);
            if (settingEffect == null) {
                break missingId;
            }

            id = R.id.setting_km;
            ConstraintLayout settingKm = ViewBindings.findChildViewById(rootView, id);
            if (settingKm == null) {
                break missingId;
            }

            id = R.id.setting_language;
            ConstraintLayout settingLanguage = ViewBindings.findChildViewById(rootView, id);
            if (settingLanguage == null) {
                break missingId;
            }

            // The nine setting_line_* lookups run one after another, so among them the first
            // missing one in the order ac_management, five, four, one, police, seven, seven2, six,
            // three is the one reported.
            id = R.id.setting_line_ac_management;
            TextView settingLineAcManagement = ViewBindings.findChildViewById(rootView, id);
            if (settingLineAcManagement == null) {
                break missingId;
            }

            id = R.id.setting_line_five;
            TextView settingLineFive = ViewBindings.findChildViewById(rootView, id);
            if (settingLineFive == null) {
                break missingId;
            }

            id = R.id.setting_line_four;
            TextView settingLineFour = ViewBindings.findChildViewById(rootView, id);
            if (settingLineFour == null) {
                break missingId;
            }

            id = R.id.setting_line_one;
            TextView settingLineOne = ViewBindings.findChildViewById(rootView, id);
            if (settingLineOne == null) {
                break missingId;
            }

            id = R.id.setting_line_police;
            TextView settingLinePolice = ViewBindings.findChildViewById(rootView, id);
            if (settingLinePolice == null) {
                break missingId;
            }

            id = R.id.setting_line_seven;
            TextView settingLineSeven = ViewBindings.findChildViewById(rootView, id);
            if (settingLineSeven == null) {
                break missingId;
            }

            id = R.id.setting_line_seven2;
            TextView settingLineSeven2 = ViewBindings.findChildViewById(rootView, id);
            if (settingLineSeven2 == null) {
                break missingId;
            }

            id = R.id.setting_line_six;
            TextView settingLineSix = ViewBindings.findChildViewById(rootView, id);
            if (settingLineSix == null) {
                break missingId;
            }

            id = R.id.setting_line_three;
            TextView settingLineThree = ViewBindings.findChildViewById(rootView, id);
            if (settingLineThree == null) {
                break missingId;
            }

            id = R.id.setting_open_lover;
            ConstraintLayout settingOpenLover = ViewBindings.findChildViewById(rootView, id);
            if (settingOpenLover == null) {
                break missingId;
            }

            id = R.id.setting_police;
            ConstraintLayout settingPolice = ViewBindings.findChildViewById(rootView, id);
            if (settingPolice == null) {
                break missingId;
            }

            id = R.id.setting_push;
            ConstraintLayout settingPush = ViewBindings.findChildViewById(rootView, id);
            if (settingPush == null) {
                break missingId;
            }

            id = R.id.setting_push_timeline;
            ConstraintLayout settingPushTimeline = ViewBindings.findChildViewById(rootView, id);
            if (settingPushTimeline == null) {
                break missingId;
            }

            id = R.id.setting_send_report;
            ConstraintLayout settingSendReport = ViewBindings.findChildViewById(rootView, id);
            if (settingSendReport == null) {
                break missingId;
            }

            id = R.id.setting_version;
            ConstraintLayout settingVersion = ViewBindings.findChildViewById(rootView, id);
            if (settingVersion == null) {
                break missingId;
            }

            // findChildViewById is generic, so a view with this id that is not a SwitchButton
            // fails with ClassCastException at this assignment instead of breaking out of the
            // block.
            id = R.id.switch_buttom;
            SwitchButton switchButton = ViewBindings.findChildViewById(rootView, id);
            if (switchButton == null) {
                break missingId;
            }

            id = R.id.switch_buttom_timeline;
            SwitchButton switchButtonTimeline = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonTimeline == null) {
                break missingId;
            }

            // switch_button_km uses the button spelling, unlike the two switch_buttom lookups
            // before it.
            id = R.id.switch_button_km;
            SwitchButton switchButtonKm = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonKm == null) {
                break missingId;
            }

            id = R.id.switch_button_open_lover;
            SwitchButton switchButtonOpenLover = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonOpenLover == null) {
                break missingId;
            }

            id = R.id.switch_button_police;
            SwitchButton switchButtonPolice = ViewBindings.findChildViewById(rootView, id);
            if (switchButtonPolice == null) {
                break missingId;
            }

            id = R.id.switch_chat_sound;
            SwitchButton switchChatSound = ViewBindings.findChildViewById(rootView, id);
            if (switchChatSound == null) {
                break missingId;
            }

            id = R.id.textView9;
            TextView textView9 = ViewBindings.findChildViewById(rootView, id);
            if (textView9 == null) {
                break missingId;
            }

            // A title_bar view of another class fails the implicit cast to TitleBar here with
            // ClassCastException, not with the missing-view message.
            id = R.id.title_bar;
            TitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }

            id = R.id.tvLanguage;
            TextView tvLanguage = ViewBindings.findChildViewById(rootView, id);
            if (tvLanguage == null) {
                break missingId;
            }

            // This is the last lookup; the constructor is reached only after it succeeds.
            id = R.id.version;
            TextView version = ViewBindings.findChildViewById(rootView, id);
            if (version == null) {
                break missingId;
            }

            // Arguments follow the constructor's parameter order exactly; the ConstraintLayout
            // cast runs after every lookup has succeeded and throws ClassCastException if the
            // layout root is some other type.
            return new SettingBinding((ConstraintLayout) rootView, acManagement, autoAutoDisplay,
                autoStartPer, cache, logout, policy, settingChatSound, settingClean, settingEffect,
                settingKm, settingLanguage, settingLineAcManagement, settingLineFive, settingLineFour,
                settingLineOne, settingLinePolice, settingLineSeven, settingLineSeven2,
                settingLineSix, settingLineThree, settingOpenLover, settingPolice, settingPush,
                settingPushTimeline, settingSendReport, settingVersion, switchButton,
                switchButtonTimeline, switchButtonKm, switchButtonOpenLover, switchButtonPolice,
                switchChatSound, textView9, titleBar, tvLanguage, version);
        }
        // Reached only through a break; getResourceName gives the package:type/entry form, so a
        // missing switch_buttom yields a message ending in :id/switch_buttom.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null keeps bind's @NonNull return contract, so callers see
        // a broken layout at bind time rather than at a later field access.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
