/*
 * Holds shared formatters for short time, full date and medium date with short time, each built
 * only when first used.
 */
package com.giphy.sdk.ui

import android.annotation.SuppressLint

import java.text.DateFormat
import java.util.Locale

@SuppressLint("ConstantLocale")
object DateFormats {
	/**
	 * Each formatter reads Locale.getDefault() on first access, so a later locale change is not
	 * picked up.
	 */
	val timeFormat = lazy {
		DateFormat.getTimeInstance(
			DateFormat.SHORT,
			Locale.getDefault()
		)
	}
	val dateFormat = lazy {
		DateFormat.getDateInstance(
			DateFormat.FULL,
			Locale.getDefault()
		)
	}
	val dateTimeFormat = lazy {
		DateFormat.getDateTimeInstance(
			DateFormat.MEDIUM,
			DateFormat.SHORT,
			Locale.getDefault()
		)
	}
	/**
	 * Reading date or time builds that formatter on first use.
	 */
	val date get() = dateFormat.value
	val time get() = timeFormat.value
}
