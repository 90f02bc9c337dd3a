package com.giphy.sdk.ui

/**
 * Marks the function that produces a resolver's values.
 */
interface Mapper
