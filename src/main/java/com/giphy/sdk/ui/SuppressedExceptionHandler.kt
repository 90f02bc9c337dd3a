package com.giphy.sdk.ui

/**
 * Attaches one exception to another as suppressed where the platform can; this base can't and
 * drops it.
 */
open class SuppressedExceptionHandler {
    /**
     * Subclasses override this where Throwable.addSuppressed is available.
     */
    open fun addSuppressed(t: Throwable, tSuppressed: Throwable) {}
}
