package com.giphy.sdk.ui;

/**
 * Request configuration of the ads library: a is the child-directed tag and b the under-age tag,
 * -1 when not specified.
 */
public final class so0 {
    public final int a;
    public final int b;

    public so0(int a, int b) {
        this.a = a;
        this.b = b;
    }
}
