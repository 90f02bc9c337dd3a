package com.giphy.sdk.ui;

/**
 * Owner of the listener that is told about state changes.
 */
public class StateOwner {
    /**
     * Null until assigned; check it before each call.
     */
    public StateListener listener;
}
