/*
 * Receives a list of NewDiscoveryBean items on success, or an error code and message on failure.
 */
package com.EvlaLio.MSchat.callback.video;

import com.EvlaLio.MSchat.bean.NewDiscoveryBean;

import java.util.List;

public interface LiveUserListCallback {

	void getLiveUserListSuccess(List<NewDiscoveryBean> list);

	void getLiveUserListFail(String errorCode, String message);
}
