/*
 * Passes the binder from Android's service-binding callback to another thread through a one-slot
 * blocking queue, so the binder can be read from the public queue after the connection completes.
 */
package cn.jiguang.oppo;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import cn.jiguang.log.Logger;

import java.util.concurrent.LinkedBlockingQueue;

public class OppoServiceConnection implements ServiceConnection {

    /**
     * Capacity 1 means a second put blocks until the first binder has been removed.
     */
    public final LinkedBlockingQueue<IBinder> queue = new LinkedBlockingQueue<IBinder>(1);

    public OppoServiceConnection() {
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            // put blocks while the slot is full, and an interrupt is only logged, so that binder
            // is lost.
            queue.put(iBinder);
        } catch (Throwable e) {
            Logger.d("OppoSericeConnection", "service connect error: " + e.getMessage());
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {
    }

}
