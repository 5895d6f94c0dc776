package com.google.android.gms.internal.measurement;

/**
 * Stand-in for the hidden-string call. It decodes nothing: each number
 * gives a stable text made from the number, so a key written and read through the same call meets.
 */
public final class o3_2 {
    public static String p(long n) {
        return "h" + Long.toHexString(n);
    }
}
