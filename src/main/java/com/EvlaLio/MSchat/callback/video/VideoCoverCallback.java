/*
 * Receives a cover-setting success, or failure with an error code and message.
 */
package com.EvlaLio.MSchat.callback.video;

public interface VideoCoverCallback {

    void onSetCoverSuccess();

    void onSetCoverFail(String errorCode, String message);
}
