package com.google.android.gms.internal.ads;

import mediation.AdapterListener;

/** Stand-in for the ads SDK's mediation listener wrapper around its remote listener A. */
public final class jn implements AdapterListener {
    public final Object A;

    public jn(wk remote) {
        this.A = remote;
    }
}
