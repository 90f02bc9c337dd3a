/*
 * Connects a SignalsClient on the looper from the ServiceRegistry, with this task passed for both
 * callback parameters. On connection it sends the signals request with a SignalsCallback. A lock
 * and the requested flag make sure it is sent at most once. Any failure completes resultFuture
 * with SignalsException(1).
 */
package com.giphy.sdk.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

public final class SignalsConnectionTask extends SignalsTaskBase {

	public SignalsConnectionTask(Context context) {
		Looper looper = ServiceRegistry.instance.looperProvider.getLooper();
		client = new SignalsClient(context, looper, this, this);
	}

	@Override
	public final void onConnected(Bundle bundle) {
		synchronized (lock) {
			// After the first connection sets requested, later onConnected calls do nothing.
			if (!requested) {
				requested = true;
				try {
					SignalsService signalsService = client.getService();
					signalsService.requestSignals(request, new SignalsCallback(this));
				} catch (IllegalArgumentException | RemoteException unused) {
					resultFuture.setException(new SignalsException(1));
				} catch (Throwable th) {
					AppState state = ServiceRegistry.instance.appState;
					CrashReporter.getInstance(state.context, state.versionInfo).report(th, "RemoteSignalsClientTask.onConnected");
					resultFuture.setException(new SignalsException(1));
				}
			}
		}
	}
}
