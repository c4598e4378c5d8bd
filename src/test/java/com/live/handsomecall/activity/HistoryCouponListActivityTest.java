/*
 * Sends 20 coupons to user 10001 through the transfer dialog while signed in as 10002, then signs
 * in as 10001 and checks the row in the coupon history. The session is switched between the two
 * steps, so the transfer is made as 10002 and the history is read as 10001. Pressing the row's
 * button returns 10001's balance to its value before the transfer and hides the button.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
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
        // Read before the transfer so later checks can compare against it.
        long aliceBefore = backend.server.getCoins("10001");
        UserSession.setUserId("10002");
        UserSession.setUserUid("u10002");
        // The dialog needs only an activity to show its window in.
        Activity chat = Robolectric.buildActivity(Activity.class).setup().get();
        CouponTransferDialog transfer = new CouponTransferDialog(chat, "10001", "20", "coupon", "Alice");
        // Both callbacks are empty; the test reads the outcome from the server's balances instead.
        transfer.setListener(new CouponTransferDialog.OnTransferListener() {
            @Override public void onCancel() { }
            @Override public void onConfirm() { }
        });
        transfer.show();
        transfer.findViewById(R.id.commit).performClick();
        // Ends once 10001 has gained exactly 20, for example 100 before gives 120.
        ServerRule.waitFor(() -> backend.server.getCoins("10001") == aliceBefore + 20);
        assertEquals(20, backend.server.getCoins("10002"));

        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        HistoryCouponListActivity history = Robolectric.buildActivity(HistoryCouponListActivity.class).setup().get();
        RecyclerView list = history.binding.superRecyclerView.getRecyclerView();
        // the pull-to-refresh starts after its animation
        ServerRule.waitFor(Duration.ofMillis(100), () -> list.getAdapter().getItemCount() == 1);
        View row = firstRow(list);
        assertEquals("ID: 10002", ((TextView) row.findViewById(R.id.userId)).getText().toString());
        assertTrue(((TextView) row.findViewById(R.id.valueCoupon)).getText().toString().startsWith("20 "));
        View ok = row.findViewById(R.id.btnOk);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // The button sends the coupon on; the wait below is what sees the answer applied.
        ok.performClick();
        // the row changes once the app has the answer (after its change animation)
        ServerRule.waitFor(Duration.ofMillis(100), () -> firstRow(list).findViewById(R.id.btnOk).getVisibility() == View.GONE);
        // After the button, 10001's balance is back to its start, for example 120 returns to 100.
        assertEquals(aliceBefore, backend.server.getCoins("10001"));
        assertEquals(View.GONE, firstRow(list).findViewById(R.id.btnOk).getVisibility());
    }

    /** The list's first row, after laying the list out as a screen would. */
    private static View firstRow(RecyclerView list) {
        // Measuring with exact specs of 1000 by 2000 and laying out gives the RecyclerView a size
        // so it binds its rows; without a layout pass findViewHolderForAdapterPosition returns
        // null and the next line would throw.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        // Laid out again on each call, so the returned row reflects the adapter's latest data.
        return list.findViewHolderForAdapterPosition(0).itemView;
    }
}
