/*
 * Checks that Utils maps the thirteen genre keys to the row ids 1 to 13 in some order and each id
 * back to its key. It also checks that an unknown key maps to 0, whose reverse is a single space.
 */
package ua.evretec.brizsmarttv.utils

import org.junit.Assert.assertEquals
import org.junit.Test

class UtilsTest {

    private val keys = listOf(
        "favorites", "news", "movies", "shows", "sports", "childrens", "educations",
        "musics", "russia", "ukraine", "odessa", "hdtv", "radio"
    )

    @Test
    fun everyGenreKeyRoundTripsThroughADistinctRowId() {
        val ids = keys.map { Utils.getGenreIdbyKey(it) }
        assertEquals((1L..13L).toList(), ids.sorted())
        assertEquals(keys, ids.map { Utils.getGenreKeyById(it) })
    }

    @Test
    fun unknownKeyGivesZeroAndZeroGivesASpace() {
        assertEquals(0L, Utils.getGenreIdbyKey("cartoons"))
        assertEquals(" ", Utils.getGenreKeyById(Utils.getGenreIdbyKey("cartoons")))
    }
}
