package com.giphy.sdk.ui;

import java.util.Map;

/**
 * Prepares requests to an API whose JSON reply is parsed into the response class.
 */
public interface NetworkSession {
    <T> HttpRequests.Call<T> request(String serverUrl, String path, HttpRequests.Method method, Class<T> responseClass, Map<String, String> queryParams, Map<String, String> headers);
}
