/* Stand-in for the billing helper's purchase: the product bought. */
package com.solrirex.util;

public class Purchase {
    final String mSku;

    public Purchase(String sku) {
        mSku = sku;
    }

    public String toString() {
        return "Purchase: " + mSku;
    }
}
