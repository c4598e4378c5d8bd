/*
 * Opens the host's chat settings with the extras the Me screen would pass, then waits until the
 * price row accepts clicks. It sets a new price of 30 in the price dialog and saves it. It checks
 * the stub server's stored user 20001 first and then the row's text, so both the request and the
 * screen update are proven.
 */
package com.live.handsomecall.activity;

import static stubserver.ServerRule.shows;
import static stubserver.ServerRule.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubserver.ServerRule;

/** The host's chat settings: a new message price is stored by the server and shown in its row. */
@RunWith(RobolectricTestRunner.class)
public class SettingChatMessageActivityTest {
    /**
     * Id 20001 is the host whose stored user JSON is checked after saving.
     */
    @Rule
    public ServerRule backend = new ServerRule("20001");

    @Test
    public void chatPriceIsChanged() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), SettingChatMessageActivity.class)
                .putExtra("min_level_chat_pm", 0).putExtra("max_level_chat_pm", 10)
                .putExtra("level_chat_pm", "0").putExtra("is_vj", "2"); // as Me opens it for a host
        SettingChatMessageActivity settings = Robolectric.buildActivity(SettingChatMessageActivity.class, intent).setup().get();
        // Polls until the row has a click listener, so the click below is not lost.
        waitFor(() -> settings.findViewById(R.id.layout_price_chat).hasOnClickListeners());
        settings.findViewById(R.id.layout_price_chat).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.edit_price)).setText("30"); // typed before the field's trailing "0"
        dialog.findViewById(R.id.save_button).performClick();
        // The server's stored value is checked before the screen, which shows the price was saved
        // and not only drawn.
        waitFor(() -> backend.server.userJson("20001").contains("\"chat_message\":\"30\""));
        // shows is given only the price text view, so a "30" elsewhere on screen cannot pass.
        waitFor(() -> shows(settings.findViewById(R.id.tv_price_chat), "30"));
    }
}
