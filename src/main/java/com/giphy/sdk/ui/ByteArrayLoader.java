/*
 * Lets Glide load images from an in-memory byte array, offering it either as an InputStream or as
 * a ByteBuffer. Each factory builds a ByteArrayLoader holding a ByteConverter for its target type.
 * For every request the loader creates a ByteArrayFetcher, which runs that converter on the array
 * when Glide asks for data.
 */
package com.giphy.sdk.ui;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class ByteArrayLoader<Data> implements ModelLoader<byte[], Data> {
	public final ByteConverter<Data> dataFetcherFactory;

	/**
	 * Accepts every byte array, including an empty one, so this loader never declines a byte[]
	 * model.
	 */
	@Override
	public boolean handles(byte[] model) {
		return true;
	}

	/**
	 * The cache key is an ObjectKey around the array object itself, and each request gets a new
	 * fetcher bound to this loader's converter.
	 */
	@Override
	public ModelLoader.LoadData buildLoadData(byte[] model, int width, int height, Options options) {
		return new ModelLoader.LoadData(new ObjectKey(model), new ByteArrayLoader.ByteArrayFetcher(model, this.dataFetcherFactory));
	}


	public ByteArrayLoader(ByteConverter<Data> dataFetcherFactory) {
		this.dataFetcherFactory = dataFetcherFactory;
	}

	/**
	 * Supplies both the conversion and the class that the fetcher reports to Glide, so the two
	 * always agree for a given factory.
	 */
	public interface ByteConverter<Data> {

		public Data convert(byte[] model);


		public Class<Data> getDataClass();
	}

	public static class ByteArrayFetcher<Data> implements DataFetcher<Data> {
		public final byte[] bytes;
		public final ByteConverter<Data> converter;

		@Override
		public void cleanup() {
		}

		@Override
		public void cancel() {
		}

		@Override
		public Class<Data> getDataClass() {
			return this.converter.getDataClass();
		}

		@Override
		public DataSource getDataSource() {
			return DataSource.LOCAL;
		}

		/**
		 * Converts on the calling thread and hands the result straight to onDataReady; no path
		 * here reports a failure, and cancel and cleanup have nothing to stop or release.
		 */
		@Override
		public void loadData(Priority priority, DataFetcher.DataCallback<? super Data> callback) {
			callback.onDataReady(this.converter.convert(this.bytes));
		}

		public ByteArrayFetcher(byte[] bytes, ByteConverter<Data> converter) {
			this.bytes = bytes;
			this.converter = converter;
		}
	}

	public static class ByteArrayStreamFactory implements ModelLoaderFactory<byte[], InputStream> {

		@Override
		public ModelLoader<byte[], InputStream> build(MultiModelLoaderFactory multiFactory) {
			// The anonymous converter is raw, so the cast is what fixes the loader to the
			// InputStream type.
			return (ModelLoader) (new ByteArrayLoader(new ByteConverter() {
				@Override
				public InputStream convert(byte[] model) {
					return new ByteArrayInputStream(model);
				}

				@Override
				public Class getDataClass() {
					return InputStream.class;
				}
			}));
		}

		@Override
		public void teardown() {
		}
	}

	public static class ByteArrayBufferFactory implements ModelLoaderFactory<byte[], ByteBuffer> {

		@Override
		public ModelLoader<byte[], ByteBuffer> build(MultiModelLoaderFactory multiFactory) {
			return (ModelLoader) (new ByteArrayLoader(new ByteConverter() {
				@Override
				public ByteBuffer convert(byte[] model) {
					return ByteBuffer.wrap(model);
				}

				@Override
				public Class<ByteBuffer> getDataClass() {
					return ByteBuffer.class;
				}
			}));
		}

		@Override
		public void teardown() {
		}
	}
}
