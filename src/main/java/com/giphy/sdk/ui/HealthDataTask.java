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
		MeasurementService service = this.owner.service;
		int code = this.code;
		String tag = this.tag;
		Object value = this.arg1;
		ValueWrapper firstWrapper = new ValueWrapper<>(value);
		value = this.arg2;
		ValueWrapper secondWrapper = new ValueWrapper<>(value);
		value = this.arg3;
		// Every argument is wrapped, so the null ones are sent as wrappers of null.
		service.logHealthData(code, tag, firstWrapper, secondWrapper, new ValueWrapper<>(value));
	}

	public HealthDataTask(MeasurementClient owner, String tag, Object arg) {
		// Task is an inner class of MeasurementClient, so the super call needs the enclosing
		// instance.
		owner.super(false);
		this.owner = owner;
		// This constructor always uses code 5 and fills only the first argument.
		this.code = 5;
		this.tag = tag;
		this.arg1 = arg;
		this.arg2 = null;
		this.arg3 = null;
	}
}
