package com.giphy.sdk.ui;

/**
 * Request configuration of the ads library: the child-directed tag and the under-age tag, -1 when
 * not specified.
 */
public final class RequestConfiguration {
    /**
     * Both tags are final, so changing either one needs a new configuration object.
     */
    public final int tagForChildDirectedTreatment;
    public final int tagForUnderAgeOfConsent;

    public RequestConfiguration(int tagForChildDirectedTreatment, int tagForUnderAgeOfConsent) {
        this.tagForChildDirectedTreatment = tagForChildDirectedTreatment;
        this.tagForUnderAgeOfConsent = tagForUnderAgeOfConsent;
    }
}
