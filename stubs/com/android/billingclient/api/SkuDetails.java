/*
 * Built from an id and a price, not the library's JSON.
 */
package com.android.billingclient.api;

/** Stand-in for the billing library's product details. */
public final class SkuDetails {
    private final String sku;
    private final String price;

    public SkuDetails(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String getSku() {
        return sku;
    }

    public String getPrice() {
        return price;
    }
}
