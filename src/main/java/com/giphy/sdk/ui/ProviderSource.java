package com.giphy.sdk.ui;

/**
 * The provider a generated provider takes one of its dependencies from.
 */
public interface ProviderSource<T> extends javax.inject.Provider<T> {
}
