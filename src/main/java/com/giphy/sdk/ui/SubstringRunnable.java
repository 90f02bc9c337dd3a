/*
 * Runnable that updates the app settings with the stored path minus its first character; for
 * example, "/abc" becomes "abc".
 */
package com.giphy.sdk.ui;

public final class SubstringRunnable implements Runnable {
	public final String path;

	@Override
	public final void run() {
		ServiceRegistry.instance.appState.getSettings().update(this.path.substring(1));
	}

	public SubstringRunnable(String path) {
		this.path = path;
	}
}
