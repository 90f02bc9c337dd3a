/*
 * Provider that builds a new ContextSet on every get call from the Context and PreferenceStore
 * supplied by two other providers, and starts it with an empty HashSet.
 */
package com.giphy.sdk.ui;

import android.content.Context;

import com.google.android.gms.common.internal.Preconditions;

import java.util.HashSet;

public final class ContextSetFactory implements DaggerProvider {
    public final ProviderSource<Context> contextProvider;
    public final ProviderSource<PreferenceStore> storeProvider;

    public ContextSetFactory(ProviderSource<Context> contextProvider, ProviderSource<PreferenceStore> storeProvider) {
        this.contextProvider = contextProvider;
        this.storeProvider = storeProvider;
    }

    @Override
    public final Object get() {
        Context context = contextProvider.get();
        PreferenceStore preferenceStore = storeProvider.get();
        // Each call creates its own new HashSet, so two ContextSets built here do not share one.
        ContextSet contextSet = new ContextSet(context, new HashSet<>(), preferenceStore);
        // Throws with this message only on a null value, and the value was just constructed.
        Preconditions.checkNotNull(contextSet, "Cannot return null from a non-@Nullable @Provides method");
        return contextSet;
    }
}
