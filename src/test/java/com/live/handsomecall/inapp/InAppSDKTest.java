/*
 * Tests the coin top-up screen InAppSDK against the stub server and a test BillingClient. setUp
 * points the login base URL at the stub, signs in as 10001, stores the login key and gives the
 * store a price for coins_100. buyFirstProduct opens the screen, waits until both products show
 * the store's price, checks the first row and taps it. Whatever purchase was set through
 * setPurchaseForTest decides the result: a paid one credits 100 coins and updates the balance
 * label, while none leaves the balance unchanged. tearDown clears that purchase after each test.
 */
package com.live.handsomecall.inapp;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.live.handsomecall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import accountauth.LoginUtils;
import accountauth.PrefsHelper;

import app.config.UserSession;
import stubserver.ServerRule;

/** Top-up: the server's products are listed; only a paid store purchase credits coins. */
@RunWith(RobolectricTestRunner.class)
public class InAppSDKTest {
    @Rule public ServerRule backend = new ServerRule();

    @Before
    public void setUp() {
        // Account requests made through LoginUtils go to the stub server rather than a real one.
        LoginUtils.setBaseUrl(backend.server.getBaseUrl());
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        // Stores acc10001 under the login key in the app's prefs, where the screen's account
        // lookups read it.
        PrefsHelper.instance.putValue(PrefsHelper.instance.getPrefs(RuntimeEnvironment.getApplication()),
                LoginUtils.instance.getUserIdLoginKey(), "acc10001");
        // The row's price comes from the store, not the server: coins_100 must show as $0.99.
        BillingClient.setPriceForTest("coins_100", "$0.99"); // the store's own price list
    }

    @After
    public void tearDown() {
        // setPurchaseForTest is called on the class, so the purchase outlives a test; clearing it
        // keeps one test's paid purchase from reaching the next.
        BillingClient.setPurchaseForTest(null);
    }

    /** Opens the top-up screen and taps the first product once the store has priced it. */
    private InAppSDK buyFirstProduct() throws InterruptedException {
        InAppSDK sdk = Robolectric.buildActivity(InAppSDK.class).setup().get();
        RecyclerView list = sdk.findViewById(R.id.rv_products);
        // a row is redrawn 100 ms after the store prices it
        ServerRule.waitFor(java.time.Duration.ofMillis(50), () -> sdk.getProducts().size() == 2 && ServerRule.shows(list, "$0.99"));
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("100 coins", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("$0.99", ((TextView) row.findViewById(R.id.tv_product_price)).getText().toString());
        // The tap starts the store purchase, which answers with whatever purchase the test set.
        row.performClick();
        return sdk;
    }

    @Test
    public void productsFillTheScreenUnderTheBanner() throws Exception {
        InAppSDK sdk = Robolectric.buildActivity(InAppSDK.class).setup().get();
        RecyclerView list = sdk.findViewById(R.id.rv_products);
        // laid out as the window lays it out: both products show below the banner
        ServerRule.waitFor(() -> ServerRule.shows(list, "100 coins") && ServerRule.shows(list, "600 coins")
                && list.getTop() >= sdk.findViewById(R.id.banner_layout).getBottom());
    }

    @Test
    public void paidPurchaseCreditsCoins() throws Exception {
        long before = backend.server.getCoins("10001");
        // Set before the screen opens, so the store hands back this coins_100 purchase when the
        // first row is tapped.
        BillingClient.setPurchaseForTest(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0}", "sig"));
        InAppSDK sdk = buyFirstProduct();
        // The first product is 100 coins, so a balance of B must reach B + 100 on the server.
        ServerRule.waitFor(() -> backend.server.getCoins("10001") == before + 100);
        TextView coupon = sdk.findViewById(R.id.tv_coupon);
        // The coupon label must show the new balance formatted by LoginUtils.formatAmount,
        // matching what the screen itself does.
        ServerRule.waitFor(() -> coupon.getText().toString().equals(LoginUtils.formatAmount(String.valueOf(before + 100))));
    }

    @Test
    public void unpaidPurchaseCreditsNothing() throws Exception {
        long before = backend.server.getCoins("10001");
        // No purchase is set here, so the tap leads to the store's cancelled answer.
        InAppSDK sdk = buyFirstProduct();
        // The waiting message says the purchase is not complete; the store answers "cancelled": it closes.
        ServerRule.waitFor(() -> ShadowDialog.getShownDialogs().contains(sdk.getLoadingDialog()) && !sdk.getLoadingDialog().isShowing());
        assertEquals("The purchase of 100 coupons is not complete",
                ((TextView) sdk.getLoadingDialog().findViewById(R.id.tvLoading)).getText().toString());
        assertEquals("", sdk.getAppPref().getPayOrder()); // no order is left to credit
        assertEquals(before, backend.server.getCoins("10001"));
        // The label still shows the old balance, formatted the same way.
        assertEquals(LoginUtils.formatAmount(String.valueOf(before)), ((TextView) sdk.findViewById(R.id.tv_coupon)).getText().toString());
    }
}
