package com.giphy.sdk.ui;

/**
 * Holds the flag values in use; INSTANCE is the one instance and flags its flag store.
 */
public final class FlagValues {
    public static final FlagValues INSTANCE = new FlagValues();

    public final Flags flags = new Flags();

    /**
     * The flag values in use: each flag has its default value.
     */
    public static final class Flags {
        /**
         * Nothing is ever overridden, so every flag yields its defaultValue.
         */
        public <T> T get(Flag<T> flag) {
            return flag.defaultValue;
        }
    }
}
