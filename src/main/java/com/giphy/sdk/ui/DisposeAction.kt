/*
 * Invoking it calls owner.container.dispose with no arguments.
 */
package com.giphy.sdk.ui

class DisposeAction(val owner: Repository):()->Unit{
    override fun invoke() {
        owner.container.dispose()
    }

}
