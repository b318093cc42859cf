/*
 * Receives a single boolean flag on success, or error code and message.
 */
package com.EvlaLio.MSchat.callback.jewel;

public interface UserIsLiverCallback {

	void getUserIsLiverSuccess(boolean isLiver);

	void getUserIsLiverFail(String errorCode, String message);
}
