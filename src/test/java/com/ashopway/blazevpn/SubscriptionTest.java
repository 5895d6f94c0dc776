/*
 * Tests the subscription screen against a BillingClient whose static fields decide availability,
 * whether a purchase completes, and the price for each plan. Each test opens the screen from the
 * menu, presses a plan or provokes an error, and checks the toast, the fragment shown afterwards
 * and BillingManager's subscribed flag. Whether ads are still served is checked by letting
 * AdsRuntime fill and preloading through AdsManager. A fragment that was never attached must
 * neither report nor buy.
 */
package com.ashopway.blazevpn;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.SkuDetails;
import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.helpers.AdsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import adsinternal.AdsRuntime;
import app.ads.BillingManager;
import app.ui.ServersFragment;
import app.ui.SubscriptionFragment;

import static com.ashopway.blazevpn.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SubscriptionTest {
    @Before
    public void setUp() {
        // These values are static, so they are set before each test: billing available, no
        // purchase completing, and one price for each plan.
        BillingClient.available = true;
        BillingClient.purchaseCompletes = false;
        BillingClient.catalogue.put(BillingManager.MONTHLY, "$1");
        BillingClient.catalogue.put(BillingManager.SEMESTERLY, "$5");
        BillingClient.catalogue.put(BillingManager.YEARLY, "$9");
    }

    private static MainActivity open() {
        MainActivity main = main();
        shadowOf(main).clickMenuItem(R.id.menu_subscribe);
        idle();
        return main;
    }

    @Test
    public void listsThePlansWithTheirPrices() {
        MainActivity main = open();
        // Each button reads as the plan label, a colon and the price from the catalogue.
        assertEquals("Monthly: $1", text(main, R.id.monthly_subscribe));
        assertEquals("6 months: $5", text(main, R.id.semesterly_subscribe));
        assertEquals("Yearly: $9", text(main, R.id.yearly_subscribe));
        assertTrue(main.findViewById(R.id.yearly_subscribe).isEnabled());
        assertFalse(main.findViewById(R.id.loading).isShown());
    }

    @Test
    public void aPurchaseThatIsNotMadeLeavesAdsOnAndReportsIt() {
        MainActivity main = open();
        // The purchase does not complete, so an unknown_error toast appears and the screen goes
        // back to ServersFragment.
        main.findViewById(R.id.semesterly_subscribe).performClick();
        idle();
        assertEquals(main.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ServersFragment);
        assertFalse(BillingManager.instance.get().subscribed);
        // With fill on, preloading gives an ad as long as the user is not subscribed.
        AdsRuntime.getInstance().fill = true;
        AdsManager.getInstance().preloadAds(main);
        idle();
        assertNotNull(AdsManager.getInstance().primaryFullScreenAd);
    }

    @Test
    public void aMadePurchaseEndsTheAds() {
        BillingClient.purchaseCompletes = true;
        MainActivity main = open();
        main.findViewById(R.id.yearly_subscribe).performClick();
        idle();
        assertEquals(main.getString(R.string.subscribed), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ServersFragment);
        AdsRuntime.getInstance().fill = true;
        AdsManager.getInstance().preloadAds(main);
        idle();
        // After a completed purchase, preloading must leave the full-screen ad null even though
        // ads could fill.
        assertNull(AdsManager.getInstance().primaryFullScreenAd);
    }

    @Test
    public void aBillingErrorIsShownAndLeadsBack() {
        BillingClient.available = false;
        MainActivity main = open();
        assertEquals(main.getString(R.string.unknown_error), ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof ServersFragment);
        // The error returns to ServersFragment without leaving a back stack entry.
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void aDetachedScreenNeitherReportsNorBuys() {
        // Opened first so that BillingManager.instance holds a manager whose subscribed flag can
        // be read.
        open();
        BillingClient.purchaseCompletes = true;
        SubscriptionFragment detached = new SubscriptionFragment();
        // The fragment was never attached, so neither call may show a toast or buy.
        SubscriptionFragment.showError(detached);
        detached.launchBillingFlow(new SkuDetails(BillingManager.MONTHLY, "$1"));
        idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.instance.get().subscribed);
    }
}
