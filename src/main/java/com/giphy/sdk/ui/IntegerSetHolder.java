/*
 * Wraps a mutable, unsynchronized HashSet of integers that starts empty.
 */
package com.giphy.sdk.ui;

import java.util.HashSet;

public final class IntegerSetHolder {
    public final HashSet<Integer> values;

    public IntegerSetHolder() {
        values = new HashSet<>();
    }
}
