package com.giphy.sdk.ui;

import com.google.common.base.Supplier;
import java.io.Serializable;

/**
 * The serializable form of the memoizing supplier.
 */
public final class SerializableMemoizingSupplier<T> extends MemoizingSupplier<T> implements Serializable {
    /**
     * Adds only Serializable; the memoizing itself comes from MemoizingSupplier.
     */
    public SerializableMemoizingSupplier(Supplier<T> delegate) {
        super(delegate);
    }
}
