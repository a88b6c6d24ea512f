/*
 * Binds channel rows in two steps after the default bind. It sets the header to the genre name
 * plus a counted channel phrase, then restores a saved item selection in one chosen row.
 * setRowPosition stores the genre key and position that later binds compare against.
 */
package ua.evretec.brizsmarttv.presenters

import android.view.View

import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowHeaderView
import androidx.leanback.widget.RowPresenter

import java.util.Locale

import ua.evretec.brizsmarttv.R
import ua.evretec.brizsmarttv.common.ChannelsHeaderItem
import ua.evretec.brizsmarttv.rows.ChannelsListRow
import ua.evretec.brizsmarttv.utils.Utils

class ChannelsListRowPresenter : ListRowPresenter() {
    private var selectedPosition: Int = 0
    private var genreKey: String = ""

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        val listRow = item as ChannelsListRow
        val headerItem = listRow.headerItem as ChannelsHeaderItem
        // update header Title
        val context = holder!!.view.context
        // Plural text always comes from Russian resources, whatever the device locale.
        val ruResource = Utils.getLocalizedResources(context, Locale("ru"))
        val headerView = holder.headerViewHolder.view.findViewById<View>(R.id.row_header) as RowHeaderView
        // getQuantityString picks the Russian plural form for the count and formats the count into
        // it. For 5 channels, the header is the name, a space, then the form chosen for 5.
        headerView.text =
            headerItem.name + " " + ruResource.getQuantityString(
                R.plurals.plurals_channel_hint,
                headerItem.genreChannelsSize, headerItem.genreChannelsSize)

        // get genre id
        val keyId = Utils.getGenreKeyById(listRow.id)
        // Only the row whose genre key matches has its selection set. Until setRowPosition is
        // called, genreKey is empty.
        if (keyId == genreKey) {
            val vh = holder as ListRowPresenter.ViewHolder
            val gridView = vh.gridView
            gridView.selectedPosition = selectedPosition
        }
    }

    /**
     * Stored values affect only later binds; rows already on screen are not updated.
     */
    fun setRowPosition(genreId: String, position: Int) {
        genreKey = genreId
        selectedPosition = position
    }
}
