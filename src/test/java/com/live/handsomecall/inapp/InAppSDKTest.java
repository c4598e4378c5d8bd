package com.live.handsomecall.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.live.handsomecall.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

import accountauth.LoginUtils;
import accountauth.PrefsHelper;
import loading.InAppLoadingDialog;
import app.config.AppPrefs;
import app.config.ServerUrls;
import app.config.UserSession;
import stubserver.StubServer;

/** Top-up: the server's products are listed; only a paid store purchase credits coins. */
@RunWith(RobolectricTestRunner.class)
public class InAppSDKTest {
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = new StubServer();
        server.start(0);
        ServerUrls.setBaseUrl(server.getBaseUrl());
        AppPrefs.setUrlConfig(server.getBaseUrl());
        LoginUtils.setBaseUrl(server.getBaseUrl());
        UserSession.setUserId("10001");
        UserSession.setUserUid("u10001");
        PrefsHelper.instance.putValue(PrefsHelper.instance.getPrefs(RuntimeEnvironment.getApplication()),
                LoginUtils.instance.getUserIdLoginKey(), "acc10001");
    }

    @After
    public void tearDown() {
        BillingClient.setPurchaseForTest(null);
        server.stop();
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
            Thread.sleep(25);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    /** Opens the top-up screen and taps the first product once the store has priced it. */
    private InAppSDK buyFirstProduct() throws InterruptedException {
        InAppSDK sdk = Robolectric.buildActivity(InAppSDK.class).setup().get();
        RecyclerView list = sdk.findViewById(R.id.rv_products);
        waitFor(() -> sdk.getProducts().size() == 2 && sdk.getProducts().get(0).getParamsProduct() != null);
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("100 coins", ((TextView) row.findViewById(R.id.tv_product_name)).getText().toString());
        row.performClick();
        return sdk;
    }

    @Test
    public void paidPurchaseCreditsCoins() throws Exception {
        long before = server.getCoins("10001");
        BillingClient.setPurchaseForTest(new Purchase(
                "{\"orderId\":\"GPA.1\",\"productId\":\"coins_100\",\"purchaseToken\":\"tok-1\",\"purchaseState\":0}", "sig"));
        InAppSDK sdk = buyFirstProduct();
        waitFor(() -> server.getCoins("10001") == before + 100);
        TextView coupon = sdk.findViewById(R.id.tv_coupon);
        waitFor(() -> coupon.getText().toString().equals(LoginUtils.formatAmount(String.valueOf(before + 100))));
    }

    @Test
    public void unpaidPurchaseCreditsNothing() throws Exception {
        long before = server.getCoins("10001");
        InAppSDK sdk = buyFirstProduct();
        // The store answers "cancelled": the waiting message closes and the order is cancelled.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof InAppLoadingDialog && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", sdk.getAppPref().getPayOrder());
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, server.getCoins("10001"));
    }
}
