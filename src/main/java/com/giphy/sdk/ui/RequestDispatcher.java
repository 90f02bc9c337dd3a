package com.giphy.sdk.ui;

/**
 * Sends requests and hands back their responses.
 */
public interface RequestDispatcher<Q, R> {
}
