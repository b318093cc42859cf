/*
 * Receives an order id and two price strings on success, or error details.
 */
package com.EvlaLio.MSchat.callback.charge;

public interface ChargeVipCallback {

    void getChargeVipSuccess (String orderId, String nowPrice, String salePrice);

    void getChargeVipFail(String errorCode,String errorMessage);
}
