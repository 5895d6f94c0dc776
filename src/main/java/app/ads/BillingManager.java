/*
 * Wraps one BillingClient and serves as both its connection listener and its purchase listener.
 * Setting the error handler starts the work: it connects if needed, and once setup reports OK the
 * three subscription ids are queried and the SkuDetails list goes to skuListener. purchase
 * launches the billing flow and keeps the caller's listener. onPurchasesUpdated forwards every
 * update to that listener after setting subscribed on a non-empty OK result. Each failed step
 * calls the error handler if one is set.
 */
package app.ads;

import android.app.Activity;
import android.content.Context;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.ashopway.blazevpn.VpnApplication;

import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The subscriptions, one manager per app: it lists the three products to skuListener, starts
 * purchases and knows whether one was made. Failures go to the error handler.
 */
public final class BillingManager implements BillingClientStateListener, PurchasesUpdatedListener {
    public static final String MONTHLY = "sub_monthly";
    public static final String SEMESTERLY = "sub_semesterly";
    public static final String YEARLY = "sub_yearly";
    /**
     * The manager is fetched from the application object on each get, so the supplier holds none
     * of its own.
     */
    public static final Supplier<BillingManager> instance = () -> VpnApplication.instance.billingManager();

    /** Gets the list of SkuDetails. */
    public Function1 skuListener;
    /** A purchase was made: no ads. */
    public boolean subscribed;
    private Function0 errorHandler;
    private PurchasesUpdatedListener purchaseListener;
    private final BillingClient client;

    public BillingManager(Context context) {
        // The client reports purchase results to this object's onPurchasesUpdated.
        client = BillingClient.newBuilder(context).setListener(this).enablePendingPurchases().build();
    }

    /** Sets where failures go, and lists the products (connecting first when needed). */
    public void setErrorHandler(Function0 handler) {
        errorHandler = handler;
        if (client.isReady()) {
            queryProducts();
        } else {
            client.startConnection(this);
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK) {
            queryProducts();
        } else {
            fail();
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
    }

    private void queryProducts() {
        SkuDetailsParams params = SkuDetailsParams.newBuilder()
                .setSkusList(Arrays.asList(MONTHLY, SEMESTERLY, YEARLY))
                .setType(BillingClient.SkuType.SUBS)
                .build();
        // The callback reads skuListener when it runs, so the listener set at that moment gets the
        // details. A null listener drops them without any error call.
        client.querySkuDetailsAsync(params, (result, details) -> {
            if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && details != null) {
                if (skuListener != null) {
                    skuListener.invoke(details);
                }
            } else {
                fail();
            }
        });
    }

    public void purchase(Activity activity, SkuDetails sku, PurchasesUpdatedListener listener) {
        // Only one purchase listener is kept, so a second purchase replaces the first listener
        // before the first result arrives.
        purchaseListener = listener;
        BillingResult result = client.launchBillingFlow(activity, BillingFlowParams.newBuilder().setSkuDetails(sku).build());
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            fail();
        }
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        // Any non-empty OK update sets subscribed, and nothing here clears it again. A cancel or
        // an error leaves the flag as it was.
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            subscribed = true;
        }
        if (purchaseListener != null) {
            purchaseListener.onPurchasesUpdated(result, purchases);
        }
    }

    private void fail() {
        if (errorHandler != null) {
            errorHandler.invoke();
        }
    }
}
