package com.syveria.android.sdk.extentions

import android.content.Context
import com.syveria.android.sdk.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Pattern appends a literal 'Z' and does not convert the time, so the zone must be set to UTC on
 * the formatter for the suffix to be true.
 */
const val DateTimeFormatUTC = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
const val SIMPLE_DATE_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
const val DateFormat = "yyyy-MM-dd"
const val DateTimeFormatReadable = "MM/dd/yyyy hh:mm a"
const val DateFormatReadable2 = "MMM dd, yyyy hh:mm a"
const val DateTimeFormatStandard = "yyyy-MM-dd HH:mm:ss"
const val TIME12FORMAT = "hh:mm a"
const val TIME24FORMAT = "HH:mm a"

fun Date.toStringFormat(dateFormat: String = DateTimeFormatUTC): String = SimpleDateFormat(dateFormat, Locale.getDefault()).apply { if (dateFormat == DateTimeFormatUTC) timeZone = TimeZone.getTimeZone("UTC") }.format(this)

/**
 * Parses this text with the given pattern; text that does not match gives null.
 */
fun String.toDate(dateFormat: String = DateTimeFormatUTC): Date? =
    try { SimpleDateFormat(dateFormat, Locale.getDefault()).apply { if (dateFormat == DateTimeFormatUTC) timeZone = TimeZone.getTimeZone("UTC") }.parse(this) } catch (e: java.text.ParseException) { null }

/**
 * Shifts the instant back by the device zone offset so its local fields read as UTC, e.g. 12:00 at
 * UTC+2 becomes 10:00.
 */
fun Date.toUtcDate(): Date {
    val calendar = Calendar.getInstance()
    val timeZone = calendar.timeZone
    val nextTime: Date = Date(this.time - timeZone.rawOffset)
    // In daylight time the DST savings are also subtracted, unless that would push the result out
    // of daylight time, where the raw shift alone is kept.
    if (timeZone.inDaylightTime(this)) {
        // Only apply the DST shift if the shifted time is still in daylight time
        val dstTime = Date(nextTime.time - timeZone.dstSavings)
        if (timeZone.inDaylightTime(dstTime))
            return dstTime
    }
    return nextTime
}

fun Date.formatToTimezone(dateFormat: String = DateTimeFormatUTC, timeZone: TimeZone = TimeZone.getDefault()): String {
    val simpleDateFormat = SimpleDateFormat(dateFormat, Locale.getDefault())
    simpleDateFormat.timeZone = timeZone
    return simpleDateFormat.format(this)
}

/**
 * Returns null for today or tomorrow when context is null, because the label lookups go through a
 * null-safe call.
 */
fun Date.friendlyDateFormat(context: Context?, relative: Boolean): String? {
    val dateCalendar = Calendar.getInstance()
    dateCalendar.time = this
    val nowCalendar = Calendar.getInstance()

    // Only compares within the same calendar year, so 31 Dec to 1 Jan never reads as "tomorrow"
    // and falls through to the plain date format.
    if (dateCalendar.get(Calendar.YEAR) == nowCalendar.get(Calendar.YEAR)) {
        if (dateCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            return context?.getString(R.string.lbl_today)
        } else if (dateCalendar.get(Calendar.DAY_OF_YEAR) == nowCalendar.get(Calendar.DAY_OF_YEAR) + 1) {
            return context?.getString(R.string.lbl_tomorrow)
        } else if (dateCalendar.get(Calendar.DAY_OF_YEAR) < nowCalendar.get(Calendar.DAY_OF_YEAR) + 7 && dateCalendar.get(Calendar.DAY_OF_YEAR) > nowCalendar.get(Calendar.DAY_OF_YEAR)) {
            return dateCalendar.getDisplayName(Calendar.DAY_OF_WEEK, Calendar.LONG, Locale.getDefault())
        } else if (relative) {
            // Past dates in the same year give a negative day count here.
            return context?.getString(R.string.lbl_in_x_days, dateCalendar.get(Calendar.DAY_OF_YEAR) - nowCalendar.get(Calendar.DAY_OF_YEAR))
        }
    }
    return context?.let { android.text.format.DateFormat.getDateFormat(it).format(this) } ?: java.text.DateFormat.getDateInstance(java.text.DateFormat.SHORT, Locale.getDefault()).format(this)
}

// Date Time Utils
// ----------------------------------------------------------------------------------------------------------------------------

