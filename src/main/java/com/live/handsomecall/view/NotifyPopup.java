/*
 * Builds its content in code: a white, vertically centred panel padded by 16 dp, holding a message
 * and a tappable text below it. The popup fills the window width, takes focus and closes on a
 * touch outside it. showSortPopup anchors it to the activity's decor view. The tappable text opens
 * the system notification settings for this app's package, then dismisses the popup. The activity
 * is kept for both steps.
 */
package com.live.handsomecall.view;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.live.handsomecall.R;

/**
 * Popup at the bottom of the main screen asking the user to turn notifications on. Its button
 * opens the app's notification settings.
 */
public class NotifyPopup extends PopupWindow {

    private final Activity activity;

    public NotifyPopup(Activity activity) {
        super(activity);
        this.activity = activity;
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        // Converts dp to pixels: at density 2.0 the padding is 32 px, and the tappable text gets
        // half of that above and below.
        int pad = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.setBackgroundColor(0xFFFFFFFF);
        TextView message = new TextView(activity);
        message.setText(activity.getString(R.string.text_setting_notify));
        TextView open = new TextView(activity);
        open.setText(activity.getString(R.string.text_notifications));
        open.setPadding(pad, pad / 2, pad, pad / 2);
        open.setOnClickListener(this::onOpenClick);
        content.addView(message);
        content.addView(open);
        setContentView(content);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        setFocusable(true);
    }

    /** Shows the popup; position 0 puts it at the bottom of the window, anything else at the top. */
    public void showSortPopup(int position) {
        // Nothing is shown while the activity is finishing, because its window may already be
        // going away.
        if (activity.isFinishing()) {
            return;
        }
        View anchor = activity.getWindow().getDecorView();
        // The offsets are 0, so the popup sits flush against the chosen edge.
        showAtLocation(anchor, position == 0 ? Gravity.BOTTOM : Gravity.TOP, 0, 0);
    }

    private void onOpenClick(View view) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        activity.startActivity(intent);
        dismiss();
    }
}
