package com.google.android.gms.internal.ads;

/** Stand-in for the ads SDK's reward item. */
public final class fw {
}
