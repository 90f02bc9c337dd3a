package com.giphy.sdk.ui;

import android.os.RemoteException;

/**
 * The remote service signals are requested from.
 */
public interface SignalsService {
    /**
     * The reply arrives through the callback, not as a return value.
     */
    void requestSignals(Object request, SignalsCallback callback) throws RemoteException;
}
