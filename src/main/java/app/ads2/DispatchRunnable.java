/*
 * Checks consent for an ad request on the calling thread and, only when consent is present, hands
 * a follow-up TaskRunnable to the executor. Otherwise it passes the request's context, package
 * name and ad unit id to the shared ConsentChecker's store method and stops. The variant fixed at
 * construction decides which code the follow-up task gets.
 */
package app.ads2;

import android.content.Context;

import com.google.android.gms.internal.ads.sz0;
import com.google.android.gms.internal.ads.tr;

import d5.AdServices;
import t2.ConsentChecker;

public final class DispatchRunnable implements Runnable {
    public final int variant;
    public final AdRequest request;
    /**
     * Declared as sz0 but assigned from a tr, and cast back to tr before each execute call.
     */
    public final sz0 executor;

    public DispatchRunnable(AdRequest adRequest, tr executor, int variant) {
        this.variant = variant;
        this.request = adRequest;
        this.executor = executor;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int variant = this.variant;
        sz0 executor = this.executor;
        AdRequest adRequest = this.request;
        // Variant 0 queues TaskRunnable code 1; any other value, for example 3, falls to default
        // and queues code 5.
        switch (variant) {
            case 0: {
                // Throws NullPointerException here if the request is null, before the singleton is
                // read.
                adRequest.getClass();
                AdServices adServices = AdServices.INSTANCE;
                ConsentChecker consentChecker = adServices.consentChecker;
                String packageName = adRequest.packageName;
                String adUnitId = adRequest.adUnitId;
                Context context = adRequest.context;
                // Without consent nothing is queued for this request.
                if (!consentChecker.hasConsent(context, packageName, adUnitId)) {
                    adServices.consentChecker.store(context, adRequest.packageName, adRequest.adUnitId);
                    return;
                } else {
                    ((tr) executor).execute(new TaskRunnable(adRequest, 1));
                    return;
                }
            }
            default: {
                adRequest.getClass();
                AdServices adServices = AdServices.INSTANCE;
                ConsentChecker consentChecker = adServices.consentChecker;
                String packageName = adRequest.packageName;
                String adUnitId = adRequest.adUnitId;
                Context context = adRequest.context;
                if (!consentChecker.hasConsent(context, packageName, adUnitId)) {
                    adServices.consentChecker.store(context, adRequest.packageName, adRequest.adUnitId);
                    return;
                } else {
                    ((tr) executor).execute(new TaskRunnable(adRequest, 5));
                    return;
                }
            }
        }
    }
}
