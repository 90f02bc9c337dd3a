package com.giphy.sdk.ui;

/**
 * Makes the decoder of one resource class.
 */
public interface ComponentFactory {
    Class<?> getResourceClass();

    /**
     * Builds a decoder for the class that getResourceClass returns.
     */
    Object createDecoder(DecodeArgs args);
}
