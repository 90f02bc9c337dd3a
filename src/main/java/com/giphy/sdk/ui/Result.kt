package com.giphy.sdk.ui

import java.io.Serializable

/**
 * Holds the failure type whose exception exceptionOrNull pulls out.
 */
class Result<out T> : Serializable {
    companion object {

        // Returns the exception held by a failed result value, or null otherwise
        @JvmStatic
        fun exceptionOrNull(value: Any?): Throwable? =
            if (value is Result.Failure) value.exception else null

    }

    class Failure(
        @JvmField
        val exception: Throwable
    ) : Serializable {
        /**
         * Two failures are equal when their exceptions are equal, so hashCode uses the exception
         * alone.
         */
        override fun equals(other: Any?): Boolean = other is Failure && exception == other.exception
        override fun hashCode(): Int = exception.hashCode()
        override fun toString(): String = "Failure($exception)"
    }
}

/**
 * Throws the exception of a failed result value; any other value passes.
 */
fun throwIfFailure(value: Any?) {
    if (value is Result.Failure) throw value.exception
}
