package com.giphy.sdk.ui

/**
 * What a value provider hands out.
 */
interface ServiceLocator
