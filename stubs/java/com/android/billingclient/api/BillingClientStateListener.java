// Stand-in for the Play Billing client (com.android.billingclient.api): connection callbacks.
package com.android.billingclient.api;

public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
