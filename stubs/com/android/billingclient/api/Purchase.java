package com.android.billingclient.api;

/** Stand-in for the billing library's purchase. */
public final class Purchase {
}
