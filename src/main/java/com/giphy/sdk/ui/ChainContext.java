package com.giphy.sdk.ui;

/**
 * State shared by the interceptors of one exchange.
 */
public interface ChainContext {
}
