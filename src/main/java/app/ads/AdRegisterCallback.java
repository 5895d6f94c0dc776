/*
 * Completes full-screen ad loads for the primary slot (kind 0) or the secondary slot (any other
 * kind). On success the ad gets an AdCallbackRunnable of the matching kind as its content callback
 * and is then stored on AdsManager. That ties its later show, failure and dismiss events back to
 * the same slot. On failure the matching slot is retried with the activity.
 */
package app.ads;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.measurement.o3_2;

import adsapi.LoadFailure;
import host.HostActivity;
import loading.FullScreenAd;
import loading.LoadCallback;

public final class AdRegisterCallback extends LoadCallback {
    /**
     * 0 selects PRIMARY; every other value is treated as SECONDARY in all three switches.
     */
    public final int kind;
    public final HostActivity adConfig;
    public final AdsManager manager;

    public AdRegisterCallback(AdsManager adsManager, HostActivity activity, int kind) {
        this.kind = kind;
        this.manager = adsManager;
        this.adConfig = activity;
    }

    @Override // loading.LoadCallback
    public final void onLoadFailed(LoadFailure loadFailure) {
        switch (this.kind) {
            case 0: {
                o3_2.p(-260983241980876L);
                AdSlot slot = AdSlot.PRIMARY;
                Object[] args = {this.adConfig};
                this.manager.retryLoad(slot, args);
                return;
            }
            default: {
                o3_2.p(-261090616163276L);
                AdSlot slot = AdSlot.SECONDARY;
                Object[] args = {this.adConfig};
                this.manager.retryLoad(slot, args);
                return;
            }
        }
    }

    @Override // loading.LoadCallback
    public final void onLoadSucceeded(Object obj) {
        switch (this.kind) {
            case 0:
                // Both branches delegate to registerAd, which does its own switch on kind.
                registerAd((FullScreenAd) obj);
                return;
            default:
                registerAd((FullScreenAd) obj);
                return;
        }
    }

    public final void registerAd(FullScreenAd ad) {
        switch (this.kind) {
            case 0:
                o3_2.p(-260978947013580L);
                // The callback is attached before the ad is stored on the manager, so it is
                // already in place whenever the manager reads the ad.
                ad.setContentCallback(new AdCallbackRunnable(this.manager, this.adConfig, 0));
                this.manager.primaryFullScreenAd = ad;
                return;
            default:
                o3_2.p(-261069141326796L);
                // The kind 1 callback matches the slot, so its show-failure and shown events
                // reload SECONDARY.
                ad.setContentCallback(new AdCallbackRunnable(this.manager, this.adConfig, 1));
                this.manager.secondaryFullScreenAd = ad;
                return;
        }
    }
}
