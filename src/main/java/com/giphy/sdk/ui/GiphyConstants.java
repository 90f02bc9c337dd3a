package com.giphy.sdk.ui;

/**
 * Names and address of the API the pingback ids come from.
 */
public final class GiphyConstants {
    /**
     * This is the name of the key parameter, not a key.
     */
    public static final String API_KEY = "api_key";
    public static final String CONTENT_TYPE = "Content-Type";
    public static final String SERVER_URL = "https://api.giphy.com/";

    private GiphyConstants() {
    }
}
