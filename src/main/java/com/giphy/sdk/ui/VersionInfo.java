package com.giphy.sdk.ui;

/**
 * Version of the library the app runs with.
 */
public final class VersionInfo {
}
