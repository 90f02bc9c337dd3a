package com.giphy.sdk.ui;

/**
 * Receives the signals the service sends back for a task.
 */
public final class SignalsCallback {
    /**
     * Links the service's reply back to the task that made the request.
     */
    public final SignalsTaskBase task;

    public SignalsCallback(SignalsTaskBase task) {
        this.task = task;
    }
}
