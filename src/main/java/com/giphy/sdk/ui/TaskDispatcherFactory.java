/*
 * Provider that assembles a new TaskDispatcher on every get call. It reads a Context, an Executor,
 * an EventTracker, a request dispatcher for RequestMessage and ResponseMessage pairs, a
 * ConfigStore, a ClockSource and a LoggingSink from seven injected providers, once each. It passes
 * them by position to the TaskDispatcher constructor. Every provider is queried afresh per call,
 * so whether instances are shared depends on those providers.
 */
package com.giphy.sdk.ui;

import android.content.Context;

import java.util.concurrent.Executor;

public final class TaskDispatcherFactory implements DaggerProvider {
    public final ProviderSource<Context> contextProvider;
    public final ProviderSource<Executor> executorProvider;
    public final ProviderSource<EventTracker> eventTrackerProvider;
    public final ProviderSource<RequestDispatcher<RequestMessage, ResponseMessage>> dispatcherProvider;
    public final ProviderSource<ConfigStore> configStoreProvider;
    public final ProviderSource<ClockSource> clockSourceProvider;
    public final ProviderSource<LoggingSink> loggingSinkProvider;

    public TaskDispatcherFactory(ProviderSource<Context> contextProvider, ProviderSource<Executor> executorProvider, ProviderSource<EventTracker> eventTrackerProvider, ProviderSource<RequestDispatcher<RequestMessage, ResponseMessage>> dispatcherProvider, ProviderSource<ConfigStore> configStoreProvider, ProviderSource<ClockSource> clockSourceProvider, ProviderSource<LoggingSink> loggingSinkProvider) {
        this.contextProvider = contextProvider;
        this.executorProvider = executorProvider;
        this.eventTrackerProvider = eventTrackerProvider;
        this.dispatcherProvider = dispatcherProvider;
        this.configStoreProvider = configStoreProvider;
        this.clockSourceProvider = clockSourceProvider;
        this.loggingSinkProvider = loggingSinkProvider;
    }

    @Override
    public final Object get() {
        // Providers are read in constructor-argument order. An exception from any of them
        // propagates, and no dispatcher is built.
        Context context = this.contextProvider.get();
        Executor executor = this.executorProvider.get();
        EventTracker eventTracker = this.eventTrackerProvider.get();
        RequestDispatcher<RequestMessage, ResponseMessage> client = this.dispatcherProvider.get();
        ConfigStore configStore = this.configStoreProvider.get();
        ClockSource clockSource = this.clockSourceProvider.get();
        LoggingSink metricsLogger = this.loggingSinkProvider.get();
        // The result is returned without a null check.
        return new TaskDispatcher(context, executor, eventTracker, client, configStore, clockSource, metricsLogger);
    }
}
