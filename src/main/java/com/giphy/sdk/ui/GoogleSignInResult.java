/*
 * Pairs a Google sign-in account with the Status of the call, and exposes that status through the
 * Play services Result interface.
 */
package com.giphy.sdk.ui;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;

public class GoogleSignInResult implements Result {
	public GoogleSignInAccount account;
	public Status status;

	public GoogleSignInResult(GoogleSignInAccount account, Status status) {
		this.account = account;
		this.status = status;
	}

	@Override
	public Status getStatus() {
		return status;
	}
}
