/*
 * Runnable that installs an EventInterceptor on an EventReporter once the reporter's
 * initialization, flush and shutdown checks have run.
 */
package com.giphy.sdk.ui;

public final class InterceptorSetTask implements Runnable {
    public final EventReporter owner;
    public final EventInterceptor interceptor;

    public InterceptorSetTask(EventReporter owner, EventInterceptor interceptor) {
        this.owner = owner;
        this.interceptor = interceptor;
    }

    @Override
    public final void run() {
        owner.checkInitialized();
        owner.flush();
        owner.checkNotShutdown();
        // Null clears the interceptor, and setting the same one again is allowed. Any other value
        // needs the slot to be empty, or the state check fails.
        if (!(interceptor == null || interceptor == owner.eventInterceptor)) {
            Checks.checkState(owner.eventInterceptor == null, "EventInterceptor already set.");
        }
        owner.eventInterceptor = interceptor;
    }
}
