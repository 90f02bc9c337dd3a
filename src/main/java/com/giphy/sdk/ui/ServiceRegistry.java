package com.giphy.sdk.ui;

/**
 * The one shared holder of the services' app state and of the looper their clients run on.
 */
public final class ServiceRegistry {
    /**
     * Created when the class loads; every caller gets this same instance.
     */
    public static final ServiceRegistry instance = new ServiceRegistry();

    public final AppState appState = new AppState();
    public final LooperProvider looperProvider = new LooperProvider();
}
