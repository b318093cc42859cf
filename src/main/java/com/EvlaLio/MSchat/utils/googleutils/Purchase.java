/*
 * Parses the store's purchase JSON once, in the constructor, into final fields, and keeps the raw
 * JSON and signature unchanged beside them. Missing fields fall back to empty strings or zero
 * instead of failing; only text that is not a JSON object throws JSONException.
 */
package com.EvlaLio.MSchat.utils.googleutils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A purchase as the store reports it: the purchase data JSON and its signature.
 */
public class Purchase {

    private final String itemType;
    private final String originalJson;
    private final String signature;
    private final String orderId;
    private final String packageName;
    private final String sku;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String token;

    public Purchase(String itemType, String jsonPurchaseInfo, String signature) throws JSONException {
        this.itemType = itemType;
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        JSONObject o = new JSONObject(jsonPurchaseInfo);
        orderId = o.optString("orderId");
        packageName = o.optString("packageName");
        // The sku is read from the productId key.
        sku = o.optString("productId");
        // optLong gives 0 when purchaseTime is missing or not a number.
        purchaseTime = o.optLong("purchaseTime");
        purchaseState = o.optInt("purchaseState");
        developerPayload = o.optString("developerPayload");
        // Prefers token and falls back to purchaseToken, then to an empty string when neither is
        // present. For example, {"purchaseToken":"t"} yields "t".
        token = o.optString("token", o.optString("purchaseToken"));
    }

    public String getItemType() {
        return itemType;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getSku() {
        return sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Includes the raw JSON, so logging a purchase prints all of its data.
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
