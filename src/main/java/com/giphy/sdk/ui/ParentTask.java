package com.giphy.sdk.ui;

/**
 * A task that runs within the lifecycle of its inner component, or null once that is gone.
 */
public class ParentTask {
    /**
     * Public and mutable; check it for null before each use.
     */
    public Object innerLifecycle;
}
