/*
 * Content callback for an ad shown from the main activity, with a timer task to resume afterwards.
 * Every event ends by calling preloadAds on the activity. Shown and dismissed also set or clear
 * isShowingAd, and a show failure first passes the activity and the timer task to
 * handleShowFailure.
 */
package app.ads;

import com.ashopway.blazevpn.activities.MainActivity;
import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.measurement.o3_2;

import adsapi.AdFailure;
import app.ui.VpnTimerTask;
import base.ContentCallback;
import host.HostActivity;
import kotlin.jvm.functions.Function0;

public final class ShowFlowCallback extends ContentCallback {
    public final HostActivity adConfig;
    /**
     * Only handed to handleShowFailure; the shown and dismissed events do not invoke it here.
     */
    public final Function0 callback;
    public final AdsManager manager;

    @Override // base.ContentCallback
    public final void onFailedToShow(AdFailure adError) {
        o3_2.p(-260596694924236L);
        this.manager.handleShowFailure(this.adConfig, this.callback);
        this.manager.preloadAds(this.adConfig);
    }

    @Override // base.ContentCallback
    public final void onShown() {
        this.manager.isShowingAd = true;
        this.manager.preloadAds(this.adConfig);
    }

    @Override // base.ContentCallback
    public final void onDismissed() {
        this.manager.isShowingAd = false;
        this.manager.preloadAds(this.adConfig);
    }

    public ShowFlowCallback(AdsManager adsManager, MainActivity mainActivity, VpnTimerTask vpnTimerTask) {
        super();
        this.manager = adsManager;
        this.adConfig = mainActivity;
        this.callback = vpnTimerTask;
    }
}
