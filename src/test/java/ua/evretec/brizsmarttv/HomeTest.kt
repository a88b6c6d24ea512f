/*
 * Checks the Home rows built from the test channel data. There must be one row per genre, with
 * favourites first and settings last. The favourites row must hold channels 1, 5 and 9, and the
 * settings row must hold the account and support cards.
 */
package ua.evretec.brizsmarttv

import androidx.leanback.widget.ListRow
import androidx.leanback.widget.RowHeaderView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ua.evretec.brizsmarttv.common.ChannelsHeaderItem
import ua.evretec.brizsmarttv.common.SettingItem
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.rows.SettingsListRow

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    @Test
    fun rowsPerGenreWithFavouritesFirstAndSettingsLast() {
        val activity = launchHome()
        val rows = activity.home().adapter
        val names = (0 until rows.size()).map { (rows.get(it) as ListRow).headerItem.name }
        assertEquals(listOf("Избранное", "Новости", "Фильмы", "Спорт", "Детские", "Музыка", "Настройки"), names)

        val favourites = rows.get(0) as ListRow
        assertEquals(listOf(1, 5, 9), (0 until favourites.adapter.size()).map { (favourites.adapter.get(it) as Channel).id })
        // genreChannelsSize must equal the row's channel count, three here.
        assertEquals(3, (favourites.headerItem as ChannelsHeaderItem).genreChannelsSize)
        val settings = rows.get(rows.size() - 1) as SettingsListRow
        assertEquals(listOf("Аккаунт", "Поддержка"), (0 until settings.adapter.size()).map { (settings.adapter.get(it) as SettingItem).title })

        // The rendered header combines the row name with its channel count, so this waits for
        // "Избранное 3 канала" among the row header views.
        waitFor { findViews(activity.window.decorView, RowHeaderView::class.java).any { it.text.toString() == "Избранное 3 канала" } }
    }
}
