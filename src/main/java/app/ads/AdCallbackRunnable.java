/*
 * Routes full-screen content events to one of four behaviours, chosen by kind. Kinds 0, 1 and 2
 * come from the first constructor and act on AdsManager with a HostActivity. Kinds 0 and 1 reload
 * the primary or secondary ad after a show failure or when shown, and kind 2 handles the app-open
 * ad; all three keep isShowingAd in step with what is on screen. The second constructor fixes kind
 * 3, whose shown and dismissed events are forwarded through the listener stored in extra after a
 * main-thread check, with remote failures only logged.
 */
package app.ads;

import android.os.RemoteException;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.ads.mediation.AbstractAdViewAdapter;
import com.google.android.gms.internal.ads.jn;
import com.google.android.gms.internal.ads.wk;
import com.google.android.gms.internal.measurement.o3_2;

import adsapi.AdFailure;
import base.ContentCallback;
import host.HostActivity;
import logging.AdLog;
import mediation.AdapterListener;
import threads.ThreadChecks;

public final class AdCallbackRunnable extends ContentCallback {
    /**
     * 0 is primary, 1 secondary, 2 app-open and 3 adapter; any other value falls into the default
     * branches, which in onShown and onDismissed take the adapter path.
     */
    public final int kind;
    /**
     * Holds an AdsManager for kinds 0 to 2 and the AbstractAdViewAdapter for kind 3; extra holds
     * the HostActivity or the listener respectively.
     */
    public final Object target;
    public final Object extra;

    @Override // base.ContentCallback
    public final void onFailedToShow(AdFailure adError) {
        // Kinds 0 and 1 start loading the same slot again after a failed show; kinds 2 and 3 do
        // nothing further.
        switch (this.kind) {
            case 0: {
                o3_2.p(-260944587275212L);
                AdsManager adsManager = (AdsManager) this.target;
                HostActivity adConfig = (HostActivity) this.extra;
                adsManager.loadPrimaryAd(adConfig);
                return;
            }
            case 1: {
                o3_2.p(-260897342634956L);
                AdsManager adsManager = (AdsManager) this.target;
                HostActivity adConfig = (HostActivity) this.extra;
                adsManager.loadSecondaryAd(adConfig);
                return;
            }
            case 2:
                o3_2.p(-260699774139340L);
                return;
            default:
                return;
        }
    }

    @Override // base.ContentCallback
    public final void onShown() {
        switch (this.kind) {
            case 0: {
                AdsManager adsManager = (AdsManager) this.target;
                // The flag is set before the next ad of the same slot is requested.
                adsManager.isShowingAd = true;
                adsManager.loadPrimaryAd((HostActivity) this.extra);
                return;
            }
            case 1: {
                AdsManager adsManager = (AdsManager) this.target;
                adsManager.isShowingAd = true;
                adsManager.loadSecondaryAd((HostActivity) this.extra);
                return;
            }
            case 2:
                ((AdsManager) this.target).isShowingAd = true;
                return;
            default: {
                // The default branch serves kind 3 and any unknown kind, casting extra back to its
                // listener type.
                jn adapterListener = (jn) this.extra;
                adapterListener.getClass();
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdOpened.");
                // A RemoteException from the forwarded call is logged and swallowed, so the event
                // never raises an error to the caller.
                try {
                    ((wk) adapterListener.A).n();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                return;
            }
        }
    }

    @Override // base.ContentCallback
    public final void onDismissed() {
        switch (this.kind) {
            // Kinds 0 and 1 only clear the flag; their next ad was already requested in onShown.
            case 0:
                ((AdsManager) this.target).isShowingAd = false;
                return;
            case 1:
                ((AdsManager) this.target).isShowingAd = false;
                return;
            case 2: {
                AdsManager adsManager = (AdsManager) this.target;
                // Kind 2 clears the stored app-open ad before loading a replacement, so a
                // dismissed ad is not kept.
                adsManager.appOpenAd = null;
                adsManager.isShowingAd = false;
                adsManager.loadAppOpenAd((HostActivity) this.extra);
                return;
            }
            default: {
                jn adapterListener = (jn) this.extra;
                adapterListener.getClass();
                ThreadChecks.checkMainThread("#008 Must be called on the main UI thread.");
                AdLog.debug("Adapter called onAdClosed.");
                try {
                    ((wk) adapterListener.A).a();
                } catch (RemoteException e) {
                    AdLog.warn("#007 Could not call remote method.", e);
                }
                return;
            }
        }
    }

    public AdCallbackRunnable(AdsManager adsManager, HostActivity activity, int kind) {
        super();
        this.kind = kind;
        this.target = adsManager;
        this.extra = activity;
    }

    public AdCallbackRunnable(AbstractAdViewAdapter abstractAdViewAdapter, AdapterListener listener) {
        super();
        // Adapter form: kind 3 sends every event to the default branches.
        this.kind = 3;
        this.target = abstractAdViewAdapter;
        this.extra = listener;
    }
}
