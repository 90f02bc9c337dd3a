/*
 * request only returns a Call, and nothing touches the network until execute runs. execute
 * assembles the URL, opens a connection, sends the method and headers, then decodes the body into
 * responseClass; the connection is disconnected whether the call returns or throws.
 */
package com.giphy.sdk.ui;

import android.net.Uri;
import com.google.gson.Gson;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends requests over HttpURLConnection and parses the JSON reply with Gson; a reply status other
 * than 2xx fails the request.
 */
public final class DefaultNetworkSession implements NetworkSession {
    private final Gson gson = new Gson();

    @Override
    public <T> HttpRequests.Call<T> request(String serverUrl, String path, HttpRequests.Method method, Class<T> responseClass, Map<String, String> queryParams, Map<String, String> headers) {
        return () -> {
            Uri.Builder uri = Uri.parse(serverUrl).buildUpon().appendEncodedPath(path);
            if (queryParams != null) {
                for (Map.Entry<String, String> param : queryParams.entrySet()) {
                    uri.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            HttpURLConnection connection = (HttpURLConnection) new URL(uri.build().toString()).openConnection();
            try {
                connection.setRequestMethod(method.name());
                if (headers != null) {
                    for (Map.Entry<String, String> header : headers.entrySet()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
                int status = connection.getResponseCode();
                // Any status outside 200..299, such as 304 or 404, throws here before the body is
                // read.
                if (status < 200 || status >= 300) {
                    throw new IOException("HTTP " + status + " for " + path);
                }
                try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                    return gson.fromJson(reader, responseClass);
                }
            } finally {
                connection.disconnect();
            }
        };
    }
}
