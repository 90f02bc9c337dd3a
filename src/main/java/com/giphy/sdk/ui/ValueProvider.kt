/*
 * Contract to set a Repository and to fetch a ServiceLocator.
 */
package com.giphy.sdk.ui

interface ValueProvider {
    fun setValue(value: Repository)
    fun get(): ServiceLocator
}
