/*
 * Restores a saved item selection in one plain ListRow, matched by genre key. The key and position
 * come from the constructor and can be replaced through setRowPosition. Headers keep their default
 * binding.
 */
package ua.evretec.brizsmarttv.presenters

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.RowPresenter

import ua.evretec.brizsmarttv.utils.Utils

class RealtedListRowPresenter(
    var genreKey: String,
    var selectedPosition: Int
) :
    ListRowPresenter() {

    override fun onBindRowViewHolder(holder: RowPresenter.ViewHolder?, item: Any?) {
        super.onBindRowViewHolder(holder, item)
        val listRow = item as ListRow
        // get genre id
        val keyId = Utils.getGenreKeyById(listRow.id)
        // Rows with another key keep the selection the default bind gave them.
        if (keyId == genreKey) {
            val vh = holder as ListRowPresenter.ViewHolder
            val gridView = vh.gridView
            gridView.selectedPosition = selectedPosition
        }
    }

    fun setRowPosition(genreId: String, position: Int) {
        genreKey = genreId
        selectedPosition = position
    }
}
