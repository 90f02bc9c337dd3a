/*
 * Provider that builds a new NativeAdPresenter on every get call. It takes an ad request source, a
 * Context, an ad view source, a View and an AdOptions builder from five injected providers, in
 * that order. It passes them straight into the presenter's constructor and applies no null check
 * to the result.
 */
package com.giphy.sdk.ui;

import android.content.Context;
import android.view.View;

public final class NativeAdPresenterFactory implements DaggerProvider {
    public final ProviderSource<AdRequestSource> adRequestProvider;
    public final ProviderSource<Context> contextProvider;
    public final ProviderSource<AdViewSource> adViewProvider;
    public final ProviderSource<View> viewProvider;
    /**
     * Supplies a builder rather than a built options object, and the presenter receives it
     * unbuilt.
     */
    public final ProviderSource<AdOptions.Builder> optionsProvider;

    public NativeAdPresenterFactory(ProviderSource<AdRequestSource> adRequestProvider, ProviderSource<Context> contextProvider, ProviderSource<AdViewSource> adViewProvider, ProviderSource<View> viewProvider, ProviderSource<AdOptions.Builder> optionsProvider) {
        this.adRequestProvider = adRequestProvider;
        this.contextProvider = contextProvider;
        this.adViewProvider = adViewProvider;
        this.viewProvider = viewProvider;
        this.optionsProvider = optionsProvider;
    }

    @Override
    public final Object get() {
        AdRequestSource adRequestSource = this.adRequestProvider.get();
        Context context = this.contextProvider.get();
        AdViewSource adViewSource = this.adViewProvider.get();
        View view = this.viewProvider.get();
        AdOptions.Builder builder = this.optionsProvider.get();
        // Arguments are passed in the same order in which the providers were read.
        return new NativeAdPresenter(adRequestSource, context, adViewSource, view, builder);
    }
}
