/*
 * Holds, in final fields set once by the constructor, everything a task run needs; the class
 * itself runs nothing and does no work.
 */
package com.giphy.sdk.ui;

import android.content.Context;
import java.util.concurrent.Executor;

/**
 * Runs tasks on an executor, sending their requests and logging their events and metrics.
 */
public final class TaskDispatcher {
    public final Context context;
    public final Executor executor;
    public final EventTracker eventTracker;
    /**
     * The client only accepts RequestMessage requests and only returns ResponseMessage responses.
     */
    public final RequestDispatcher<RequestMessage, ResponseMessage> client;
    public final ConfigStore configStore;
    public final ClockSource clock;
    public final LoggingSink metricsLogger;

    /**
     * No argument is checked for null; each one is stored exactly as given.
     */
    public TaskDispatcher(Context context, Executor executor, EventTracker eventTracker, RequestDispatcher<RequestMessage, ResponseMessage> client, ConfigStore configStore, ClockSource clock, LoggingSink metricsLogger) {
        this.context = context;
        this.executor = executor;
        this.eventTracker = eventTracker;
        this.client = client;
        this.configStore = configStore;
        this.clock = clock;
        this.metricsLogger = metricsLogger;
    }
}
