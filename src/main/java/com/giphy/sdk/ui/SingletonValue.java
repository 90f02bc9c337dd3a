package com.giphy.sdk.ui;

/**
 * A value of which one shared instance exists.
 */
public final class SingletonValue {
}
