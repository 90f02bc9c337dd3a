package com.giphy.sdk.ui;

import com.google.common.util.concurrent.ExecutionError;

/**
 * An Error thrown by the computation of a future.
 */
public class on3 extends ExecutionError {
    public on3(Error cause) {
        super(cause);
    }
}
