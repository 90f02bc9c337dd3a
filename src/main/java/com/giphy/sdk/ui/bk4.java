package com.giphy.sdk.ui;

/**
 * Holds the flag values in use; j is the one instance and f its flag store.
 */
public final class bk4 {
    public static final bk4 j = new bk4();

    public final Flags f = new Flags();

    /**
     * The flag values in use: each flag has its default value.
     */
    public static final class Flags {
        public <T> T a(u11<T> flag) {
            return flag.defaultValue;
        }
    }
}
