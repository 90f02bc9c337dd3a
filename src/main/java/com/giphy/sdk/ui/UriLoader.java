package com.giphy.sdk.ui;

import android.content.Context;
import android.net.Uri;

import java.io.InputStream;

public class UriLoader implements ModelLoader<Uri, InputStream> {
	public final Context appContext;

	@Override
	public boolean handles(Uri model) {
		// Only MediaStore URIs with a "video" path segment are handled.
		return MediaStoreUtil.isMediaStoreUri(model) && model.getPathSegments().contains("video");
	}

	@Override
	public ModelLoader.LoadData buildLoadData(Uri model, int width, int height, Options options) {
		// A loader is built only for thumbnail-sized requests whose target frame is -1; every
		// other case returns null.
		if (MediaStoreUtil.isThumbnailSize(width, height)) {
			Long frame = options.get(VideoFrameDecoder.TARGET_FRAME);
			if (frame != null && frame.longValue() == -1L) {
				return new ModelLoader.LoadData(new ObjectKey((Object) model), ThumbnailFetcher.buildVideoFetcher(this.appContext, model, new ThumbnailFetcher.VideoThumbnailQuery(this.appContext.getContentResolver())));
			}
		}
		return null;
	}


	public UriLoader(Context context) {
		// The application context is kept so the loader never holds an Activity.
		this.appContext = context.getApplicationContext();
	}

	public static class UriLoaderFactory implements ModelLoaderFactory<Uri, InputStream> {
		public final Context context;

		@Override
		public ModelLoader<Uri, InputStream> build(LoaderRegistry multiFactory) {
			return (ModelLoader) (new UriLoader(this.context));
		}

		public UriLoaderFactory(Context context) {
			this.context = context;
		}
	}
}