val calendar: Calendar by lazy { Calendar.getInstance() }

fun now() = Date()
fun today() = Date()

val Date.startOfHour: Date
    get() = adjust(minute = 0, second = 0, millisecond = 0)

val Date.startOfDay: Date
    get() = adjust(hour = 0, minute = 0, second = 0, millisecond = 0)

val Date.endOfDay: Date
    get() = adjust(hour = 23, minute = 59, second = 59, millisecond = 999)

val Date.startOfMonth: Date
    get() = adjust(day = 1, hour = 0, minute = 0, second = 0, millisecond = 0)

val Date.endOfMonth: Date
    get() {
        // Uses the shared calendar, which adjust reuses right after, so this is not thread-safe.
        calendar.time = this
        val lastDayOfMonth = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        return adjust(day = lastDayOfMonth, hour = 23, minute = 59, second = 59, millisecond = 999)
    }

val Date.startOfYear: Date
    get() = adjust(month = 1, day = 1, hour = 0, minute = 0, second = 0, millisecond = 0)

val Date.endOfYear: Date
    get() = adjust(month = 12, day = 31, hour = 23, minute = 59, second = 59, millisecond = 999)


/*
* Date + time number unit
 */
operator fun Date.plus(duration: Duration): Date {
    // Mutates the shared lazy calendar; concurrent callers can see each other's time.
    calendar.time = this
    calendar.add(duration.unit, duration.value)
    return calendar.time
}

/*
* Date - time number unit
 */
operator fun Date.minus(duration: Duration): Date {
    calendar.time = this
    calendar.add(duration.unit, -duration.value)
    return calendar.time
}

/**
 * Return a copy of the date adjusted with the passed values.
 *
 * @param year        year in its natural format (2016, 2017, etc.). Pass null to ignore.
 * @param month       month with January being 1, February 2, etc. Pass null to ignore.
 * @param day         days from 1 to 28-31 depending on the month. Pass null to ignore.
 * @param hour        hours from 0 to 23. Pass null to ignore.
 * @param minute      minutes from 0 to 59. Pass null to ignore.
 * @param second      seconds from 0 to 59. Pass null to ignore.
 * @param millisecond millisecond from 0 to 999. Pass null to ignore.
 * @return The adjusted date
 */
fun Date.adjust(year: Int? = null, month: Int? = null, day: Int? = null, hour: Int? = null, minute: Int? = null, second: Int? = null, millisecond: Int? = null): Date {
    // Calendar is lenient by default, so out-of-range values roll over, e.g. day 32 in January
    // gives 1 February.
    calendar.time = this
    if (year != null)
        calendar.set(Calendar.YEAR, year)

    if (month != null)
        // Converts from 1-based input to the 0-based Calendar month.
        calendar.set(Calendar.MONTH, month - 1)

    if (day != null)
        calendar.set(Calendar.DATE, day)

    if (hour != null)
        calendar.set(Calendar.HOUR_OF_DAY, hour)

    if (minute != null)
        calendar.set(Calendar.MINUTE, minute)

    if (second != null)
        calendar.set(Calendar.SECOND, second)

    if (millisecond != null)
        calendar.set(Calendar.MILLISECOND, millisecond)

    return calendar.time
}

/**
 * Check if this date is on the same day, month and year as the passed date.
 *
 * @param other The other date to compare with.
 * @return Returns true iff both dates are on the same day, month and year.
 */
infix fun Date.isTheSameDayAs(other: Date): Boolean {
    calendar.time = this
    // A fresh calendar is needed here because the shared one already holds this date.
    val otherCalendar = Calendar.getInstance().apply { this.time = other }
    return calendar.get(Calendar.YEAR) == otherCalendar.get(Calendar.YEAR)
            && calendar.get(Calendar.MONTH) == otherCalendar.get(Calendar.MONTH)
            && calendar.get(Calendar.DAY_OF_MONTH) == otherCalendar.get(Calendar.DAY_OF_MONTH)
}

// Date Format Utils
// ----------------------------------------------------------------------------------------------------------------------------

/**
 * Formats a date.
 *
 * @param pattern  A pattern of characters for desired format.
 * @param locale   Locale settings for text localization.
 * @return Formatted date string.
 */
fun Date.format(pattern: String, locale: Locale = Locale.getDefault()) = SimpleDateFormat(pattern, locale).format(this)
