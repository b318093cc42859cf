/*
 * Receives an order id on success, or an error code and message.
 */
package com.EvlaLio.MSchat.callback.jewel;

public interface PaypalPerordCallback {

    void getPaypalPreoederSuccess(String orderId);

    void getPaypalPreoederFail(String errorCode, String message);

}
