/*
 * Abstract base joining ContinuationDispatcher with Closeable for subclasses to implement.
 */
package com.giphy.sdk.ui

import java.io.Closeable

abstract class CloseableResource : ContinuationDispatcher(), Closeable
