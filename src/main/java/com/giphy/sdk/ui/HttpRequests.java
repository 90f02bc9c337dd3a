package com.giphy.sdk.ui;

/**
 * HTTP request methods, and a prepared request.
 */
public final class HttpRequests {
    private HttpRequests() {
    }

    public enum Method {
        GET, POST, PUT, DELETE
    }

    /**
     * A prepared request: execute sends it and returns the parsed reply.
     */
    public interface Call<T> {
        /**
         * May throw any exception, so callers must catch Exception.
         */
        T execute() throws Exception;
    }
}
