/*
 * An immutable value of a SKU and a developer payload, built by IabHelper once per owned SKU;
 * toString prints both fields, and the getters return them unchanged.
 */
package com.dalrevia.galaxy.theme.util.billing;

/**
 * An owned item: its SKU and the developer payload given when it was bought.
 */
public class Purchase {
    private final String sku;
    private final String developerPayload;

    public Purchase(String sku, String developerPayload) {
        this.sku = sku;
        this.developerPayload = developerPayload;
    }

    public String getSku() {
        return sku;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    @Override
    public String toString() {
        return "Purchase(sku:" + sku + ", payload:" + developerPayload + ")";
    }
}
