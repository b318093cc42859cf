/*
 * Receives one JewelBillBean on success, or an error code and message on failure.
 */
package com.EvlaLio.MSchat.callback.jewel;

import com.EvlaLio.MSchat.bean.JewelBillBean;

public interface JewelBillCallback {

	void getBillJewelListSuccess (JewelBillBean list);

	void getBillJewelListFail(String errorCode, String message);
}
