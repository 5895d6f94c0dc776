/*
 * Receives the outcome of a billing purchase flow. Success needs an OK response code and a
 * non-empty purchase list. It then shows a thanks toast and calls MainActivity.navigateBack with
 * false and 3. Any other outcome goes to the fragment's showError, including a user cancel, or an
 * OK with a null or empty list.
 */
package app.ui;

import android.widget.Toast;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.ashopway.blazevpn.R;
import com.ashopway.blazevpn.activities.MainActivity;

import java.util.List;

/** The end of a purchase: thanks and back to the main screen, or the screen's error. */
public final class SubscriptionPurchaseListener implements PurchasesUpdatedListener {
    public final MainActivity activity;
    public final SubscriptionFragment fragment;

    public SubscriptionPurchaseListener(MainActivity activity, SubscriptionFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        if (result.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null && !purchases.isEmpty()) {
            Toast.makeText(activity, R.string.subscribed, Toast.LENGTH_SHORT).show();
            MainActivity.navigateBack(activity, false, 3);
        } else {
            SubscriptionFragment.showError(fragment);
        }
    }
}
