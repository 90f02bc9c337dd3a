package com.giphy.sdk.ui;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.common.util.concurrent.SettableFuture;

/**
 * A request for signals over a client connection; its result, or the failure, goes to
 * resultFuture. A lost or failed connection fails the request.
 */
public abstract class SignalsTaskBase implements BaseGmsClient.BaseConnectionCallbacks, BaseGmsClient.BaseOnConnectionFailedListener {
    public final Object lock = new Object();
    public final SettableFuture<Object> resultFuture = SettableFuture.create();
    public boolean requested;
    public SignalsClient client;
    public Object request;

    @Override
    public void onConnectionSuspended(int cause) {
        // Code 0 for both suspension and failure, so the code alone cannot tell them apart.
        resultFuture.setException(new SignalsException(0));
    }

    @Override
    public void onConnectionFailed(ConnectionResult result) {
        // Once the future is done, later setException calls are ignored and return false.
        resultFuture.setException(new SignalsException(0));
    }
}
