package com.giphy.sdk.ui

/**
 * The text with only its first letter in upper case: "MARCH" gives "March".
 */
fun String.toTitleCase(): String = lowercase().replaceFirstChar { it.uppercase() }
