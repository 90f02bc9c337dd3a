package com.giphy.sdk.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import java.util.List;

/**
 * Client side of a native ad mapper in another process: each call is a transaction with the code
 * the stub dispatches on, and the reply is read in the order the stub writes it.
 */
public final class UnifiedNativeAdMapperProxy extends RemoteProxy implements UnifiedNativeAdMapper {
    public UnifiedNativeAdMapperProxy(IBinder binder) {
        super(binder, "com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    @Override
    public String getHeadline() {
        Parcel reply = transactAndReadReply(2, obtainParcel());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public List getImages() {
        Parcel reply = transactAndReadReply(3, obtainParcel());
        try {
            return reply.readArrayList(getClass().getClassLoader());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getBody() {
        Parcel reply = transactAndReadReply(4, obtainParcel());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public WrappedValue getIcon() {
        Parcel reply = transactAndReadReply(5, obtainParcel());
        try {
            final IBinder binder = reply.readStrongBinder();
            return binder == null ? null : () -> binder;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getCallToAction() {
        Parcel reply = transactAndReadReply(6, obtainParcel());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getAdvertiser() {
        Parcel reply = transactAndReadReply(7, obtainParcel());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public double getStarRating() {
        Parcel reply = transactAndReadReply(8, obtainParcel());
        try {
            return reply.readDouble();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getStore() {
        Parcel reply = transactAndReadReply(9, obtainParcel());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public String getPrice() {
        Parcel reply = transactAndReadReply(10, obtainParcel());
        try {
            return reply.readString();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public VideoControllerRef getVideoController() {
        Parcel reply = transactAndReadReply(11, obtainParcel());
        try {
            final IBinder binder = reply.readStrongBinder();
            return binder == null ? null : () -> binder;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public AdChoicesRef getAdChoicesInfo() {
        Parcel reply = transactAndReadReply(12, obtainParcel());
        try {
            final IBinder binder = reply.readStrongBinder();
            return binder == null ? null : () -> binder;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public ObjectWrapper getMediaView() {
        Parcel reply = transactAndReadReply(13, obtainParcel());
        try {
            return ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public ObjectWrapper getOverrideImage() {
        Parcel reply = transactAndReadReply(14, obtainParcel());
        try {
            return ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public ObjectWrapper getOverlay() {
        Parcel reply = transactAndReadReply(15, obtainParcel());
        try {
            return ObjectWrapper.Stub.asInterface(reply.readStrongBinder());
        } finally {
            reply.recycle();
        }
    }

    @Override
    public Bundle getExtras() {
        Parcel reply = transactAndReadReply(16, obtainParcel());
        try {
            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean getOverrideImpressionRecording() {
        Parcel reply = transactAndReadReply(17, obtainParcel());
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public boolean getOverrideClickHandling() {
        Parcel reply = transactAndReadReply(18, obtainParcel());
        try {
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
        }
    }

    @Override
    public void recordImpression() {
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
        Parcel reply = transactAndReadReply(23, obtainParcel());
        try {
            return reply.readFloat();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public float getScale() {
        Parcel reply = transactAndReadReply(24, obtainParcel());
        try {
            return reply.readFloat();
        } finally {
            reply.recycle();
        }
    }

    @Override
    public float getCurrentTime() {
        Parcel reply = transactAndReadReply(25, obtainParcel());
        try {
            return reply.readFloat();
        } finally {
            reply.recycle();
        }
    }
}
