/*
 * Binder proxy that sends a rewarded notification, carrying its amount string, across processes
 * under the given interface descriptor.
 */
package com.giphy.sdk.ui;

import android.os.IBinder;
import android.os.Parcel;

public final class RewardedCallbackProxy extends RemoteProxy implements RewardedCallback {
    public RewardedCallbackProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.rtb.IRewardedCallback");
    }

    @Override
    public final void notifyRewarded(String amount) {
        Parcel data = obtainParcel();
        data.writeString(amount);
        // Code 3 must match the code the receiving side expects.
        transact(3, data);
    }
}
