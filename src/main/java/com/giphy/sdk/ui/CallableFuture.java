/*
 * Splits one job across two executors. start queues the callable on the io executor and catches
 * anything it throws. It then posts one callback to the main executor, carrying either the value
 * with a null error or the error with a null value. Companion holds one cached thread pool and one
 * main-looper executor for callers to pass to the constructor.
 */
package com.giphy.sdk.ui;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.function.BiConsumer;

/**
 * Runs a callable on the io executor; start passes the result, or the failure, to the callback on
 * the main executor.
 */
public final class CallableFuture<V> {
    public static final Companion Companion = new Companion();

    private final Callable<V> callable;
    private final Executor ioExecutor;
    private final Executor mainExecutor;

    public CallableFuture(Callable<V> callable, Executor ioExecutor, Executor mainExecutor) {
        this.callable = callable;
        this.ioExecutor = ioExecutor;
        this.mainExecutor = mainExecutor;
    }

    public void start(BiConsumer<? super V, Throwable> callback) {
        ioExecutor.execute(() -> {
            // Both start as null. A callable that returns null without throwing therefore reports
            // (null, null).
            V result = null;
            Throwable error = null;
            try {
                result = callable.call();
            } catch (Throwable t) {
                error = t;
            }
            // With a null callback the callable still runs, but its outcome is dropped.
            if (callback != null) {
                // These are copied into new locals because the lambda below can capture only
                // effectively final variables, and result and error are reassigned above.
                V value = result;
                Throwable failure = error;
                mainExecutor.execute(() -> callback.accept(value, failure));
            }
        });
    }

    /**
     * The shared executors: a pool of background threads, and the main thread.
     */
    public static final class Companion {
        /**
         * A cached pool reuses idle threads and creates new ones when all threads are busy.
         */
        private final Executor ioExecutor = Executors.newCachedThreadPool();
        private final Executor mainExecutor = new Executor() {
            // The handler posts onto the main looper's queue, so commands run later on the main
            // thread in the order they were posted.
            private final Handler handler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable command) {
                handler.post(command);
            }
        };

        public Executor getIoExecutor() {
            return ioExecutor;
        }

        public Executor getMainExecutor() {
            return mainExecutor;
        }
    }
}
