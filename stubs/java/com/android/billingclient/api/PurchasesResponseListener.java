// Stand-in for the Play Billing client (com.android.billingclient.api): owned purchases results.
package com.android.billingclient.api;

import java.util.List;

public interface PurchasesResponseListener {

    void onQueryPurchasesResponse(BillingResult billingResult, List<Purchase> purchases);
}
