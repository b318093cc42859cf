/*
 * Contract for fetching VIP purchase options, with the result delivered through a
 * ChargeVipCallback.
 */
package com.EvlaLio.MSchat.model;

import com.EvlaLio.MSchat.callback.charge.ChargeVipCallback;

public interface ChargeIml {

    void getVipBillPurchase(ChargeVipCallback chargeVipCallback);
}
