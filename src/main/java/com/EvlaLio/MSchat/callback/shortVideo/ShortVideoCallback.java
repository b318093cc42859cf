package com.EvlaLio.MSchat.callback.shortVideo;

import com.EvlaLio.MSchat.bean.ShortVideo;

import java.util.List;

/**
 * Failure codes are ints here, unlike the String error codes in other callbacks.
 */
public interface ShortVideoCallback {

    /**
     * 小视频获取成功
     *
     * @param page
     * @param list
     */
    void onShortVideoList(int page, List<ShortVideo> list);

    /**
     * 小视频获取失败
     * code=-44007 无视频
     *
     * @param code
     * @param msg
     */
    void onShortVideoFail(int code, String msg);


}
