package com.giphy.sdk.ui;

/**
 * The measurement service the client sends its data to.
 */
public interface MeasurementService {
    /**
     * Sends one health record: a code, a tag and three wrapped values.
     */
    void logHealthData(int code, String tag, ValueWrapper first, ValueWrapper second, ValueWrapper third);
}
