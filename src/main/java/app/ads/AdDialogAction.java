/*
 * A Kotlin no-argument lambda. When invoked, it reads the ad currently held in the manager's
 * rewardedAd field and calls show on it with the given activity and an AdLoadListener built from
 * the same manager and onRewarded.
 */
package app.ads;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.ads.rp;

import host.HostActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/** The "more time" dialog's OK (kind 0): shows the rewarded ad, whose reward runs onRewarded. */
public final class AdDialogAction extends Lambda<Unit> implements Function0<Unit> {
    public final AdsManager manager;
    public final HostActivity activity;
    public final Function0 onRewarded;
    public final int kind;

    public AdDialogAction(AdsManager manager, HostActivity activity, Function0 onRewarded, int kind) {
        super(0);
        this.manager = manager;
        this.activity = activity;
        this.onRewarded = onRewarded;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        rp ad = manager.rewardedAd;
        // When no ad is held, the call does nothing, and onRewarded is not run from here.
        if (ad != null) {
            ad.show(activity, new AdLoadListener(manager, onRewarded));
        }
        return Unit.INSTANCE;
    }
}
