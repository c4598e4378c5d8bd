/*
 * Runs the VIP purchase with coins against the stub server, start to finish. buyFirstPlan is the
 * path both tests share: it fills the session for a user, opens VipBuyActivity, waits for the buy
 * fragment and its two plans, taps the first plan and confirms in the CommitDialog. The tests
 * differ only in the user, and that user's coin balance on the stub server decides whether the buy
 * goes through. The checks then read the server's balance and user record and the session's VIP
 * flag.
 */
package com.live.handsomecall.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.live.handsomecall.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.config.UserSession;
import app.dialog.CommitDialog;
import app.ui.VipBuyFragment;
import stubserver.ServerRule;

/** Buying VIP with coins: enough coins make the user VIP; too few get the server's refusal. */
@RunWith(RobolectricTestRunner.class)
public class VipBuyActivityTest {
    /**
     * The stub backend; the tests read coin balances and user records from it through
     * backend.server.
     */
    @Rule public ServerRule backend = new ServerRule();


    /**
     * Returns the first VipBuyFragment whose view exists, or null until one is created, so callers
     * poll it with waitFor rather than read it once.
     */
    private static VipBuyFragment buyTab(VipBuyActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof VipBuyFragment && f.getView() != null) return (VipBuyFragment) f;
        }
        return null;
    }

    /** Opens the VIP center as user, taps the first plan and confirms. */
    private VipBuyActivity buyFirstPlan(String userId) throws InterruptedException {
        // Set before the activity is built so the screen and its requests run as this user; the
        // uid is the id with a "u" prefix, so 10001 gives u10001.
        UserSession.setUserId(userId);
        UserSession.setUserUid("u" + userId);
        // VIP starts at "0", so the later wait for "1" can only pass through a purchase.
        UserSession.setUserIsVip("0");
        UserSession.setUserLiveChatColor("#FFFFFF"); // stored at login, as the server gives every user one
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VipBuyActivity.class).putExtra("is_vip", "0");
        VipBuyActivity activity = Robolectric.buildActivity(VipBuyActivity.class, intent).setup().get();
        ServerRule.waitFor(() -> buyTab(activity) != null);
        RecyclerView plans = buyTab(activity).binding.recyclerBuy;
        // The plans are read only once the adapter exists and holds exactly two.
        ServerRule.waitFor(() -> plans.getAdapter() != null && plans.getAdapter().getItemCount() == 2);
        // Measuring and laying out the list at a fixed 1000 by 2000 binds its rows, so the holder
        // for position 0 exists to be clicked.
        plans.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        plans.layout(0, 0, 1000, 2000);
        plans.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The plan tap must show a CommitDialog; its commit button is what sends the buy.
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof CommitDialog);
        confirm.findViewById(R.id.commit).performClick();
        return activity;
    }

    @Test
    public void enoughCoinsBuyVip() throws Exception {
        // Read first so the charge can be checked: a balance of B must become B − 70 for the first
        // plan.
        long before = backend.server.getCoins("10001");
        VipBuyActivity activity = buyFirstPlan("10001");
        ServerRule.waitFor(() -> "1".equals(UserSession.getUserIsVip()));
        assertEquals(before - 70, backend.server.getCoins("10001"));
        assertEquals(View.VISIBLE, activity.binding.tvDay.getVisibility());
        assertTrue(backend.server.userJson("10001").contains("\"is_vip\":\"1\""));
    }

    @Test
    public void tooFewCoinsAreRefused() throws Exception {
        // After the refused buy this user still has 40 coins, fewer than the 70 the first plan
        // takes in the other test.
        buyFirstPlan("10002");
        ServerRule.waitFor(() -> "Not enough coins".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(40, backend.server.getCoins("10002"));
        assertNotEquals("1", UserSession.getUserIsVip());
    }
}
