/*
 * Holds one shared SingletonValue, created when this class is initialized.
 */
package com.giphy.sdk.ui;

public final class Holder {
	public static final SingletonValue INSTANCE = new SingletonValue();
}
