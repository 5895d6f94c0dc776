package com.android.billingclient.api;

import java.util.Collections;
import java.util.List;

/** Stand-in for the billing library's purchase. */
public final class Purchase {
    private final String sku;

    public Purchase(String sku) {
        this.sku = sku;
    }

    public List<String> getSkus() {
        return Collections.singletonList(sku);
    }
}
