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
         * Z emits a numeric offset such as +0200; SDF_TIME_FORMAT carries no zone at all.
         */
        val ISO_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ssZ"
        val SDF_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss"
        val ACCOUNT_DATE_FORMAT = "dd/MM/yyyy"
        val EPG_DATE_FORMAT = "dd/MM"
    }

    /**
     * Current local time as HH:mm in the default zone.
     */
    fun getCurrentTimeString(): String {
        val today = Calendar.getInstance()
        return formatAndroidTime(today)
    }

    /**
     * Mutates the passed calendar to 00:00:00.000 of its own day and returns Unix seconds, not
     * milliseconds.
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
     * Also mutates the passed calendar, to 23:59 with seconds and millis zeroed; the result is in
     * Unix seconds.
     */
    fun getCalendarEndStamp(date: Calendar): String {
        date.set(Calendar.HOUR_OF_DAY, 23)
        date.set(Calendar.MINUTE, 59)
        date.set(Calendar.SECOND, 0)
        date.set(Calendar.MILLISECOND, 0)
        val timestamp = date.timeInMillis / 1000
        return timestamp.toString()
    }

    fun format(date: Calendar, format: SimpleDateFormat): String {
        return format.format(date.time)
    }

    /**
     * Returns null instead of throwing when the string does not match the format.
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

    /**
     * timeStamp is in seconds; e.g. 90 becomes 90000 ms, shown as HH:mm in the device time zone.
     */
    fun getSimpleTimefromStamp(timeStamp: Long): String {
        val cal = GregorianCalendar(TimeZone.getDefault())
        cal.timeInMillis = timeStamp * 1000
        return formatAndroidTime(cal)
    }

    /**
     * timeStamp is in seconds. Calendar.MONTH is zero-based, so 0 maps to January and 11 to
     * December; output reads "<day> <month> <year>".
     */
    fun getFormattedDateFromStamp(timeStamp: Long, context: Context): String {

        val cal = GregorianCalendar(TimeZone.getDefault())
        cal.timeInMillis = timeStamp * 1000
        var formattedDate = ""
        when (cal.get(Calendar.MONTH)) {
            0 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_january)
                formattedDate = "$day $month $year"
            }
            1 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_february)
                formattedDate = "$day $month $year"
            }
            2 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_march)
                formattedDate = "$day $month $year"
            }
            3 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_april)
                formattedDate = "$day $month $year"
            }
            4 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_may)
                formattedDate = "$day $month $year"
            }
            5 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_june)
                formattedDate = "$day $month $year"
            }
            6 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_july)
                formattedDate = "$day $month $year"
            }
            7 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_august)
                formattedDate = "$day $month $year"
            }
            8 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_september)
                formattedDate = "$day $month $year"
            }
            9 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_october)
                formattedDate = "$day $month $year"
            }
            10 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_november)
                formattedDate = "$day $month $year"
            }
            11 -> {
                val day = cal.get(Calendar.DAY_OF_MONTH)
                val year = cal.get(Calendar.YEAR)
                val month = context.resources.getString(R.string.month_december)
                formattedDate = "$day $month $year"
            }
        }
        return formattedDate
    }

    /**
     * Converts Calendar's Sunday-first numbering (Sunday=1 … Saturday=7) to Monday-first (Monday=1
     * … Sunday=7); e.g. Tuesday 3 becomes 2, Sunday 1 becomes 7.
     */
    fun getCurrentDayOfTheWeek(): Int {

        val calendar: Calendar = Calendar.getInstance()

        val entityDayOfWeek = when (calendar.get(Calendar.DAY_OF_WEEK)) {
            1 -> 7
            2 -> 1
            3 -> 2
            4 -> 3
            5 -> 4
            6 -> 5
            7 -> 6
            else -> 1

        }
        return entityDayOfWeek
    }


    /**
     * A new formatter is built per call because SimpleDateFormat is not thread-safe; assigning the
     * calendar makes it format in that calendar's time zone.
     */
    private fun formatAndroidTime(date: Calendar) : String{
        val timeFormat = SimpleDateFormat(SIMPLE_TIME, Locale.getDefault())
        timeFormat.calendar = date
        return timeFormat.format(date.time)
    }
    /**
     * The month name always comes from the ru_RU locale, whatever the device language; output is
     * the day number, a space, then the long month name.
     */
    fun formatEpgDate(date: Calendar): String {
        val defaultLocale: Locale = Locale("ru", "RU");
        val day = date.get(Calendar.DAY_OF_MONTH)
        val month = date.getDisplayName(Calendar.MONTH, Calendar.LONG, defaultLocale)
        return "$day $month"
    }
}
