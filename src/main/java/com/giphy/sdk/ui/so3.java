package com.giphy.sdk.ui;

import com.google.common.util.concurrent.UncheckedExecutionException;

/**
 * An exception other than an Error thrown by the computation of a future.
 */
public class so3 extends UncheckedExecutionException {
    public so3(Throwable cause) {
        super(cause);
    }
}
