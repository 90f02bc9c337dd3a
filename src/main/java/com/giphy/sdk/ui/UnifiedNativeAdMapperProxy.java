/*
 * Implements the native ad mapper over a binder. Each getter sends only the interface token and
 * reads one value from the reply. The tracking calls write object wrappers as arguments and read
 * nothing back. Transaction codes run from 2 to 25 in interface order, and the remote stub must
 * agree on both codes and reply layout.
 */
package com.giphy.sdk.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import java.util.List;
import java.util.function.Function;

/**
 * Client side of a native ad mapper in another process: each call is a transaction with the code
 * the stub dispatches on, and the reply is read in the order the stub writes it.
 */
public final class UnifiedNativeAdMapperProxy extends RemoteProxy implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder binder) {
        // This descriptor is written as the token of every call, and the stub checks it before
        // dispatching, so it must match exactly.
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    /** Sends call [code] with no arguments and reads its result from the reply with [read]. */
    private <T> T call(int code, Function<Parcel, T> read) {
        // transactAndReadReply has already rethrown any remote exception and recycled the request
        // parcel, leaving only the reply to recycle.
        Parcel reply = transactAndReadReply(code, obtainParcel());
        try {
            return read.apply(reply);
        } finally {
            // Recycling in finally returns the reply to the pool even when a read throws.
            reply.recycle();
        }
    }

    @Override
    public String getHeadline() {
        return call(2, reply -> reply.readString());
    }

    @Override
    public List getImages() {
        // List elements that are Parcelable are rebuilt with this proxy class's class loader.
        return call(3, reply -> reply.readArrayList(getClass().getClassLoader()));
    }

    @Override
    public String getBody() {
        return call(4, reply -> reply.readString());
    }

    @Override
    public WrappedValue getIcon() {
        return call(5, reply -> {
            final IBinder binder = reply.readStrongBinder();
            // A null binder gives a null icon; otherwise the binder is wrapped in a lambda that
            // returns it.
            return binder == null ? null : () -> binder;
        });
    }

    @Override
    public String getCallToAction() {
        return call(6, reply -> reply.readString());
    }

    @Override
    public String getAdvertiser() {
        return call(7, reply -> reply.readString());
    }

    @Override
    public double getStarRating() {
        return call(8, reply -> reply.readDouble());
    }

    @Override
    public String getStore() {
        return call(9, reply -> reply.readString());
    }

    @Override
    public String getPrice() {
        return call(10, reply -> reply.readString());
    }

    @Override
    public VideoControllerRef getVideoController() {
        return call(11, reply -> {
            final IBinder binder = reply.readStrongBinder();
            return binder == null ? null : () -> binder;
        });
    }

    @Override
    public AdChoicesRef getAdChoicesInfo() {
        return call(12, reply -> {
            final IBinder binder = reply.readStrongBinder();
            return binder == null ? null : () -> binder;
        });
    }

    @Override
    public ObjectWrapper getMediaView() {
        return call(13, reply -> ObjectWrapper.Stub.asInterface(reply.readStrongBinder()));
    }

    @Override
    public ObjectWrapper getOverrideImage() {
        return call(14, reply -> ObjectWrapper.Stub.asInterface(reply.readStrongBinder()));
    }

    @Override
    public ObjectWrapper getOverlay() {
        return call(15, reply -> ObjectWrapper.Stub.asInterface(reply.readStrongBinder()));
    }

    @Override
    public Bundle getExtras() {
        // A leading int flags presence: 0 gives null, and any other value means a bundle follows.
        return call(16, reply -> reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null);
    }

    @Override
    public boolean getOverrideImpressionRecording() {
        // Booleans travel as ints, and any nonzero value reads as true.
        return call(17, reply -> reply.readInt() != 0);
    }

    @Override
    public boolean getOverrideClickHandling() {
        return call(18, reply -> reply.readInt() != 0);
    }

    @Override
    public void recordImpression() {
        // Flag 0 makes this a blocking call, so remote exceptions still surface; the reply is
        // recycled unread.
        transact(19, obtainParcel());
    }

    @Override
    public void trackView(ObjectWrapper view) {
        Parcel data = obtainParcel();
        ParcelUtils.writeObject(data, view);
        transact(20, data);
    }

    @Override
    public void trackViews(ObjectWrapper view, ObjectWrapper clickableAssets, ObjectWrapper nonClickableAssets) {
        Parcel data = obtainParcel();
        // The writes must follow the stub's read order: view, then clickable assets, then
        // non-clickable ones.
        ParcelUtils.writeObject(data, view);
        ParcelUtils.writeObject(data, clickableAssets);
        ParcelUtils.writeObject(data, nonClickableAssets);
        transact(21, data);
    }

    @Override
    public void untrackView(ObjectWrapper view) {
        Parcel data = obtainParcel();
        ParcelUtils.writeObject(data, view);
        transact(22, data);
    }

    @Override
    public float getMediaContentAspectRatio() {
        // Each float getter reads exactly one float after the exception header.
        return call(23, reply -> reply.readFloat());
    }

    @Override
    public float getScale() {
        return call(24, reply -> reply.readFloat());
    }

    @Override
    public float getCurrentTime() {
        return call(25, reply -> reply.readFloat());
    }
}
