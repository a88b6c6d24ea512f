/*
 * Stateless helpers for the app's screens: a two-way mapping between genre key constants and ids 1
 * to 13, display size and dp-to-pixel conversion, long toasts, a clock-style duration formatter,
 * and resources for a chosen locale. Each call reads the given Context afresh.
 */
package ua.evretec.brizsmarttv.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager
import android.widget.Toast
import java.util.Locale
import ua.evretec.brizsmarttv.common.Constants

object Utils {
    /**
     * Ids run 1 to 13 in the same order getGenreKeyById uses, so known keys round-trip; any other
     * key maps to 0, which getGenreKeyById does not map back.
     */
    fun getGenreIdbyKey(genreKey: String): Long {
        when (genreKey) {
            Constants.GENRE_ID_FAVORITES -> return 1
            Constants.GENRE_ID_NEWS -> return 2
            Constants.GENRE_ID_MOVIES -> return 3
            Constants.GENRE_ID_SHOWS -> return 4
            Constants.GENRE_ID_SPORTS -> return 5
            Constants.GENRE_ID_CHILDRENS -> return 6
            Constants.GENRE_ID_EDUCATIONS -> return 7
            Constants.GENRE_ID_MUSICS -> return 8
            Constants.GENRE_ID_RUSSIA -> return 9
            Constants.GENRE_ID_UKRAINE -> return 10
            Constants.GENRE_ID_ODESSA -> return 11
            Constants.GENRE_ID_HDTV -> return 12
            Constants.GENRE_ID_RADIO -> return 13
            else -> return 0
        }
    }

    /**
     * constant name as genreKey, or a single space if not found
     *
     */
    fun getGenreKeyById(genreId: Long): String {
        when (genreId) {
            1L -> return Constants.GENRE_ID_FAVORITES
            2L -> return Constants.GENRE_ID_NEWS
            3L -> return Constants.GENRE_ID_MOVIES
            4L -> return Constants.GENRE_ID_SHOWS
            5L -> return Constants.GENRE_ID_SPORTS
            6L -> return Constants.GENRE_ID_CHILDRENS
            7L -> return Constants.GENRE_ID_EDUCATIONS
            8L -> return Constants.GENRE_ID_MUSICS
            9L -> return Constants.GENRE_ID_RUSSIA
            10L -> return Constants.GENRE_ID_UKRAINE
            11L -> return Constants.GENRE_ID_ODESSA
            12L -> return Constants.GENRE_ID_HDTV
            13L -> return Constants.GENRE_ID_RADIO
            else -> return " "
        }
    }

    /**
     * The returned Point holds the default display's width in x and height in y, in pixels.
     */
    fun getDisplaySize(context: Context): Point {
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        return size
    }


    fun showToast(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show()
    }

    fun showToast(context: Context, resourceId: Int) {
        showToast(context, context.getString(resourceId))
    }


    fun convertDpToPixel(ctx: Context, dp: Int): Int {
        val resources = ctx.resources
        val metrics = resources.displayMetrics
        // Scales by density and rounds to nearest, e.g. 10 dp at density 1.5 gives 15 px, and 3 dp
        // gives 4.5, rounded to 5.
        val px = dp * metrics.density
        return Math.round(px)
    }

    /**
     * @param millis - millis
     * @return formatted parameter
     */
    fun formatMillis(millis: Int): String {
        var result = ""
        // Integer division splits the total into hours, minutes within the hour and seconds within
        // the minute, e.g. 3725000 gives 1, 2 and 5, printed as 1:02:05, while 65000 prints as
        // 01:05 because a zero hour part is skipped.
        val hr = millis / 3600000
        val min = millis % 3600000 / 60000
        val sec = millis % 60000 / 1000
        if (hr > 0) {
            result += hr
            result += (":")
        }

        if (min >= 0) {
            if (min > 9) {
                result += min
                result += (":")
            } else {
                result += "0"
                result += min
                result += (":")
            }
        }
        // Minutes and seconds are padded to two digits; hours are not.
        if (sec > 9)
            result += sec
        else {
            result += "0"
            result += sec
        }
        return result
    }

    fun getLocalizedResources(context: Context, desiredLocale: Locale?): Resources {
        // Works on a copy, so the caller's context keeps its configuration and only the returned
        // resources use the new locale.
        val conf = Configuration(context.resources.configuration)
        conf.setLocale(desiredLocale)
        val localizedContext = context.createConfigurationContext(conf)
        return localizedContext.resources
    }
}
