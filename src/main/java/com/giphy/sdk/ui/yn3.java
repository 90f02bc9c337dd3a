package com.giphy.sdk.ui;

/**
 * A future that is done from the start with the given value; f is the shared one for null.
 */
public class yn3<V> extends bo3<V> {
    public static final yn3 f = new yn3<>(null);

    public yn3(V value) {
        set(value);
    }

    /**
     * A future that has failed from the start with the given exception.
     */
    public static final class a<V> extends bo3<V> {
        public a(Throwable throwable) {
            setException(throwable);
        }
    }
}
