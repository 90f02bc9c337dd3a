package com.giphy.sdk.ui;

/**
 * The platform-specific form of a set of audio attributes.
 */
public interface AudioAttributesApi {
}
