/*
 * Callable that waits for three async results and merges the session, the JSON config and the
 * token into one CombinedResult. Each get blocks until its result is ready. If any get throws, no
 * combined result is built.
 */
package com.giphy.sdk.ui;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;

import org.json.JSONObject;

public final class ResultCombinerCallable implements Callable {
	public final AsyncResult sessionFuture;
	public final AsyncResult configFuture;
	public final AsyncResult tokenFuture;

	@Override
	public final Object call() throws InterruptedException, ExecutionException {
		// Arguments are evaluated left to right, so the waits happen in the order session, config,
		// token.
		return new CombinedResult((SessionInfo) this.sessionFuture.get(), (JSONObject) this.configFuture.get(), (TokenInfo) this.tokenFuture.get());
	}

	public ResultCombinerCallable(AsyncResult sessionFuture, AsyncResult configFuture, AsyncResult tokenFuture) {
		this.sessionFuture = sessionFuture;
		this.configFuture = configFuture;
		this.tokenFuture = tokenFuture;
	}
}
