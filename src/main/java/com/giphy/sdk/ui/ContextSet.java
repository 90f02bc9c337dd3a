package com.giphy.sdk.ui;

import android.content.Context;
import java.util.Set;

/**
 * A context with the set of listeners registered for it and its preference store.
 */
public final class ContextSet {
    public final Context context;
    public final Set<Object> listeners;
    public final PreferenceStore preferenceStore;

    /**
     * The listener set is stored by reference, so later changes to it show through here.
     */
    public ContextSet(Context context, Set<Object> listeners, PreferenceStore preferenceStore) {
        this.context = context;
        this.listeners = listeners;
        this.preferenceStore = preferenceStore;
    }
}
