/*
 * Receiving side of a binder interface for a unified native ad mapper. Subclasses supply the
 * getters and tracking actions, and dispatchTransaction decodes an incoming transaction code,
 * calls the matching method and writes the result to the reply parcel. asInterface turns an
 * IBinder into the interface: it returns the local object when the binder is in this process and a
 * proxy otherwise. Codes 2 to 25 are handled, and any other code returns false.
 */
package com.giphy.sdk.ui;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import java.util.List;

public abstract class UnifiedNativeAdMapperStub extends BinderStub implements UnifiedNativeAdMapper {
    /**
     * This descriptor string ties the stub to peers that use the same name, and asInterface
     * queries with the identical string.
     */
    public UnifiedNativeAdMapperStub() {
        super("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
    }

    /**
     * A null binder yields null. A binder from this process whose local interface implements
     * UnifiedNativeAdMapper is returned cast, with no parcel traffic, while a remote binder is
     * wrapped in a new UnifiedNativeAdMapperProxy.
     */
    public static UnifiedNativeAdMapper asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.mediation.client.IUnifiedNativeAdMapper");
        if (localInterface instanceof UnifiedNativeAdMapper) {
            return (UnifiedNativeAdMapper) localInterface;
        }
        return new UnifiedNativeAdMapperProxy(binder);
    }

    @Override
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        switch (code) {
            // Codes 2, 4, 6, 7, 9 and 10 each reply with a single string.
            case 2:
                String headline = getHeadline();
                reply.writeNoException();
                reply.writeString(headline);
                return true;
            // Images go out through writeList, so each element must be a type that Parcel can
            // write.
            case 3:
                List images = getImages();
                reply.writeNoException();
                reply.writeList(images);
                return true;
            case 4:
                String body = getBody();
                reply.writeNoException();
                reply.writeString(body);
                return true;
            // Object-valued results at codes 5 and 11 to 15 go through ParcelUtils.writeObject, so
            // the reading side must decode them the same way.
            case 5:
                WrappedValue icon = getIcon();
                reply.writeNoException();
                ParcelUtils.writeObject(reply, icon);
                return true;
            case 6:
                String callToAction = getCallToAction();
                reply.writeNoException();
                reply.writeString(callToAction);
                return true;
            case 7:
                String advertiser = getAdvertiser();
                reply.writeNoException();
                reply.writeString(advertiser);
                return true;
            // The rating is sent as a double, unlike the float values at codes 23 to 25.
            case 8:
                double starRating = getStarRating();
                reply.writeNoException();
                reply.writeDouble(starRating);
                return true;
            case 9:
                String store = getStore();
                reply.writeNoException();
                reply.writeString(store);
                return true;
            case 10:
                String price = getPrice();
                reply.writeNoException();
                reply.writeString(price);
                return true;
            case 11:
                VideoControllerRef videoController = getVideoController();
                reply.writeNoException();
                ParcelUtils.writeObject(reply, videoController);
                return true;
            case 12:
                AdChoicesRef adChoices = getAdChoicesInfo();
                reply.writeNoException();
                ParcelUtils.writeObject(reply, adChoices);
                return true;
            case 13:
                ObjectWrapper mediaView = getMediaView();
                reply.writeNoException();
                ParcelUtils.writeObject(reply, mediaView);
                return true;
            case 14:
                ObjectWrapper overrideImage = getOverrideImage();
                reply.writeNoException();
                ParcelUtils.writeObject(reply, overrideImage);
                return true;
            case 15:
                ObjectWrapper overlay = getOverlay();
                reply.writeNoException();
                ParcelUtils.writeObject(reply, overlay);
                return true;
            // Extras and the two boolean flags at codes 17 and 18 use ParcelUtils helpers, so the
            // reading side must use the matching helpers.
            case 16:
                Bundle extras = getExtras();
                reply.writeNoException();
                ParcelUtils.writeBundle(reply, extras);
                return true;
            case 17:
                boolean overrideImpressionRecording = getOverrideImpressionRecording();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, overrideImpressionRecording);
                return true;
            case 18:
                boolean overrideClickHandling = getOverrideClickHandling();
                reply.writeNoException();
                ParcelUtils.writeBoolean(reply, overrideClickHandling);
                return true;
            // Codes 19 to 22 are actions, and they reply with the status only, with no payload.
            case 19:
                recordImpression();
                reply.writeNoException();
                return true;
            case 20:
                // Reads one strong binder from the incoming data and converts it to an
                // ObjectWrapper before tracking.
                trackView(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 21:
                // Three binders are read in argument order, so the sender must write them in that
                // same order or they land in the wrong parameters.
                trackViews(ObjectWrapper.Stub.asInterface(data.readStrongBinder()), ObjectWrapper.Stub.asInterface(data.readStrongBinder()), ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            case 22:
                untrackView(ObjectWrapper.Stub.asInterface(data.readStrongBinder()));
                reply.writeNoException();
                return true;
            // Codes 23 to 25 each return a float.
            case 23:
                float mediaContentAspectRatio = getMediaContentAspectRatio();
                reply.writeNoException();
                reply.writeFloat(mediaContentAspectRatio);
                return true;
            case 24:
                float scale = getScale();
                reply.writeNoException();
                reply.writeFloat(scale);
                return true;
            case 25:
                float currentTime = getCurrentTime();
                reply.writeNoException();
                reply.writeFloat(currentTime);
                return true;
            // Unknown codes, including 1 and anything above 25, return false without writing to
            // the reply.
            default:
                return false;
        }
    }
}
