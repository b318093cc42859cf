/*
 * Listener for delete and report actions on a short video; a single failure method serves both,
 * and its isDel flag tells which action failed, while a delete success hands back the adapter
 * position, bean and holder.
 */
package com.EvlaLio.MSchat.callback.shortVideo;

import com.EvlaLio.MSchat.bean.ShortVideo;
import com.EvlaLio.MSchat.ui.adapter.ShortVideoAdapter;

public interface OperateVideoCallback {

    void onStartRequest();

    void onDelVideoSuccess(int adapterPos, ShortVideo bean, ShortVideoAdapter.ShortVideoHolder holder);

    void onReportOrDelVideoFail(boolean isDel, String msg);

    void onReportVideoSuccess();

}
