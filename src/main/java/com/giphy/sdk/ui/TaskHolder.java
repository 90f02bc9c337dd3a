package com.giphy.sdk.ui;

/**
 * Holds the task currently running for its owner, or null.
 */
public class TaskHolder {
    /**
     * Public and mutable; null means no task is running.
     */
    public Object task;
}
