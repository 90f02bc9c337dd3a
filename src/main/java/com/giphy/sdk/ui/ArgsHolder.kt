/*
 * Wraps any number of nullable arguments in one object as args.
 */
package com.giphy.sdk.ui

class ArgsHolder(vararg val args: Any?)
