/*
 * Handles a suppressed exception by attaching it to t through Throwable.addSuppressed.
 */
package com.giphy.sdk.ui

open class SuppressingThrowableStrategy : SuppressedExceptionHandler() {
	override fun addSuppressed(t: Throwable, tSuppressed: Throwable) {
		t.addSuppressed(tSuppressed)
	}
}
