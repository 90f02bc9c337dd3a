package com.giphy.sdk.ui;

/**
 * The session a request belongs to.
 */
public final class SessionInfo {
}
