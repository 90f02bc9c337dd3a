package com.giphy.sdk.ui;

import android.os.Bundle;
import android.os.IInterface;
import android.os.Parcel;

/**
 * Writes values into binder parcels in the form the reading side expects.
 */
public final class ParcelUtils {
    private ParcelUtils() {
    }

    public static void writeObject(Parcel parcel, IInterface value) {
        // A null value is written as a null binder, so the slot is still filled.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    /**
     * A bundle is preceded by 1, and a missing one is written as 0 alone.
     */
    public static void writeBundle(Parcel parcel, Bundle bundle) {
        if (bundle == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            // Flags 0 write the bundle as plain data, not as a return value.
            bundle.writeToParcel(parcel, 0);
        }
    }

    public static void writeBoolean(Parcel parcel, boolean value) {
        // True goes as 1, false as 0.
        parcel.writeInt(value ? 1 : 0);
    }
}
