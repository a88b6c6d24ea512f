/*
 * Groups a flat channel list into per-genre lists plus a favorites list, and remembers the current
 * channel with its index in the list it came from. getGenresTags must run before the favorite
 * methods, setCurrentGenreSettings or getCurrentChannelInstance, because they dereference
 * genresChannelMap with !!. After clear the map is null again.
 */
package ua.evretec.brizsmarttv.entities

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import ua.evretec.brizsmarttv.common.Constants

class ChannelsManager @Inject constructor() {
    var genresChannelMap: LinkedHashMap<String, MutableList<Channel>>? = null
    /**
     * Holds at most one entry, mapping a genre key to an index, because both writers clear it
     * before putting.
     */
    var currentGenreSettings: LinkedHashMap<String, Int>? = LinkedHashMap(1)

    var currentChannel: Channel? = null

    //GENRES FOR CHANNELS
    suspend fun getGenresTags(channels: List<Channel>): LinkedHashMap<String, MutableList<Channel>> {
        // Rebuilds the map on each call, so favorites added earlier through addToFavorite are
        // dropped. The favorites key goes in first and stays first in iteration order. Example:
        // A(genre "1", favorite 1) and B("2", 0) give {favorites:[A], "1":[A], "2":[B]}.
        withContext(Dispatchers.Default){
            genresChannelMap = LinkedHashMap()
            genresChannelMap!!.put(Constants.GENRE_ID_FAVORITES, mutableListOf())
            channels.forEach {

                if (genresChannelMap!!.containsKey(it.genreId)) {
                    genresChannelMap!![it.genreId]!!.add(it)
                } else {
                    val listTmp = mutableListOf(it)
                    // genreId must be non-null here, and new genres are appended in order of first
                    // appearance.
                    genresChannelMap!!.put(it.genreId!!, listTmp)
                }

                if (it.favorite == 1) genresChannelMap!![Constants.GENRE_ID_FAVORITES]!!.add(it)
            }
        }
        return genresChannelMap!!
    }

    fun addToFavorite(channelParam: Channel) {
        // There is no duplicate check, so adding twice stores two entries and deleteFromFavorite
        // removes only one.
        genresChannelMap!![Constants.GENRE_ID_FAVORITES]!!.add(channelParam)
    }

    fun deleteFromFavorite(channelParam: Channel) {
        genresChannelMap!![Constants.GENRE_ID_FAVORITES]!!.remove(channelParam)
    }

    fun isFavorite(channelParam: Channel): Boolean {
        return genresChannelMap!![Constants.GENRE_ID_FAVORITES]!!.contains(channelParam)
    }

    fun setCurrentGenreSettings(currentGenreParam: String, currentChannelParam: Channel) {

        val list = genresChannelMap?.get(currentGenreParam)!!
        // The genre key must be present, and indexOf returns -1 if the channel is not in that
        // list.
        val position = list.indexOf(currentChannelParam)

        currentGenreSettings!!.clear()
        currentGenreSettings!![currentGenreParam] = position
        currentChannel = currentChannelParam
    }

    fun getCurrentChannelInstance(channelId: Int, isFavorite: Boolean): Channel {
        val channelTmp = Channel(channelId)
        if (currentChannel!=null && currentChannel!!.id==channelId)
            // This shortcut returns the cached channel without refreshing currentGenreSettings.
            return currentChannel!!

        // The first list holding the channel wins, favorites first (only when opened from favorites);
        // the index is stored under the key of the list it was taken from. Matching relies on
        // Channel equality with an id-only probe.
        genresChannelMap!!.forEach { mapChannels ->

            if (mapChannels.value.isEmpty() || !mapChannels.value.contains(channelTmp)) return@forEach
            if (!isFavorite && mapChannels.key == Constants.GENRE_ID_FAVORITES) return@forEach

            val index = mapChannels.value.indexOf(channelTmp)
            currentChannel = mapChannels.value[index]
            currentGenreSettings!!.clear()
            if (isFavorite && mapChannels.key == Constants.GENRE_ID_FAVORITES)
                currentGenreSettings!!.put(Constants.GENRE_ID_FAVORITES, index)
            else
                currentGenreSettings!!.put(currentChannel!!.genreId!!, index)
            return currentChannel!!
        }
        // Reached when no list holds the id, it returns the previous currentChannel, which may
        // have a different id.
        return currentChannel!!
    }

    fun clear() {
        genresChannelMap!!.clear()
        genresChannelMap = null
        currentGenreSettings!!.clear()
        currentChannel = null
    }
}
