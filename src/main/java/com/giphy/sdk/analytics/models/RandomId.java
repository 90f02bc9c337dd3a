package com.giphy.sdk.analytics.models;

import com.google.gson.annotations.SerializedName;

/**
 * The random id the API hands out for a user.
 */
public final class RandomId {
    /**
     * Gson fills this from the JSON key random_id; it stays null when the key is absent.
     */
    @SerializedName("random_id")
    private String randomId;

    public String getRandomId() {
        return randomId;
    }
}
