/*
 * Starts the purchase of one subscription plan. Each click picks the fragment's monthly,
 * semesterly or yearly SkuDetails by index and hands it to launchBillingFlow.
 */
package app.ui;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

/** A subscribe button: 0 monthly, 1 semesterly, any other yearly. */
public final class SubscribeClickListener implements View.OnClickListener {
    public final SubscriptionFragment fragment;
    public final int index;

    public SubscribeClickListener(SubscriptionFragment fragment, int index) {
        this.fragment = fragment;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        SkuDetails sku = index == 0 ? fragment.monthlySku : index == 1 ? fragment.semesterlySku : fragment.yearlySku;
        // Details not loaded yet leave the click without effect.
        if (sku != null) {
            fragment.launchBillingFlow(sku);
        }
    }
}
