package com.EvlaLio.MSchat.utils.googleutils;

import java.util.HashMap;
import java.util.Map;

/**
 * The purchases the user owns, by sku.
 */
public class Inventory {

    private final Map<String, Purchase> purchases = new HashMap<>();

    /**
     * @return the owned purchase of sku, or null
     */
    public Purchase getPurchase(String sku) {
        return purchases.get(sku);
    }
}
