/*
 * Wraps a raw binder as a client proxy that makes one hand-built Binder call to fetch an
 * identifier string. The constructor stores the binder and a resolved descriptor. getIds writes
 * that descriptor as the interface token, sends transaction code 1, and reads a single string from
 * the reply.
 */
package cn.jiguang.samsung;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import cn.jiguang.log.Logger;
import cn.jiguang.strings.StringResolver;

public class SumsungAdvertisingInterface implements IInterface {

    private String descriptor;

    private IBinder remote;

    public SumsungAdvertisingInterface(android.os.IBinder binder) {
        remote = binder;
        descriptor = StringResolver.resolve("");
    }

    @Override
    public IBinder asBinder() {
        return null;
    }

    public String getIds(Context context) {
        String ids = "";
        // A null context returns the empty string without touching the binder, and the context is
        // not otherwise used.
        if (context == null) {
            return ids;
        }
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken(descriptor);
            remote.transact(1, _data, _reply, 0);
            // readException rethrows any exception the remote side reported, and the catch below
            // turns it into a log line, so ids stays empty.
            _reply.readException();
            ids = _reply.readString();
        } catch (Throwable e) {
            Logger.d("SumsungAdvertisingInterface", "get Ids-o error: " + e.getMessage());
        } finally {
            // Both parcels are recycled on every path, including failures.
            _reply.recycle();
            _data.recycle();
        }
        return ids;
    }
}
