package com.giphy.sdk.ui;

/**
 * Sees every request before it is sent and every response after it is received.
 */
public interface Interceptor {
    /**
     * Throwing InterceptorException stops the request before it is sent.
     */
    void interceptRequest(Request request, ChainContext context) throws InterceptorException;

    void interceptResponse(Response response, ChainContext context);
}
