package ua.evretec.brizsmarttv.ui.player

import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ua.evretec.brizsmarttv.common.ChannelsHeaderItem
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.presenters.ChannelsCardPresenter
import ua.evretec.brizsmarttv.presenters.ChannelsListRowPresenter
import ua.evretec.brizsmarttv.rows.ChannelsListRow
import ua.evretec.brizsmarttv.utils.Utils

/**
 * Builds the playback adapter: the controls row first, then one row per non-empty genre in map
 * order, except the current genre, which is moved up.
 */
internal suspend fun PlayerFragment.initializeRelatedVideosRow1(genresMap: LinkedHashMap<String, MutableList<Channel>>) {
    val presenterSelector = ClassPresenterSelector()
    val channelsListPresenter = ChannelsListRowPresenter()
    // Lets the row presenter restore the focused genre and channel position.
    channelsListPresenter.setRowPosition(currentGenreKey, lastChannelPosition)

    presenterSelector.addClassPresenter(
        mPlayerGlue!!.controlsRow.javaClass,
        mPlayerGlue!!.getPlaybackRowPresenter()
    )

    presenterSelector.addClassPresenter(ChannelsListRow::class.java, channelsListPresenter)
    val rowsAdapter = ArrayObjectAdapter(presenterSelector)
    rowsAdapter.add(mPlayerGlue!!.controlsRow)

    // Throws if the fragment has no context at this point.
    val context = this.context!!
    val channelsCardPresenter = ChannelsCardPresenter(context)

    withContext(Dispatchers.Default) {
        genresMap.forEach { (key: String, value) ->
            if (value.isNotEmpty()) {
                val channelsCardRowAdapter = ArrayObjectAdapter(channelsCardPresenter)
                channelsCardRowAdapter.addAll(0, value)
                val header = ChannelsHeaderItem(value.size, getGenreName(key))
                val row = ChannelsListRow(header, channelsCardRowAdapter)
                row.id = Utils.getGenreIdbyKey(key)
                // The current genre is inserted at index 1, directly under the controls. For
                // genres A, B, C with B current, the result is controls, B, A, C.
                if (key == currentGenreKey) {
                    rowsAdapter.add(1, row)
                } else {
                    rowsAdapter.add(row)
                }
            }
        }
    }

    // Assigned after withContext returns, so it runs back in the caller's context.
    adapter = rowsAdapter
}
