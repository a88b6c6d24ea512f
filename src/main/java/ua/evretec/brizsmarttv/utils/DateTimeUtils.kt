/*
 * Converts between calendars, Unix timestamps in seconds and display strings for times and dates.
 * Timestamp helpers multiply by 1000 and build a calendar in the default time zone. HH:mm output
 * goes through the private formatAndroidTime. Day-bound helpers change the passed calendar in
 * place and return whole seconds as text. Localized month names come either from string resources
 * or from a fixed Russian locale.
 */
package ua.evretec.brizsmarttv.utils

import android.content.Context
import ua.evretec.brizsmarttv.R
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.GregorianCalendar
import java.util.Locale
import java.util.TimeZone

class DateTimeUtils {

    companion object {

        val SIMPLE_TIME = "HH:mm"
        /**
         * Z matches a numeric offset such as +0200; SDF_TIME_FORMAT is the same pattern without
         * any offset.
         */
        val ISO_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        val SDF_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        val ACCOUNT_DATE_FORMAT = "dd/MM/yyyy"
        val EPG_DATE_FORMAT = "dd/MM"
    }

    fun getCurrentTimeString(): String {
        val today = Calendar.getInstance()
        return formatAndroidTime(today)
    }

    /**
     * Moves the caller's calendar itself to 00:00:00.000 of its own day in its own zone, then
     * returns epoch seconds, so the argument is changed after the call.
     */
    fun getCalendarStartStamp(date: Calendar): String {
        date.set(Calendar.HOUR_OF_DAY, 0)
        date.set(Calendar.MINUTE, 0)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val timestamp = date.timeInMillis / 1000
        return timestamp.toString()
    }

    /**
     * Stops at 23:59:00, not 23:59:59, so the day's last 59 seconds fall after the returned stamp.
     * On a day without a DST shift the result is the start stamp plus 86340 (23*3600 + 59*60).
     */
    fun getCalendarEndStamp(date: Calendar): String {
        date.set(Calendar.HOUR_OF_DAY, 23)
        date.set(Calendar.MINUTE, 59)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val timestamp = date.timeInMillis / 1000
        return timestamp.toString()
    }

    /**
     * Only the instant is passed, so the formatter's own time zone decides the output, not the
     * calendar's zone.
     */
    fun format(date: Calendar, format: SimpleDateFormat): String {
        return format.format(date.time)
    }

    /**
     * A non-matching string gives null instead of an exception. A successful parse gives a
     * default-zone calendar set to the parsed instant.
     */
    fun parse(s: String, format: SimpleDateFormat): Calendar? {
        return try {
            val date = format.parse(s)
            val calendar = Calendar.getInstance()
            calendar.time = date
            calendar
        } catch (e: ParseException) {
            null
        }

    }

    fun getSimpleTimefromStamp(timeStamp: Long): String {
        val cal = GregorianCalendar(TimeZone.getDefault())
        // Seconds to milliseconds: 3600 becomes 3600000, which renders as 01:00 in UTC or 03:00 in
        // UTC+2.
        cal.timeInMillis = timeStamp * 1000
        return formatAndroidTime(cal)
    }

    /**
     * timeStamp is in seconds; output reads "<day> <month> <year>".
     */
    fun getFormattedDateFromStamp(timeStamp: Long, context: Context): String {

        val cal = GregorianCalendar(TimeZone.getDefault())
        cal.timeInMillis = timeStamp * 1000
        var formattedDate = ""
        // The twelve branches differ only in the month resource. Gregorian months are 0 to 11 and
        // every one has a branch, so each timestamp reaches exactly one.
        when (cal.get(Calendar.MONTH)) {
            Calendar.JANUARY -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_january)
                formattedDate = "$day $month $year"
            }
            Calendar.FEBRUARY -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_february)
                formattedDate = "$day $month $year"
            }
            Calendar.MARCH -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_march)
                formattedDate = "$day $month $year"
            }
            Calendar.APRIL -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_april)
                formattedDate = "$day $month $year"
            }
            Calendar.MAY -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_may)
                formattedDate = "$day $month $year"
            }
            Calendar.JUNE -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_june)
                formattedDate = "$day $month $year"
            }
            Calendar.JULY -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_july)
                formattedDate = "$day $month $year"
            }
            Calendar.AUGUST -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_august)
                formattedDate = "$day $month $year"
            }
            Calendar.SEPTEMBER -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_september)
                formattedDate = "$day $month $year"
            }
            Calendar.OCTOBER -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_october)
                formattedDate = "$day $month $year"
            }
            Calendar.NOVEMBER -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_november)
                formattedDate = "$day $month $year"
            }
            Calendar.DECEMBER -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_december)
                formattedDate = "$day $month $year"
            }
        }
        return formattedDate
    }

    fun getCurrentDayOfTheWeek(): Int {

        val calendar: Calendar = Calendar.getInstance()

        // Remaps Calendar's Sunday-first numbering (Sunday 1 to Saturday 7) to a Monday-first 1..7
        // scale. For example, SUNDAY (1) becomes 7 and MONDAY (2) becomes 1. The else branch only
        // makes the when exhaustive.
        val entityDayOfWeek = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.SUNDAY -> 7
            Calendar.MONDAY -> 1
            Calendar.TUESDAY -> 2
            Calendar.WEDNESDAY -> 3
            Calendar.THURSDAY -> 4
            Calendar.FRIDAY -> 5
            Calendar.SATURDAY -> 6
            else -> 1

        }
        return entityDayOfWeek
    }


    /**
     * A new formatter is built per call and given the passed calendar, so the output follows that
     * calendar's time zone. The device's default locale is still used.
     */
    private fun formatAndroidTime(date: Calendar) : String{
        val timeFormat = SimpleDateFormat(SIMPLE_TIME, Locale.getDefault())
        timeFormat.calendar = date
        return timeFormat.format(date.time)
    }
    /**
     * The month name is always taken in Russian, whatever the device locale. The day has no
     * leading zero, so the 5th of a month gives "5 " followed by the long month name.
     */
    fun formatEpgDate(date: Calendar): String {
        val defaultLocale: Locale = Locale("ru", "RU")
        val day = date.get(Calendar.DAY_OF_MONTH)
        val month = date.getDisplayName(Calendar.MONTH, Calendar.LONG, defaultLocale)
        return "$day $month"
    }
}
