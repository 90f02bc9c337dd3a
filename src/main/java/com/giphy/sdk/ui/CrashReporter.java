/*
 * Lazily creates one shared reporter under the class lock and writes each report as an error log
 * entry, with the place as message and the throwable's stack trace.
 */
package com.giphy.sdk.ui;

import android.content.Context;
import android.util.Log;

/**
 * Reports unexpected exceptions of the services to the log.
 */
public final class CrashReporter {
    private static CrashReporter instance;

    private CrashReporter() {
    }

    public static synchronized CrashReporter getInstance(Context context, VersionInfo versionInfo) {
        if (instance == null) {
            instance = new CrashReporter();
        }
        return instance;
    }

    public void report(Throwable throwable, String where) {
        Log.e("CrashReporter", where, throwable);
    }
}
