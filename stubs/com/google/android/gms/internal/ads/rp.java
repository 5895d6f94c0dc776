package com.google.android.gms.internal.ads;

import android.app.Activity;
import android.content.Context;

import adsapi.ShowListener;
import loading.FullScreenAd;
import loading.LoadCallback;

/** Stand-in for the ads SDK's rewarded ad: watching it earns its reward. */
public final class rp extends FullScreenAd {
    public static void load(Context context, String adUnitId, LoadCallback callback) {
        deliver(new rp(), callback);
    }

    public void show(Activity activity, ShowListener onEarned) {
        if (show(activity)) {
            onEarned.onAdShown(new fw());
        }
    }
}
