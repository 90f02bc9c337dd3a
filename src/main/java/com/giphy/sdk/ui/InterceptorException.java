package com.giphy.sdk.ui;

/**
 * Thrown by an interceptor to stop a request.
 */
public class InterceptorException extends Exception {
    /**
     * Carries only a message, with no cause.
     */
    public InterceptorException(String message) {
        super(message);
    }
}
