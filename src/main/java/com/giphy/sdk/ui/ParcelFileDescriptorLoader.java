package com.giphy.sdk.ui;

import android.os.ParcelFileDescriptor;

import java.io.IOException;

public final class ParcelFileDescriptorLoader implements DataDecoder {
	public final Downsampler loader;

	@Override
	public boolean handles(Object model, Options options) {
		// Depends only on platform support for rewinding descriptors; the model is not inspected.
		return ParcelFileDescriptorRewinder.isSupported();
	}


	@Override
	public Resource decode(Object model, int width, int height, Options options) throws IOException {
		// The model must be a ParcelFileDescriptor; any other type throws ClassCastException.
		ParcelFileDescriptor descriptor = (ParcelFileDescriptor) model;
		Downsampler downsampler = this.loader;
		return downsampler.decode(new ImageReader.ParcelFileDescriptorImageReader(descriptor, downsampler.parsers, downsampler.arrayPool), width, height, options, Downsampler.EMPTY_CALLBACKS);
	}

	public ParcelFileDescriptorLoader(Downsampler loader) {
		this.loader = loader;
	}
}
