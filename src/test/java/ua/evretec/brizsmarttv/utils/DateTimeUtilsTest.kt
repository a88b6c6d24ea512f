/*
 * Checks DateTimeUtils against java.time in Europe/Kyiv, using a calendar on a clock-change day so
 * that an offset taken at the wrong moment of the day would move a stamp by an hour.
 */
package ua.evretec.brizsmarttv.utils

import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.GregorianCalendar
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Test

class DateTimeUtilsTest {

    private val kyiv = ZoneId.of("Europe/Kyiv")
    private val utils = DateTimeUtils()

    // 31 March 2024 is the day Kyiv moves its clocks forward: midnight is +02:00, 23:59 is +03:00.
    private fun dstDayAfternoon() = GregorianCalendar.from(ZonedDateTime.of(2024, 3, 31, 17, 45, 30, 0, kyiv))

    @Test
    fun dayStartIsLocalMidnightInSeconds() {
        val expected = ZonedDateTime.of(2024, 3, 31, 0, 0, 0, 0, kyiv).toEpochSecond()
        // The stamp comes back as decimal text of epoch seconds, so the expected value is compared
        // as a string.
        assertEquals(expected.toString(), utils.getCalendarStartStamp(dstDayAfternoon()))
    }

    @Test
    fun dayEndIsLocal2359InSeconds() {
        val expected = ZonedDateTime.of(2024, 3, 31, 23, 59, 0, 0, kyiv).toEpochSecond()
        assertEquals(expected.toString(), utils.getCalendarEndStamp(dstDayAfternoon()))
    }

    @Test
    fun stampIsShownAsLocal24HourTime() {
        // The formatter is expected to use the JVM default zone, so the test sets Kyiv and
        // restores the old zone for later tests; 17:05:59 shows as 17:05, seconds dropped.
        val saved = TimeZone.getDefault()
        try {
            TimeZone.setDefault(TimeZone.getTimeZone(kyiv))
            val stamp = ZonedDateTime.of(2024, 7, 1, 17, 5, 59, 0, kyiv).toEpochSecond()
            assertEquals("17:05", utils.getSimpleTimefromStamp(stamp))
        } finally {
            TimeZone.setDefault(saved)
        }
    }

    @Test
    fun guideDateIsDayAndRussianMonth() {
        assertEquals("5 марта", utils.formatEpgDate(dstDayAfternoon().apply { set(GregorianCalendar.DAY_OF_MONTH, 5) }))
    }
}
