/*
 * Maps each SKU to its owned Purchase; IabHelper's inventory query fills the package-private map
 * directly, and a SKU with no entry gives null.
 */
package com.dalrevia.galaxy.theme.util.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the store reports as owned, by SKU.
 */
public class Inventory {
    final Map<String, Purchase> purchases = new HashMap<>();

    /** The owned purchase of sku, or null when it is not owned. */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
