/*
 * Lists two scope kinds, Single and Factory, with no behavior.
 */
package com.giphy.sdk.ui

enum class ScopeType {
	Single, Factory
}
