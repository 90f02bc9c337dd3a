/*
 * Glide loader for MediaStore video URIs that serves only thumbnail-sized requests whose target
 * frame option is -1. Such requests get ThumbFetcher's video thumbnail fetcher, keyed by the URI.
 * All other requests get null, so this loader provides nothing for them. The factory builds a new
 * loader on each build call.
 */
package com.giphy.sdk.ui;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.signature.ObjectKey;

import java.io.InputStream;

public class UriLoader implements ModelLoader<Uri, InputStream> {
	public final Context appContext;

	@Override
	public boolean handles(Uri model) {
		// A URI qualifies only if it is a MediaStore URI and has a path segment exactly equal to
		// "video".
		return MediaStoreUtil.isMediaStoreUri(model) && model.getPathSegments().contains("video");
	}

	@Override
	public ModelLoader.LoadData buildLoadData(Uri model, int width, int height, Options options) {
		if (MediaStoreUtil.isThumbnailSize(width, height)) {
			Long frame = options.get(VideoDecoder.TARGET_FRAME);
			// Only a target frame of -1 qualifies; a null value or any other frame falls through
			// to null.
			if (frame != null && frame.longValue() == -1L) {
				return new ModelLoader.LoadData(new ObjectKey(model), ThumbFetcher.buildVideoFetcher(this.appContext, model));
			}
		}
		return null;
	}


	public UriLoader(Context context) {
		// Keeps the application context, not the context that was passed in.
		this.appContext = context.getApplicationContext();
	}

	public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
		public final Context context;

		@Override
		public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
			return new UriLoader(this.context);
		}

		public UriLoaderFactory(Context context) {
			this.context = context;
		}

		@Override
		public void teardown() {
		}
	}
}
