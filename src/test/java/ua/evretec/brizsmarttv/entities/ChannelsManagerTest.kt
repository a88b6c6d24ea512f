/*
 * Tests ChannelsManager on four channels in two genres, two of them flagged favourite, grouped in
 * setUp by the suspending getGenresTags under runBlocking. The assertions expect
 * currentGenreSettings to hold a single entry: the current genre mapped to the channel's index in
 * that genre's list. They also expect favourite lookups to match channels by id, not by instance.
 */
package ua.evretec.brizsmarttv.entities

import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import ua.evretec.brizsmarttv.common.Constants.GENRE_ID_FAVORITES

class ChannelsManagerTest {

    private val news1 = Channel(1, "News 1", "news", favorite = 1)
    private val news2 = Channel(2, "News 2", "news")
    private val movie3 = Channel(3, "Movie 3", "movies", favorite = 1)
    private val movie4 = Channel(4, "Movie 4", "movies")
    private lateinit var manager: ChannelsManager

    @Before
    fun setUp() {
        manager = ChannelsManager()
        runBlocking { manager.getGenresTags(listOf(news1, news2, movie3, movie4)) }
    }

    @Test
    fun favouritesRowComesFirstAndHoldsTheFlaggedChannels() {
        val map = manager.genresChannelMap!!
        // Compared as ordered lists, so the map must keep insertion order with the favourites row
        // first.
        assertEquals(listOf(GENRE_ID_FAVORITES, "news", "movies"), map.keys.toList())
        assertEquals(listOf(news1, movie3), map[GENRE_ID_FAVORITES])
        assertEquals(listOf(movie3, movie4), map["movies"])
    }

    @Test
    fun addAndDeleteFavouriteChangeOnlyTheFavouritesRow() {
        assertFalse(manager.isFavorite(Channel(2)))
        manager.addToFavorite(news2)
        assertTrue(manager.isFavorite(Channel(2)))
        manager.deleteFromFavorite(Channel(1))
        assertFalse(manager.isFavorite(news1))
        // news2 joins the end of the favourites row, and the news row keeps both channels whatever
        // their flag.
        assertEquals(listOf(movie3, news2), manager.genresChannelMap!![GENRE_ID_FAVORITES])
        assertEquals(listOf(news1, news2), manager.genresChannelMap!!["news"])
    }

    @Test
    fun currentGenreSettingsKeepOnlyTheLatestGenreAndPosition() {
        manager.setCurrentGenreSettings("news", news2)
        manager.setCurrentGenreSettings("movies", movie4)
        // The news entry is replaced, not kept; 1 is movie4's index in the movies row [movie3,
        // movie4].
        assertEquals(mapOf("movies" to 1), manager.currentGenreSettings)
        assertSame(movie4, manager.currentChannel)
    }

    @Test
    fun lookupByIdAsFavouriteGivesPositionInFavouritesRow() {
        // movie3 sits at index 1 of the favourites row [news1, movie3].
        assertSame(movie3, manager.getCurrentChannelInstance(3, true))
        assertEquals(mapOf(GENRE_ID_FAVORITES to 1), manager.currentGenreSettings)
    }

    @Test
    fun lookupByIdAsFavouriteOfAChannelOutsideFavouritesGivesItsGenrePosition() {
        // movie4 is not in favourites, so its index in the movies row is used instead.
        assertSame(movie4, manager.getCurrentChannelInstance(4, true))
        assertEquals(mapOf("movies" to 1), manager.currentGenreSettings)
    }

    @Test
    fun lookupByIdInGenreGivesPositionInThatGenreEvenForAFavourite() {
        assertSame(movie3, manager.getCurrentChannelInstance(3, false))
        assertEquals(mapOf("movies" to 0), manager.currentGenreSettings)
    }

    @Test
    fun lookupOfTheCurrentOrAnUnknownIdKeepsTheCurrentChannel() {
        manager.setCurrentGenreSettings("news", news2)
        // Id 2 is already current and id 99 is unknown; both return the current channel and leave
        // the settings alone.
        assertSame(news2, manager.getCurrentChannelInstance(2, true))
        assertSame(news2, manager.getCurrentChannelInstance(99, false))
        assertEquals(mapOf("news" to 1), manager.currentGenreSettings)
    }
}
