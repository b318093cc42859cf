/*
 * Receives the new like state and count on success, or error details.
 */
package com.EvlaLio.MSchat.callback.video;

public interface VideoLikeCallback {

	void getVideoLikeSuccess(boolean isLike, int likesCount);

	void getVideoLikeFail(String errorCode, String message);
}
