package com.giphy.sdk.ui;

/**
 * The arguments a decoder is built with.
 */
public final class DecodeArgs {
}
