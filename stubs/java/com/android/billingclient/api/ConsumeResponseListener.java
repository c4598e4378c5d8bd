// Stand-in for the Play Billing client (com.android.billingclient.api): consume results.
package com.android.billingclient.api;

public interface ConsumeResponseListener {

    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
