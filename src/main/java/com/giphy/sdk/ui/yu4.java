package com.giphy.sdk.ui;

import java.io.Serializable;

/**
 * The serializable form of the memoizing supplier.
 */
public final class yu4<T> extends av4<T> implements Serializable {
    public yu4(wu4<T> delegate) {
        super(delegate);
    }
}
