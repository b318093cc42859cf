/*
 * Receives a list as one string plus a version on success, or error details.
 */
package com.EvlaLio.MSchat.callback.video;

public interface LiveUserIdCallback {

	void getLiveUserIdSuccess(String list, String version);

	void getLiveUserIdFail(String errorCode, String message);
}
