package com.giphy.sdk.ui;

/**
 * Works out the buffer size to use for data of the given MIME type.
 */
public interface Transformer {
    /**
     * bufferSize is the proposed size; the result is the size to use.
     */
    int passThrough(int bufferSize, String mimeType);
}
