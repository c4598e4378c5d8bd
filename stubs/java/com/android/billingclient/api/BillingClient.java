// Stand-in for the Play Billing client (com.android.billingclient.api): Google Play's billing
// service can't be reached here. The client connects at once, lists the products it is asked
// for, and answers a purchase flow with USER_CANCELED, i.e. nothing is paid, unless a test's own
// call has set a purchase with setPurchaseForTest. Purchases set that way stay owned until
// consumed.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No method here checks ready, so queries, flows and consumes also answer before startConnection
 * or after endConnection, where the library reports SERVICE_DISCONNECTED;
 * onBillingServiceDisconnected is never called.
 */
public class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_TIMEOUT = -3;
        public static final int FEATURE_NOT_SUPPORTED = -2;
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;

        private BillingResponseCode() {
        }
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private ProductType() {
        }
    }

    private static Purchase nextPurchase;
    private static final List<Purchase> owned = new ArrayList<>();
    private static final Map<String, String> prices = new HashMap<>();

    /** Test hook: the next purchase flow succeeds with this purchase (null: the user cancels). */
    public static synchronized void setPurchaseForTest(Purchase purchase) {
        nextPurchase = purchase;
    }

    /** Test hook: the formatted price product details report for productId. */
    public static synchronized void setPriceForTest(String productId, String formattedPrice) {
        prices.put(productId, formattedPrice);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;
    private boolean ready;

    private BillingClient(Builder builder) {
        this.listener = builder.listener;
    }

    /**
     * The context is ignored.
     */
    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK, "")));
    }

    public void endConnection() {
        ready = false;
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener responseListener) {
        List<ProductDetails> details = new ArrayList<>();
        synchronized (BillingClient.class) {
            for (QueryProductDetailsParams.Product product : params.products) {
                // Every requested id gets details, even an unknown one, while the library leaves
                // out products it doesn't know.
                details.add(new ProductDetails(product.productId, product.productType, prices.get(product.productId)));
            }
        }
        main.post(() -> responseListener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK, ""), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        final Purchase purchase;
        synchronized (BillingClient.class) {
            purchase = nextPurchase;
            nextPurchase = null;
            if (purchase != null) {
                owned.add(purchase);
            }
        }
        final BillingResult result = purchase != null
                ? BillingResult.of(BillingResponseCode.OK, "")
                : BillingResult.of(BillingResponseCode.USER_CANCELED, "User canceled");
        main.post(() -> {
            if (listener != null) {
                listener.onPurchasesUpdated(result,
                        purchase != null ? Collections.singletonList(purchase) : null);
            }
        });
        return BillingResult.of(BillingResponseCode.OK, "");
    }

    /**
     * The product type in params is ignored, so owned purchases of every type are listed, unlike
     * the library, which lists only the requested type.
     */
    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> list;
        synchronized (BillingClient.class) {
            list = new ArrayList<>(owned);
        }
        main.post(() -> responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK, ""), list));
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener responseListener) {
        boolean removed = false;
        synchronized (BillingClient.class) {
            for (int i = 0; i < owned.size(); i++) {
                if (params.purchaseToken.equals(owned.get(i).getPurchaseToken())) {
                    owned.remove(i);
                    removed = true;
                    break;
                }
            }
        }
        BillingResult result = removed ? BillingResult.of(BillingResponseCode.OK, "")
                : BillingResult.of(BillingResponseCode.ITEM_NOT_OWNED, "Item not owned");
        main.post(() -> responseListener.onConsumeResponse(result, params.purchaseToken));
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Does nothing, and build() here doesn't require it, while the library's build throws when
         * pending purchases weren't enabled.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            if (listener == null) {
                throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
            }
            return new BillingClient(this);
        }
    }
}
