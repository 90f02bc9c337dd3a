package com.giphy.sdk.ui;

/**
 * A response passed along an interceptor chain.
 */
public interface Response {
}
