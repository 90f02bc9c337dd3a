/*
 * Empty final class with no members, so it holds no state and has no behaviour.
 */
package com.giphy.sdk.ui;

public final class PlaceholderHolder {}
