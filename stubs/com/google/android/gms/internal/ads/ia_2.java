package com.google.android.gms.internal.ads;

import android.content.Context;

import loading.FullScreenAd;
import loading.LoadCallback;

/** Stand-in for the ads SDK's app-open ad. */
public final class ia_2 extends FullScreenAd {
    public static void load(Context context, String adUnitId, LoadCallback callback) {
        deliver(new ia_2(), callback);
    }
}
