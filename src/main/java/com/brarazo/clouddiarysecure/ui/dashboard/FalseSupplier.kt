/*
 * A function object that always returns false, used as the navigation-up fallback.
 */
package com.brarazo.clouddiarysecure.ui.dashboard

class FalseSupplier: () -> Boolean {
    override fun invoke(): Boolean {
        return false
    }
}
