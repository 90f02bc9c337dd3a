/*
 * ErrorResult that adds an integer code and a timestamp to the type and message, all set at
 * construction.
 */
package com.giphy.sdk.ui;

public final class TimedErrorResult extends ErrorResult {
	public final int code;
	public final long timestamp;

	public TimedErrorResult(int type, String message, int code, long timestamp) {
		super(type, message);
		this.code = code;
		this.timestamp = timestamp;
	}

}
