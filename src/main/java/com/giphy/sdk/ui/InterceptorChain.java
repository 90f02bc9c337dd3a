/*
 * Combines interceptors: each request goes to every request interceptor and each response to every
 * response interceptor, in list order. An InterceptorException from a request interceptor ends the
 * loop, so the ones after it don't run, and the exception passes to the caller. Response
 * interceptors are added straight to the public list, since only requests have an add method.
 */
package com.giphy.sdk.ui;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public final class InterceptorChain implements Interceptor, Cloneable {
	public List<RequestInterceptor> requestInterceptors = new ArrayList<>();
	public List<ResponseInterceptor> responseInterceptors = new ArrayList<>();

	public final void addRequestInterceptor(RequestInterceptor interceptor) {
		this.requestInterceptors.add(interceptor);
	}

	@Override
	public void interceptRequest(Request request, ChainContext context) throws InterceptorException {
		for (RequestInterceptor interceptor : this.requestInterceptors) {
			interceptor.interceptRequest(request, context);
		}

	}

	@Override
	public void interceptResponse(Response response, ChainContext context) {
		for (ResponseInterceptor interceptor : this.responseInterceptors) {
			interceptor.interceptResponse(response, context);
		}

	}

	@Override
	public Object clone() throws CloneNotSupportedException {
		// super.clone gives a shallow copy, so the interceptor objects stay shared between both
		// chains.
		InterceptorChain chain = (InterceptorChain) super.clone();
		// The clone gets its own lists, so changing one chain leaves the other's interceptors alone.
		chain.requestInterceptors = new ArrayList<>(this.requestInterceptors);
		chain.responseInterceptors = new ArrayList<>(this.responseInterceptors);
		return chain;
	}
}
