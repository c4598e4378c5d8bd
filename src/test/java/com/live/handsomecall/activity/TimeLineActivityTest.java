package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static stubserver.ServerRule.waitFor;

import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.live.handsomecall.R;
import com.live.handsomecall.view.SuperRecyclerView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.ui.LikeSheetDialog;
import stubserver.ServerRule;

/** A post's like count on a user's timeline opens the sheet of who liked it; its gift button opens the gift count. */
@RunWith(RobolectricTestRunner.class)
public class TimeLineActivityTest {
    @Rule
    public ServerRule backend = new ServerRule("10001");

    /** The list of a screen's SuperRecyclerView under v. */
    private static RecyclerView list(View v) {
        return ((SuperRecyclerView) v.findViewById(R.id.super_recycler_view)).getRecyclerView();
    }

    @Test
    public void likeCountOpensWhoLiked() throws Exception {
        backend.post("/userinfo/PressLike", "user_uid=u10002&id_img=40003"); // Bob likes Nora's post
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TimeLineActivity.class).putExtra("OtherUid", "20002");
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class, intent).setup().get();
        // the list loads as a pull down does, animated
        waitFor(Duration.ofMillis(100), () -> ServerRule.row(list(timeline.getWindow().getDecorView()), "New song") != null);
        ServerRule.row(list(timeline.getWindow().getDecorView()), "New song").findViewById(R.id.tvLike).performClick();

        LikeSheetDialog sheet = (LikeSheetDialog) timeline.getSupportFragmentManager().findFragmentByTag("TAG");
        waitFor(Duration.ofMillis(100), () -> ServerRule.row(list(sheet.getView().findViewById(R.id.frmContent)), "Bob") != null);
    }

    @Test
    public void heldGiftCountStopsWhenTheTouchIsCancelled() throws Exception {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), TimeLineActivity.class).putExtra("OtherUid", "20002");
        TimeLineActivity timeline = Robolectric.buildActivity(TimeLineActivity.class, intent).setup().get();
        waitFor(Duration.ofMillis(100), () -> ServerRule.row(list(timeline.getWindow().getDecorView()), "New song") != null);
        ServerRule.row(list(timeline.getWindow().getDecorView()), "New song").findViewById(R.id.imgSendGift).performClick();
        View plus = ShadowDialog.getLatestDialog().findViewById(R.id.btn_increase);
        TextView count = ShadowDialog.getLatestDialog().findViewById(R.id.tv_multiplier);

        // held, the count goes up; a scrolling parent that takes the touch ends it with a cancel, and the count stops
        plus.performLongClick();
        waitFor(Duration.ofMillis(100), () -> !"x1".contentEquals(count.getText()));
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        String atCancel = count.getText().toString();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(atCancel, count.getText().toString());
    }
}
