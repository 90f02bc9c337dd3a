package com.giphy.sdk.ui;

/**
 * The token a request is signed with.
 */
public final class TokenInfo {
}
