/*
 * Continues the ad flow after a form load attempt. With no error it calls continueFlow; with an
 * error it passes handleFormError a DispatchRunnable of kind 0, which calls continueFlow on the
 * same activity once invoked.
 */
package app.ads;

import com.ashopway.blazevpn.helpers.AdsManager;
import com.google.android.gms.internal.measurement.o3_2;

import checks.ParamChecks;
import errors.LoadError;
import host.HostActivity;

public final class AdShowTask {
    public final HostActivity adConfig;
    public final AdsManager manager;

    public final void showAd(LoadError error) {
        ParamChecks.checkNotNull(this.manager, o3_2.p(-255288115346380L));
        ParamChecks.checkNotNull(this.adConfig, o3_2.p(-257113476447180L));
        if (error == null) {
            this.manager.continueFlow(this.adConfig);
        } else {
            this.manager.handleFormError(this.adConfig, new DispatchRunnable(this.manager, this.adConfig, 0));
        }
    }

    public AdShowTask(AdsManager manager, HostActivity activity) {
        this.manager = manager;
        this.adConfig = activity;
    }
}
