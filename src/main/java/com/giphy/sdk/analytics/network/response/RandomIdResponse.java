package com.giphy.sdk.analytics.network.response;

import com.giphy.sdk.analytics.models.RandomId;

/**
 * Reply of the random id request.
 */
public final class RandomIdResponse {
    /**
     * Gson fills this from the reply's data object; null when the reply has none.
     */
    private RandomId data;

    public RandomId getData() {
        return data;
    }
}
