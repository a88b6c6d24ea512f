/*
 * Builds a two-state playback control: the init block fills one icon array and one label array,
 * both indexed by the companion constants, so slot 0 is favorite and slot 1 is not favorite.
 */
package ua.evretec.brizsmarttv.common

import android.content.Context
import android.graphics.drawable.Drawable

import androidx.leanback.widget.PlaybackControlsRow

import ua.evretec.brizsmarttv.R

/*
 * Two-state action toggling between favorite and not favorite.
 */
class FavoriteAction(context: Context) : PlaybackControlsRow.MultiAction(-1) {

    companion object {
        val INDEX_FAVORITE = 0
        var INDEX_NOT_FAVORITE = 1
            private set
    }

    init {
        val drawables = arrayOfNulls<Drawable>(2)
        drawables[INDEX_FAVORITE] = context.getDrawable(R.drawable.ic_fav)
        drawables[INDEX_NOT_FAVORITE] = context.getDrawable(R.drawable.ic_not_fav)
        setDrawables(drawables)
        // The label array is sized from actionCount, which MultiAction takes from the drawables
        // set just above, so setDrawables must run first.
        val labels = arrayOfNulls<String>(
            actionCount
        )
        labels[INDEX_FAVORITE] = context.getString(R.string.playback_controls_favorite)
        labels[INDEX_NOT_FAVORITE] = context.getString(R.string.playback_controls_not_favorite)
        setLabels(labels)
    }
}
