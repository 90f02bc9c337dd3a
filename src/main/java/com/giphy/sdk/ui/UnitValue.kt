/*
 * Singleton whose string form is "kotlin.Unit", matching Kotlin's Unit object.
 */
package com.giphy.sdk.ui

object UnitValue {
    override fun toString(): String = "kotlin.Unit"
}
