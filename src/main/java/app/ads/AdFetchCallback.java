/*
 * Receives the outcome of an app-open ad load for AdsManager. Success stores the ad together with
 * the current time in appOpenLoadTime; failure asks the manager to retry the APP_OPEN slot,
 * passing the stored context.
 */
package app.ads;

import android.content.Context;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.ads.ia_2;
import com.google.android.gms.internal.measurement.o3_2;

import adsapi.LoadFailure;
import loading.LoadCallback;

public final class AdFetchCallback extends LoadCallback {
    public final Context context;
    public final AdsManager manager;

    public AdFetchCallback(AdsManager adsManager, Context context) {
        this.manager = adsManager;
        this.context = context;
    }

    @Override // loading.LoadCallback
    public final void onLoadFailed(LoadFailure loadFailure) {
        o3_2.p(-261391263873996L);
        AdSlot slot = AdSlot.APP_OPEN;
        // The context is the single argument passed to retryLoad.
        Object[] args = {this.context};
        this.manager.retryLoad(slot, args);
    }

    @Override // loading.LoadCallback
    public final void onLoadSucceeded(Object obj) {
        ia_2 ad = (ia_2) obj;
        o3_2.p(-261348314201036L);
        this.manager.appOpenAd = ad;
        this.manager.appOpenLoadTime = System.currentTimeMillis();
    }
}
