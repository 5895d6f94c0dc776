package com.google.android.gms.internal.ads;

import android.content.LocusId;

/** Stand-in for the ads SDK's platform helper that builds a LocusId (API 29+). */
public final class gh1 {
    public static void A() {
    }

    public static LocusId g(String id) {
        return new LocusId(id);
    }
}
