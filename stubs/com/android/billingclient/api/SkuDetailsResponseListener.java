package com.android.billingclient.api;

import java.util.List;

/** Stand-in for the billing library's product query listener. */
public interface SkuDetailsResponseListener {
    void onSkuDetailsResponse(BillingResult result, List<SkuDetails> details);
}
