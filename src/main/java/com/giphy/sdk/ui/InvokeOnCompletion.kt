/*
 * Adapts a plain (Throwable?) -> Unit handler into a JobNode, sending both completion and
 * cancellation causes to that same handler.
 */
package com.giphy.sdk.ui

internal class InvokeOnCompletion(
	job: Job,
	private val handler: (Throwable?) -> Unit
) : JobNode<Job>(job) {
	override fun invoke(cause: Throwable?) = handler(cause)
	override fun onCancelled(cause: Throwable?) = handler(cause)
	override fun toString(): String = "InvokeOnCompletion[${classSimpleName(this)}@${hexAddress(this)}]"
}
