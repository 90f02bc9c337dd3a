package com.giphy.sdk.ui

import java.time.LocalDate
import java.util.Date

/**
 * This day as a Date, at the current time of day.
 */
fun LocalDate.toDate(): Date = AppUtils.toDate(this)
