package com.giphy.sdk.ui;

/**
 * A request passed along an interceptor chain.
 */
public interface Request {
}
