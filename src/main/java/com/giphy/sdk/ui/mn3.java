package com.giphy.sdk.ui;

import java.util.concurrent.Executor;

/**
 * Runs each task right away on the calling thread.
 */
public enum mn3 implements Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
