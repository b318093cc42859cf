/*
 * Receives a token string on success, or an error code and message.
 */
package com.EvlaLio.MSchat.callback.video;

public interface QiniuTokenCallback {

	void getTokenSuccess(String token);

	void getTokenFail(String errorCode, String message);
}
