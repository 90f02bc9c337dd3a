package com.giphy.sdk.ui;

/**
 * Sees every response after it is received.
 */
public interface ResponseInterceptor {
    /**
     * Declares no checked exception, unlike interceptRequest, so it cannot stop a response that
     * way.
     */
    void interceptResponse(Response response, ChainContext context);
}
