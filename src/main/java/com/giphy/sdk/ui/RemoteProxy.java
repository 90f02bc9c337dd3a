package com.giphy.sdk.ui;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of a remote binder interface: each call is written into a parcel that starts with
 * the interface descriptor and is sent to the remote binder.
 */
public class RemoteProxy implements IInterface {
    private final IBinder remote;
    private final String descriptor;

    public RemoteProxy(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public final Parcel obtainParcel() {
        Parcel data = Parcel.obtain();
        // The descriptor goes first so the remote side can check it before reading arguments.
        data.writeInterfaceToken(descriptor);
        return data;
    }

    /**
     * Sends the call and returns the reply, after any exception the remote side reported has been
     * rethrown; the caller recycles the reply.
     */
    public final Parcel transactAndReadReply(int code, Parcel data) {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 make a two-way call that blocks until the reply is filled.
            remote.transact(code, data, reply, 0);
            reply.readException();
            return reply;
        } catch (RemoteException e) {
            // The reply never reaches the caller here, so it is recycled before rethrowing.
            reply.recycle();
            throw new IllegalStateException(e);
        } finally {
            // The data parcel is always recycled, so callers must not use it afterwards.
            data.recycle();
        }
    }

    public final void transact(int code, Parcel data) {
        // For calls with no result: the reply is checked for exceptions, then recycled.
        transactAndReadReply(code, data).recycle();
    }
}
