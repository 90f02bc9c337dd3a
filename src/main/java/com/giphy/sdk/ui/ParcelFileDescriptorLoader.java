/*
 * Glide decoder that turns a ParcelFileDescriptor into a bitmap resource. It delegates to the
 * Downsampler at the requested width and height. Whether it applies depends only on whether
 * ParcelFileDescriptorRewinder is supported on the device.
 */
package com.giphy.sdk.ui;

import android.os.ParcelFileDescriptor;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bitmap.Downsampler;

import java.io.IOException;

public final class ParcelFileDescriptorLoader implements ResourceDecoder {
	public final Downsampler downsampler;

	/**
	 * Ignores the model and options, so on a supported device it claims every model it is asked
	 * about.
	 */
	@Override
	public boolean handles(Object model, Options options) {
		return ParcelFileDescriptorRewinder.isSupported();
	}


	@Override
	public Resource decode(Object model, int width, int height, Options options) throws IOException {
		// Any model that is not a ParcelFileDescriptor fails here with a ClassCastException.
		ParcelFileDescriptor descriptor = (ParcelFileDescriptor) model;
		return this.downsampler.decode(descriptor, width, height, options);
	}

	public ParcelFileDescriptorLoader(Downsampler downsampler) {
		this.downsampler = downsampler;
	}
}
