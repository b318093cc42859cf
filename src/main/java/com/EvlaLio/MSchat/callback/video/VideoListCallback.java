/*
 * Receives a page given as a string plus videos on success; a failure also carries a user name.
 */
package com.EvlaLio.MSchat.callback.video;

import com.EvlaLio.MSchat.bean.ShortVideo;

import java.util.List;

public interface VideoListCallback {

	void getVideoListSuccess(String page, List<ShortVideo> list);

	void getVideoListFail(String errorCode, String message, String userName);
}
