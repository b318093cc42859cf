/*
 * Receives a list of ShortVideo items on success, or an error code and message on failure.
 */
package com.EvlaLio.MSchat.callback.video;

import com.EvlaLio.MSchat.bean.ShortVideo;

import java.util.List;

public interface VideoUserListCallback {

	void getUserVideoListSuccess(List<ShortVideo> shortVideoList);

	void getUserVideoListFail(String errCode, String message);

}
