/*
 * Binder interface to set a wrapped listener, check whether it is connected to another service,
 * and read an integer state.
 */
package com.giphy.sdk.ui;

import android.os.IInterface;

public interface StateListenerService extends IInterface {
	void setListener(ObjectWrapper listener);

	boolean isConnectedTo(StateListenerService service);

	int getState();
}
