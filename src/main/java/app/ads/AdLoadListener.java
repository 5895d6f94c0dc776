/*
 * Wraps one Function0 so that each load, dismiss or show event first updates AdsManager and then
 * runs it. Load success stores the form, while failure and dismissal clear loadedForm. onAdShown
 * instead clears rewardedAd and stamps lastRewardTime. Every method checks both fields for null
 * first, so the action runs only after the manager state for that event is written.
 */
package app.ads;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.ads.fw;
import com.google.android.gms.internal.measurement.o3_2;

import adsapi.ShowListener;
import checks.ParamChecks;
import errors.LoadError;
import forms.LoadedForm;
import kotlin.jvm.functions.Function0;
import listeners.LoadFailureListener;
import listeners.LoadSuccessListener;

public final class AdLoadListener implements LoadSuccessListener, LoadFailureListener, ShowListener {
    public final AdsManager manager;
    /**
     * Invoked once per event, after the manager field update in the same method.
     */
    public final Function0 onLoaded;

    @Override // listeners.LoadFailureListener
    public final void onAdFailedToLoad(LoadError loadError) {
        ParamChecks.checkNotNull(this.manager, o3_2.p(-255318180117452L));
        ParamChecks.checkNotNull(this.onLoaded, o3_2.p(-255339654953932L));
        // Clearing loadedForm on failure leaves no stale form for the action to find.
        this.manager.loadedForm = null;
        this.onLoaded.invoke();
    }

    @Override // listeners.LoadSuccessListener
    public final void onAdLoaded(LoadedForm ad) {
        ParamChecks.checkNotNull(this.manager, o3_2.p(-255193626065868L));
        ParamChecks.checkNotNull(this.onLoaded, o3_2.p(-255094841818060L));
        this.manager.loadedForm = ad;
        this.onLoaded.invoke();
    }

    @Override // adsapi.ShowListener
    public final void onAdShown(fw adError) {
        ParamChecks.checkNotNull(this.manager, o3_2.p(-260631054662604L));
        ParamChecks.checkNotNull(this.onLoaded, o3_2.p(-260807148321740L));
        o3_2.p(-260850097994700L);
        // The rewarded ad is dropped and lastRewardTime is set to the current epoch milliseconds
        // before the action runs.
        this.manager.rewardedAd = null;
        this.manager.lastRewardTime = System.currentTimeMillis();
        this.onLoaded.invoke();
    }

    public final void onAdDismissed() {
        ParamChecks.checkNotNull(this.manager, o3_2.p(-255636007697356L));
        ParamChecks.checkNotNull(this.onLoaded, o3_2.p(-255520043580364L));
        this.manager.loadedForm = null;
        this.onLoaded.invoke();
    }

    public AdLoadListener(AdsManager manager, Function0 action) {
        this.manager = manager;
        this.onLoaded = action;
    }
}
