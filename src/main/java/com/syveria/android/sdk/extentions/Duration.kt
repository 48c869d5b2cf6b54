package com.syveria.android.sdk.extentions

/**
 * An amount of time added to or taken from a Date: [unit] is a java.util.Calendar field
 * (Calendar.MINUTE, Calendar.DATE, ...) and [value] the number of that unit.
 */
class Duration(val unit: Int, val value: Int)
