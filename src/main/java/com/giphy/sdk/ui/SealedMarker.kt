/*
 * Abstract base with no members, so subclasses share only this type.
 */
package com.giphy.sdk.ui

abstract class SealedMarker
