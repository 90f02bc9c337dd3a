/*
 * Transformer that returns the buffer size unchanged whatever the MIME type; one shared instance
 * is provided.
 */
package com.giphy.sdk.ui;

public final class IdentityTransformer implements Transformer {
	public static final Transformer INSTANCE = new IdentityTransformer();

	@Override
	public final int passThrough(int bufferSize, String mimeType) {
		return bufferSize;
	}
}
