/*
 * Handles the result of a rewarded ad load: success stores the loaded ad as AdsManager.rewardedAd,
 * and failure hands the REWARDED slot and the activity to retryLoad.
 */
package app.ads;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.ads.rp;
import com.google.android.gms.internal.measurement.o3_2;

import adsapi.LoadFailure;
import host.HostActivity;
import loading.LoadCallback;

public final class AdLoadedCallback extends LoadCallback {
    public final HostActivity adConfig;
    public final AdsManager manager;

    public AdLoadedCallback(AdsManager adsManager, HostActivity activity) {
        this.manager = adsManager;
        this.adConfig = activity;
    }

    @Override // loading.LoadCallback
    public final void onLoadFailed(LoadFailure loadFailure) {
        o3_2.p(-261060551392204L);
        AdSlot slot = AdSlot.REWARDED;
        Object[] args = {this.adConfig};
        this.manager.retryLoad(slot, args);
    }

    @Override // loading.LoadCallback
    public final void onLoadSucceeded(Object obj) {
        rp ad = (rp) obj;
        o3_2.p(-261056256424908L);
        // On success nothing else is recorded; unlike the app-open path, no load timestamp is
        // kept.
        this.manager.rewardedAd = ad;
    }
}
