/*
 * Receives an upload success, or failure with an error code and message.
 */
package com.EvlaLio.MSchat.callback.video;

public interface VideoUploadCallback {

    void onUploadVideoSuccess();

    void onUploadVideoFail(String errorCode, String message);
}
