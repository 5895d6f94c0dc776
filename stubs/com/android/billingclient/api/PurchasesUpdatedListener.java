package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing library's purchase listener. */
public interface PurchasesUpdatedListener {
    void onPurchasesUpdated(BillingResult result, List<Purchase> purchases);
}
