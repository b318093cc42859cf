/*
 * On success it passes a code plus any number of values; on error it passes only a message.
 */
package com.EvlaLio.MSchat.myInterface;

/**
 * @Description: 请求结果的回调接口  用于每个接口回调
 */
public interface ResultCallback {
    void onSuccess(String code, Object... vars);
    void onError(String message);
}
