/*
 * Receives a delete success, or failure with an error code and message.
 */
package com.EvlaLio.MSchat.callback.video;

public interface VideoDeleteCallback {

    void onDeleteSuccess();

    void onDeleteFail(String errorCode, String message);
}
