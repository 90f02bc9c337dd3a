package com.giphy.sdk.ui;

import android.os.Bundle;
import android.os.IInterface;
import java.util.List;

/**
 * A native ad as the ads library sees it: its assets, and the calls that record impressions and
 * track its views.
 */
public interface UnifiedNativeAdMapper extends IInterface {
    String getHeadline();

    /**
     * This is a raw List, and its element types depend on what the reply holds.
     */
    List getImages();

    String getBody();

    WrappedValue getIcon();

    String getCallToAction();

    String getAdvertiser();

    double getStarRating();

    String getStore();

    String getPrice();

    VideoControllerRef getVideoController();

    AdChoicesRef getAdChoicesInfo();

    ObjectWrapper getMediaView();

    ObjectWrapper getOverrideImage();

    ObjectWrapper getOverlay();

    Bundle getExtras();

    boolean getOverrideImpressionRecording();

    boolean getOverrideClickHandling();

    void recordImpression();

    void trackView(ObjectWrapper view);

    /**
     * Views are passed as ObjectWrapper so that they can cross to the other process.
     */
    void trackViews(ObjectWrapper view, ObjectWrapper clickableAssets, ObjectWrapper nonClickableAssets);

    void untrackView(ObjectWrapper view);

    float getMediaContentAspectRatio();

    float getScale();

    float getCurrentTime();
}
