package com.giphy.sdk.ui;

import android.content.SharedPreferences;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the pingback ids are kept, and the headers added to every pingback request; sharedPref
 * must be set before the ids are read.
 */
public final class PingbackPrefs {
    public static final PingbackPrefs INSTANCE = new PingbackPrefs();

    /**
     * Static and null until assigned; every reader shares the one preferences object.
     */
    public static SharedPreferences sharedPref;
    public static Map<String, String> additionalHeaders = new HashMap<>();

    private PingbackPrefs() {
    }
}
