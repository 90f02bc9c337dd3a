/*
 * Queued task that, when executed, sends one health-data record to the owner's service. The record
 * uses the fixed code 5, the tag and the single argument. The argument and two null slots are each
 * wrapped in a ValueWrapper.
 */
package com.giphy.sdk.ui;

public final class HealthDataTask extends MeasurementClient.Task {
	public final int code;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;
	public final String tag;
	public final MeasurementClient owner;

	@Override
	public final void execute() {
		this.owner.service.logHealthData(this.code, this.tag, new ValueWrapper<>(this.arg1), new ValueWrapper<>(this.arg2), new ValueWrapper<>(this.arg3));
	}

	public HealthDataTask(MeasurementClient owner, String tag, Object arg) {
		owner.super(false);
		this.owner = owner;
		this.code = 5;
		this.tag = tag;
		this.arg1 = arg;
		this.arg2 = null;
		this.arg3 = null;
	}
}
