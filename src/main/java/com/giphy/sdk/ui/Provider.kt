/*
 * Function type for values of type R that declares no parameters.
 */
package com.giphy.sdk.ui

interface Provider<R> : Function<R>
