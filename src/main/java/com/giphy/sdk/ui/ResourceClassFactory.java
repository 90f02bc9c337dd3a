/*
 * Reports ResourceType as its resource class and builds a new ResourceDecoder from the given
 * DecodeArgs on each call.
 */
package com.giphy.sdk.ui;

public final class ResourceClassFactory implements ComponentFactory {
	@Override
	public final Class<ResourceType> getResourceClass() {
		return ResourceType.class;
	}

	@Override
	public final Object createDecoder(DecodeArgs args) {
		return new ResourceDecoder(args);
	}
}
