// Stand-in for the RongCloud IMKit (not served by any registry): the chat input bar. It holds the
// text row (emoji, text field, tip, gift, plugin toggle, send) and the plugin panel; the app finds
// the emoji/tip/gift views by its own ids input_panel_emoji_btn, input_panel_tip_btn and
// input_panel_gift. Send sends the typed text as a TextMessage through RongIM.
package io.rong.imkit.conversation.extension;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.rong.imkit.RongIM;
import io.rong.imkit.conversation.extension.component.inputpanel.InputPanel;
import io.rong.imkit.conversation.extension.component.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike IMKit's input bar, which has voice input and an emoticon board, this stub builds one
 * plain row of views in code, with ids looked up from the app's resources by name, sends typed
 * text directly through RongIM as a TextMessage, and lays out its plugin panel as a single row of
 * titled buttons.
 */
public class RongExtension extends LinearLayout {
    private Fragment fragment;
    private Conversation.ConversationType conversationType;
    private String targetId;
    private RongExtensionViewModel viewModel = new RongExtensionViewModel();
    private InputPanel inputPanel;
    private EditText editText;
    private LinearLayout pluginPanel;
    private List<IPluginModule> plugins = new ArrayList<>();

    public RongExtension(Context context) {
        this(context, null);
    }

    public RongExtension(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);

        ImageView emoji = new ImageView(context);
        emoji.setId(appId(context, "input_panel_emoji_btn"));
        row.addView(emoji, new LayoutParams(dp(36), dp(36)));

        editText = new EditText(context);
        editText.setId(appId(context, "rc_edit_text"));
        row.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        editText.setOnFocusChangeListener((v, focused) -> { if (focused) viewModel.setInputMode(InputMode.TextInput); });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) viewModel.setInputMode(InputMode.TextInput);
            }
        });

        TextView tip = new TextView(context);
        tip.setId(appId(context, "input_panel_tip_btn"));
        tip.setVisibility(GONE);
        row.addView(tip, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView gift = new ImageView(context);
        gift.setId(appId(context, "input_panel_gift"));
        row.addView(gift, new LayoutParams(dp(36), dp(36)));

        Button more = new Button(context);
        more.setId(appId(context, "input_panel_add_or_send"));
        more.setText("+");
        more.setOnClickListener(v -> togglePluginPanel());
        row.addView(more, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        Button send = new Button(context);
        send.setId(appId(context, "input_panel_send_btn"));
        send.setText("Send");
        send.setOnClickListener(v -> sendText());
        row.addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputPanel = new InputPanel(row, editText);

        pluginPanel = new LinearLayout(context);
        pluginPanel.setOrientation(HORIZONTAL);
        pluginPanel.setVisibility(GONE);
        addView(pluginPanel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Ties the bar to the conversation it sends into. */
    public void bindToConversation(Fragment fragment, Conversation.ConversationType type, String targetId,
                                   RongExtensionViewModel viewModel) {
        this.fragment = fragment;
        this.conversationType = type;
        this.targetId = targetId;
        this.viewModel = viewModel;
    }

    public String getTargetId() { return targetId; }

    public Conversation.ConversationType getConversationType() { return conversationType; }

    public EditText getInputEditText() { return editText; }

    public InputPanel getInputPanel() { return inputPanel; }

    public RongExtensionViewModel getViewModel() { return viewModel; }

    private void sendText() {
        String text = editText.getText().toString();
        if (TextUtils.isEmpty(text.trim()) || targetId == null) return;
        editText.setText("");
        Message message = Message.obtain(targetId, conversationType, TextMessage.obtain(text));
        RongIM.getInstance().sendMessage(message, text, null, null);
    }

    private void togglePluginPanel() {
        if (pluginPanel.getVisibility() == VISIBLE) {
            pluginPanel.setVisibility(GONE);
            viewModel.setInputMode(InputMode.NormalMode);
            return;
        }
        plugins = RongExtensionManager.getInstance().getExtensionConfig().getPluginModules(conversationType, targetId);
        if (plugins == null) plugins = new ArrayList<>();
        pluginPanel.removeAllViews();
        for (int i = 0; i < plugins.size(); i++) {
            IPluginModule plugin = plugins.get(i);
            TextView button = new TextView(getContext());
            button.setText(plugin.obtainTitle(getContext()));
            button.setGravity(Gravity.CENTER);
            button.setPadding(dp(8), dp(8), dp(8), dp(8));
            try {
                Drawable icon = plugin.obtainDrawable(getContext());
                if (icon != null) {
                    icon.setBounds(0, 0, dp(40), dp(40));
                    button.setCompoundDrawables(null, icon, null, null);
                }
            } catch (RuntimeException ignored) {
                // a plugin without a usable icon still shows its title
            }
            int index = i;
            button.setOnClickListener(v -> plugin.onClick(fragment, this, index));
            // the plugins share the row's width, so none is squeezed off its end
            pluginPanel.addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        pluginPanel.setVisibility(VISIBLE);
        viewModel.setInputMode(InputMode.PluginMode);
    }

    /** Results of plugins come back under ((index + 1) << 8) + 188. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only codes whose low byte is 188 reach a plugin here, and the plugin gets the whole
        // code: for example, 444 = (1 << 8) + 188 goes to plugin 0 as 444. IMKit instead routes by
        // the upper bits alone and hands the plugin just the low byte.
        int index = (requestCode >> 8) - 1;
        if ((requestCode & 0xff) == 188 && index >= 0 && index < plugins.size()) {
            plugins.get(index).onActivityResult(requestCode, resultCode, data);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** The app's id of that name, so the app's lookups find these views. */
    static int appId(Context context, String name) {
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id != 0 ? id : View.generateViewId();
    }
}
