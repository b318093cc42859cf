/*
 * Receives a boolean checked state on success, or error code and message.
 */
package com.EvlaLio.MSchat.callback.jewel;

public interface PaypalSwitchCallback {

	void getPaypalSwitchSuccess(boolean isChecked);

	void getPaypalSwitchFail(String errorCode, String message);
}
