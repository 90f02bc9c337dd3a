/*
 * Provider that pairs a NativeAdPresenter with an Executor, both taken from injected providers,
 * and returns them wrapped in a new AdLoaderExecutor on every get call.
 */
package com.giphy.sdk.ui;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Executor;

public final class PingbackExecutorFactory implements DaggerProvider {
    public final ProviderSource<NativeAdPresenter> presenterProvider;
    public final ProviderSource<Executor> executorProvider;

    public PingbackExecutorFactory(PingbackModule module, ProviderSource<NativeAdPresenter> presenterProvider, ProviderSource<Executor> executorProvider) {
        this.presenterProvider = presenterProvider;
        this.executorProvider = executorProvider;
    }

    @Override
    public final Object get() {
        NativeAdPresenter presenter = this.presenterProvider.get();
        Executor executor = this.executorProvider.get();
        AdLoaderExecutor adLoaderExecutor = new AdLoaderExecutor<>(presenter, executor);
        // Fails with this message only on a null value, which cannot occur right after
        // construction.
        Preconditions.checkNotNull(adLoaderExecutor, "Cannot return null from a non-@Nullable @Provides method");
        return adLoaderExecutor;
    }
}
