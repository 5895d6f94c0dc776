package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the billing library's client, which is not rebuilt here: no store is reached.
 * Listeners hear on the main thread. The store lists the products in {@link #catalogue}; a purchase
 * flow ends without a purchase (the app stays unpaid). Only a test's own call changes that, through
 * the static settings below.
 */
public final class BillingClient {
    /** Product id to price of what the store sells. */
    public static final Map<String, String> catalogue = new LinkedHashMap<>();
    /** Whether the store can be reached. */
    public static volatile boolean available = true;
    /** Whether a purchase flow ends with the purchase made. */
    public static volatile boolean purchaseCompletes;

    private final PurchasesUpdatedListener listener;
    private final Handler main = new Handler(Looper.getMainLooper());
    private boolean ready;

    private BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public boolean isReady() {
        return ready;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        boolean reachable = available;
        main.post(() -> {
            ready = reachable;
            stateListener.onBillingSetupFinished(reachable ? new BillingResult(BillingResponseCode.OK)
                    : new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE));
        });
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            String price = catalogue.get(sku);
            if (price != null) {
                details.add(new SkuDetails(sku, price));
            }
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        if (!ready) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED);
        }
        boolean bought = purchaseCompletes;
        main.post(() -> {
            if (bought) {
                List<Purchase> purchases = new ArrayList<>();
                purchases.add(new Purchase());
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), purchases);
            } else {
                listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null);
            }
        });
        return new BillingResult(BillingResponseCode.OK);
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class SkuType {
        public static final String SUBS = "subs";
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int BILLING_UNAVAILABLE = 3;
    }
}
