package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's reward item. */
public final class fw {
    public final int amount;
    public final String type;

    public fw(int amount, String type) {
        this.amount = amount;
        this.type = type;
    }
}
