package com.giphy.sdk.ui;

/**
 * A generated provider: each get builds or returns the instance it provides.
 */
public interface DaggerProvider extends javax.inject.Provider<Object> {
}
