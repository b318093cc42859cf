/*
 * Receives either success or a failure error code and message for a gender update.
 */
package com.EvlaLio.MSchat.callback;

public interface UpdateGenderCallback {

    void getUpdateGenderSuccess ();

    void getUpdateGenderFail(String errorCode,String errorMessage);
}
