package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.config.UserSession;
import app.dialog.CouponTransferDialog;
import stubserver.ServerRule;

/** A coupon transferred to a user shows in that user's coupon history, where it can be moved on once. */
@RunWith(RobolectricTestRunner.class)
public class HistoryCouponListActivityTest {
    @Rule public ServerRule backend = new ServerRule();

    @Test
    public void transferredCouponShowsInHistory() throws Exception {
        long aliceBefore = backend.server.getCoins("10001");
        UserSession.setUserId("10002");
        UserSession.setUserUid("u10002");
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CouponTransferDialog transfer = new CouponTransferDialog(chat, "10001", "20", "coupon", "Alice");
        transfer.setListener(new CouponTransferDialog.OnTransferListener() {
            @Override public void onCancel() { }
            @Override public void onConfirm() { }
        });
        transfer.show();
        transfer.findViewById(R.id.commit).performClick();
        ServerRule.waitFor(() -> backend.server.getCoins("10001") == aliceBefore + 20);
        assertEquals(20, backend.server.getCoins("10002"));

        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        HistoryCouponListActivity history = Robolectric.buildActivity(HistoryCouponListActivity.class).setup().get();
        RecyclerView list = history.binding.superRecyclerView.getRecyclerView();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the pull-to-refresh starts after its animation
        ServerRule.waitFor(() -> list.getAdapter().getItemCount() == 1);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("ID: 10002", ((TextView) row.findViewById(R.id.userId)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.valueCoupon)).getText().toString().startsWith("20 "));
        View ok = row.findViewById(R.id.btnOk);
        assertEquals(View.VISIBLE, ok.getVisibility());
        ok.performClick();
        ServerRule.waitFor(() -> backend.server.getCoins("10001") == aliceBefore);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row's change animation
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        assertEquals(View.GONE, list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnOk).getVisibility());
    }
}
