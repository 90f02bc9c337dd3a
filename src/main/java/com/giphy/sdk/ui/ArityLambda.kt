/*
 * Gives a continuation-backed lambda a fixed arity; with no completion it prints as a rendered
 * lambda signature, otherwise as the base continuation.
 */
package com.giphy.sdk.ui

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.FunctionBase
import kotlin.jvm.internal.Reflection

abstract class ArityLambda(override val arity: Int, completion: Continuation<Any?>?) :
    BaseContinuation(completion),
    FunctionBase<Any?> {
    override fun toString(): String {
        return if (completion == null) Reflection.renderLambdaToString(this) else super.toString()
    }
}
