/*
 * Sends world chat messages as broadcasts from a cached thread pool held by one eagerly created
 * instance. submitMsg puts the message into a Bundle under "msg_world". It attaches that Bundle to
 * an Intent under "msg" and broadcasts the action "mschat.me.broadcastreceiver" through the given
 * Activity.
 */
package com.EvlaLio.MSchat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.EvlaLio.MSchat.ui.message.ChatRoomWorldMessage;
import com.EvlaLio.MSchat.ui.popupWindow.PopupWindowUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadPoolUtil {
    /**
     * Created when the class loads, so getInstance never returns null and every caller shares the
     * same executor.
     */
    private static ThreadPoolUtil sThreadPoolUtil = new ThreadPoolUtil();
    public static ThreadPoolUtil getInstance()
    {
        return sThreadPoolUtil;
    }
    private ExecutorService executors = Executors.newCachedThreadPool();
    private List<ChatRoomWorldMessage> messages = new ArrayList<>();
    private static Handler sHandler = new Handler();
    public void submitMsg(final ChatRoomWorldMessage msg_world, final Activity context,final PopupWindowUtils windowUtils){

        executors.submit(new Runnable() {
            @Override
            public void run() {
                LogUtil.d("bbbbb","发送了几次？ ");
                // Receivers must match this action string, read the Bundle extra "msg", and then
                // read the parcelable "msg_world" from it.
                Intent intent = new Intent("mschat.me.broadcastreceiver");
                Bundle bundle = new Bundle();
                bundle.putParcelable("msg_world", msg_world);
                intent.putExtra("msg", bundle);
                context.sendBroadcast(intent);
            }
        });
    }
}
