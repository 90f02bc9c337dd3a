package com.giphy.sdk.ui;

import com.google.common.collect.ImmutableList;

/**
 * Immutable list helpers.
 */
public final class tl3 {
    private tl3() {
    }

    public static <E> ImmutableList<E> A(Iterable<? extends E> elements) {
        return ImmutableList.copyOf(elements);
    }
}
