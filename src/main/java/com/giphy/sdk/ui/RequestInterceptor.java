package com.giphy.sdk.ui;

/**
 * Sees every request before it is sent; throwing stops the request.
 */
public interface RequestInterceptor {
    /**
     * InterceptorException is the only checked exception that can stop a request here.
     */
    void interceptRequest(Request request, ChainContext context) throws InterceptorException;
}
