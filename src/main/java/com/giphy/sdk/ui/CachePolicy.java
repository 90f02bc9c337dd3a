/*
 * Lists three cache behaviours that a request can choose between.
 */
package com.giphy.sdk.ui;

public enum CachePolicy {
    USE_CACHE,
    SKIP_CACHE_LOOKUP,
    IGNORE_CACHE_EXPIRATION
}
