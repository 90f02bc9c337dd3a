package com.giphy.sdk.ui;

/**
 * One of the three parts an ads holder keeps.
 */
public final class AdsHolderPart {
}
