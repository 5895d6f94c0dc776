/*
 * A Kotlin Function0 that defers one step of the AdsManager flow for a given activity. invoke
 * always calls dispatch and returns Unit. dispatch chooses by kind: 1 calls the static
 * AdsManager.resumeFlow, while 0 or any other value calls continueFlow.
 */
package app.ads;

import com.ashopway.blazevpn.helpers.AdsManager;

import host.HostActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DispatchRunnable extends Lambda implements Function0 {
    public final HostActivity adConfig;
    /**
     * Only 1 differs; 0 and every other value behave the same.
     */
    public final int kind;
    public final AdsManager manager;

    public final void dispatch() {
        switch (this.kind) {
            case 0:
                this.manager.continueFlow(this.adConfig);
                return;
            case 1:
                AdsManager.resumeFlow(this.manager, this.adConfig);
                return;
            default:
                this.manager.continueFlow(this.adConfig);
                return;
        }
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (this.kind) {
            case 0:
                dispatch();
                return unit;
            case 1:
                dispatch();
                return unit;
            default:
                dispatch();
                return unit;
        }
    }

    public DispatchRunnable(AdsManager adsManager, HostActivity activity, int kind) {
        // Arity 0 tells the Lambda base class that this function takes no arguments.
        super(0);
        this.kind = kind;
        this.manager = adsManager;
        this.adConfig = activity;
    }
}
