package com.giphy.sdk.ui;

/**
 * Client of the measurement service; its work runs as tasks.
 */
public class MeasurementClient {
    public MeasurementService service;

    /**
     * One piece of the client's work, stamped with the time it was made.
     */
    public abstract class Task implements Runnable {
        /**
         * Stamped when the task is made, not when it runs.
         */
        public final long timestamp = System.currentTimeMillis();
        public final boolean flag;

        public Task(boolean flag) {
            this.flag = flag;
        }

        public abstract void execute();

        /**
         * run only forwards to execute, so the task can go to any executor.
         */
        @Override
        public void run() {
            execute();
        }
    }
}
