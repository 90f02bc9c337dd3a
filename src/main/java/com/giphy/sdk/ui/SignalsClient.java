/*
 * Keeps what a signals connection needs, plus a service reference that stays null until something
 * sets it; getService hands that reference out or fails.
 */
package com.giphy.sdk.ui;

import android.content.Context;
import android.os.DeadObjectException;
import android.os.Looper;
import com.google.android.gms.common.internal.BaseGmsClient;

/**
 * Connection to the signals service; until the service is connected, getService fails.
 */
public class SignalsClient {
    public final Context context;
    public final Looper looper;
    public final BaseGmsClient.BaseConnectionCallbacks connectionCallbacks;
    public final BaseGmsClient.BaseOnConnectionFailedListener failedListener;
    /**
     * volatile, so a service set on one thread is seen by getService on another.
     */
    public volatile SignalsService service;

    public SignalsClient(Context context, Looper looper, BaseGmsClient.BaseConnectionCallbacks connectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener failedListener) {
        this.context = context;
        this.looper = looper;
        this.connectionCallbacks = connectionCallbacks;
        this.failedListener = failedListener;
    }

    public SignalsService getService() throws DeadObjectException {
        // Read once into a local, so the null check and the return see the same value even if
        // service changes in between.
        SignalsService connected = service;
        if (connected == null) {
            throw new DeadObjectException();
        }
        return connected;
    }
}
