package com.giphy.sdk.ui;

import android.os.IBinder;
import android.os.IInterface;
import com.google.android.gms.dynamic.IObjectWrapper;

/**
 * An object handed across a binder, such as a view.
 */
public interface ObjectWrapper extends IObjectWrapper {
    /**
     * Turns a binder into an ObjectWrapper: the local object when it lives in this process, else a
     * wrapper of the binder.
     */
    final class Stub {
        private Stub() {
        }

        public static ObjectWrapper asInterface(IBinder binder) {
            // A null binder gives null back, never a wrapper.
            if (binder == null) {
                return null;
            }
            // A binder from this process hands back its own object, which is returned without
            // wrapping.
            IInterface local = binder.queryLocalInterface("com.google.android.gms.dynamic.IObjectWrapper");
            if (local instanceof ObjectWrapper) {
                return (ObjectWrapper) local;
            }
            // Anything else is wrapped; the lambda acts as asBinder and returns the binder.
            return () -> binder;
        }
    }
}
