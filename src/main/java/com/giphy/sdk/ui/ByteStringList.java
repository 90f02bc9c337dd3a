package com.giphy.sdk.ui;

/**
 * A set of byte strings to search a source for.
 */
public final class ByteStringList {
}
