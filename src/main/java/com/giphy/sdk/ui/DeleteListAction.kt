/*
 * Invoking it passes the given items to owner.container.dispose.
 */
package com.giphy.sdk.ui

class DeleteListAction(val owner: Repository, val items:List<*>) :()->Unit {
    override fun invoke() {
        owner.container.dispose(items)
    }
}
