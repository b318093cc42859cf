/*
 * Receives upload success, or a failure with only a message string.
 */
package com.EvlaLio.MSchat.callback.shortVideo;

public interface UploadVideoCallback {

    void onUploadSuccess();

    void onUplaodFail(String msg);
}
