/*
 * Runnable that, when run, gives the stored flag and timeout in milliseconds to the owner's
 * listener; the values are fixed at construction, but the listener is read only at run time.
 */
package com.giphy.sdk.ui;

public final class OwnerRunnable implements Runnable {
	public final StateOwner owner;
	public final boolean flag;
	public final long timeoutMillis;

	public OwnerRunnable(StateOwner owner, boolean flag, long timeoutMillis) {
		this.owner = owner;
		this.flag = flag;
		this.timeoutMillis = timeoutMillis;
	}

	@Override
	public final void run() {
		this.owner.listener.onStateChanged(this.flag, this.timeoutMillis);
	}
}
