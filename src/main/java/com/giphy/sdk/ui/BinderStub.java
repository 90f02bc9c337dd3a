package com.giphy.sdk.ui;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Attaching itself under the descriptor lets queryLocalInterface return this object for in-process
 * callers.
 */
public class BinderStub extends Binder implements IInterface {
	public BinderStub(String descriptor) {
		this.attachInterface(this, descriptor);
	}

	// Handles transactions not consumed by onTransact; subclasses supply the implementation.
	public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
		throw null;
	}

	@Override
	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
		boolean ret;
		// Codes above LAST_CALL_TRANSACTION are system transactions handled by Binder itself.
		if (code > IBinder.LAST_CALL_TRANSACTION) {
			ret = super.onTransact(code, data, reply, flags);
		} else {
			// Throws SecurityException when the caller's interface token does not match this
			// descriptor.
			data.enforceInterface(this.getInterfaceDescriptor());
			ret = false;
		}
		if (ret) {
			return true;
		}

		// Reached for codes up to LAST_CALL_TRANSACTION, and for system codes Binder did not consume.
		return this.dispatchTransaction(code, data, reply, flags);
	}
}
