// Stand-in for the app store's in-app billing service, which is not rebuilt here: it sells nothing,
// so it answers unpaid. Only a test's own recordPurchase call puts an owned SKU in it.
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class StoreBilling {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ITEM_UNAVAILABLE = 4;

    private static final Set<String> ownedSkus = new LinkedHashSet<>();

    private StoreBilling() {
    }

    /** For tests only: the store now holds sku as owned. */
    public static synchronized void recordPurchase(String sku) {
        ownedSkus.add(sku);
    }

    /** For tests only: the store holds no purchase again. */
    public static synchronized void clearPurchases() {
        ownedSkus.clear();
    }

    public static synchronized List<String> getOwnedSkus() {
        return new ArrayList<>(ownedSkus);
    }

    /** The answer to a request to buy sku: nothing is on sale here. */
    public static int buy(String sku) {
        return RESULT_ITEM_UNAVAILABLE;
    }
}
