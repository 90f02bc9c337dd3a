/*
 * Holds the request source, context, view source, target view and options builder that native ads
 * are shown with; none can change after construction.
 */
package com.giphy.sdk.ui;

import android.content.Context;
import android.view.View;

/**
 * Shows native ads from a request source in the given view.
 */
public final class NativeAdPresenter {
    public final AdRequestSource adRequestSource;
    public final Context context;
    public final AdViewSource adViewSource;
    public final View view;
    public final AdOptions.Builder options;

    /**
     * Each argument is stored as given, with no null checks.
     */
    public NativeAdPresenter(AdRequestSource adRequestSource, Context context, AdViewSource adViewSource, View view, AdOptions.Builder options) {
        this.adRequestSource = adRequestSource;
        this.context = context;
        this.adViewSource = adViewSource;
        this.view = view;
        this.options = options;
    }
}
