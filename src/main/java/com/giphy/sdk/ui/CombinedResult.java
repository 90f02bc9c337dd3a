/*
 * Bundles three values in final public fields set once by the constructor; none is checked, so any
 * may arrive null.
 */
package com.giphy.sdk.ui;

import org.json.JSONObject;

/**
 * The session, configuration and token fetched together.
 */
public final class CombinedResult {
    public final SessionInfo session;
    public final JSONObject config;
    public final TokenInfo token;

    public CombinedResult(SessionInfo session, JSONObject config, TokenInfo token) {
        this.session = session;
        this.config = config;
        this.token = token;
    }
}
