package com.giphy.sdk.ui

internal class StartupRunner constructor(private val sink: RequestSink) : EventListener() {
	/**
	 * Each event submits a fresh request built from a default builder.
	 */
	override fun onEvent() = sink.submit(Request(Request.Builder(), null))
}
