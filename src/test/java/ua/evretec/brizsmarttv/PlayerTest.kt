/*
 * Plays channels from Home's genre rows through the player screen and checks ExoPlayer's HLS
 * stream, the title view and the rows under the controls. launchHome signs in and opens Home, and
 * MainActivityTV.play clicks a channel and waits for its stream. clickPlayerAction and pressKey
 * then drive the screen as leanback would. The tests also cover favourite toggling on the player,
 * the server and the TV provider, the programme guide dialog with its day switching and empty
 * state, and a guide opened on a refused session.
 */
package ua.evretec.brizsmarttv

import android.media.tv.TvContract
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ListRow
import androidx.recyclerview.widget.RecyclerView
import com.google.android.exoplayer2.source.hls.HlsManifest
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.common.EpgAction
import ua.evretec.brizsmarttv.common.FavoriteAction
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.ui.epg.EpgFragment
import ua.evretec.brizsmarttv.ui.epg.EpgRecyclerAdapter
import ua.evretec.brizsmarttv.utils.DateTimeUtils

@RunWith(RobolectricTestRunner::class)
class PlayerTest {

    @Test
    fun channelPlaysItsHlsStreamAndLeftRightSwitchWithinTheGenre() {
        val activity = launchHome()
        val player = activity.play(Constants.GENRE_ID_NEWS, 1)
        // The manifest is an HlsManifest only once ExoPlayer has loaded and parsed the channel's
        // stream as HLS.
        waitFor { exoPlayer(player).currentManifest is HlsManifest }
        assertTrue(exoPlayer(player).playWhenReady)
        waitFor { titleView(player).channelName.text.toString() == "Новини 24" }
        waitFor { titleView(player).channelEpgName.text.isNotBlank() }
        // Row 1 of the rows under the controls is the genre row for news.
        assertEquals("Новости", ((player.adapter as ArrayObjectAdapter).get(1) as ListRow).headerItem.name)

        // Right moves from channel 1 to channel 2 of the same genre and left moves back, each
        // shown by the stream path that ends in the channel id.
        player.hideControlsOverlay(false)
        pressKey(player, KeyEvent.KEYCODE_DPAD_RIGHT)
        waitFor { streamUri(player) == "http://tv.isp.example/hls/2/index.m3u8" }
        assertEquals("World News", titleView(player).channelName.text.toString())
        pressKey(player, KeyEvent.KEYCODE_DPAD_LEFT)
        waitFor { streamUri(player) == "http://tv.isp.example/hls/1/index.m3u8" }

        pressKey(player, KeyEvent.KEYCODE_BACK)
        waitFor { activity.destination() == R.id.homeFragment }
        // After back, Home's selected position is 1 again.
        waitFor { activity.home().selectedPosition == 1 }
    }

    @Test
    fun starAddsAndRemovesTheFavourite() {
        val activity = launchHome()
        val player = activity.play(Constants.GENRE_ID_NEWS, 2)
        // The player's row adapter is scanned for the row headed "Избранное". The result stays
        // null until that row is loaded, which is why the test first waits for it.
        fun favouritesRow() = (0 until player.adapter.size()).map { player.adapter.get(it) }
            .filterIsInstance<ListRow>().firstOrNull { it.headerItem.name == "Избранное" }
        // The double bang fails the wait if the favourites row disappears, rather than treating a
        // missing row as an empty one.
        fun favouriteIds() = favouritesRow()!!.adapter.let { a -> (0 until a.size()).map { (a.get(it) as Channel).id } }
        waitFor { favouritesRow() != null }

        clickPlayerAction(player, FavoriteAction::class.java)
        waitFor { favouriteIds().contains(2) }
        // serverFavourite reads the user's channel list from the server: the flag is 1 after
        // adding here and 0 after removing.
        assertEquals(1, serverFavourite(2))
        assertEquals("Добавлено в избранное", ShadowToast.getTextOfLatestToast())
        val provider = shadowOf(app().contentResolver)
        // Adding also inserts a preview programme titled with the channel's name through the
        // content resolver, recorded by its shadow.
        assertTrue(provider.insertStatements.any { it.contentValues.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) == "World News" })

        clickPlayerAction(player, FavoriteAction::class.java)
        waitFor { !favouriteIds().contains(2) }
        assertEquals(0, serverFavourite(2))
        // Removing the favourite issues exactly one delete against the provider.
        assertEquals(1, provider.deleteStatements.size)
    }

    @Test
    fun guideShowsTodayAndSwitchesDays() {
        val activity = launchHome()
        val player = activity.play(Constants.GENRE_ID_MOVIES, 4)
        clickPlayerAction(player, EpgAction::class.java)
        waitFor { activity.destination() == R.id.epgFragment }
        val guide = activity.currentFragment() as EpgFragment
        val list = guide.requireView().findViewById<RecyclerView>(R.id.epg_recyclerView)
        val date = guide.requireView().findViewById<TextView>(R.id.epg_date_tv)
        waitFor { (list.adapter?.itemCount ?: 0) > 0 }
        assertEquals("Сегодня", date.text.toString())
        // The list opens on today's programmes, which the adapter marks with its NOW flag.
        assertEquals(EpgRecyclerAdapter.NOW, (list.adapter as EpgRecyclerAdapter).todayFlag)

        // On day 7 the guide moves back instead. Then left is pressed and BEFORE is expected; on
        // any other day right is pressed and AFTER is expected.
        val lastDay = DateTimeUtils().getCurrentDayOfTheWeek() == 7
        val key = if (lastDay) KeyEvent.KEYCODE_DPAD_LEFT else KeyEvent.KEYCODE_DPAD_RIGHT
        // Only a key-up event is sent to the guide's dialog.
        guide.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, key))
        waitFor { date.text.toString() != "Сегодня" }
        waitFor { (list.adapter as EpgRecyclerAdapter).todayFlag == if (lastDay) EpgRecyclerAdapter.BEFORE else EpgRecyclerAdapter.AFTER }

        guide.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        waitFor { activity.destination() == R.id.playerFragment }
    }

    @Test
    fun guideClosedWithinASecondOfARefusedSessionLeavesThePlayerShown() {
        val activity = launchHome()
        val player = activity.play(Constants.GENRE_ID_MOVIES, 4)
        Backend.refuseTheSession()
        clickPlayerAction(player, EpgAction::class.java)
        // refuseTheSession expired the access token and left a refresh token that the server
        // refuses, so opening the guide ends in this toast.
        waitFor { ShadowToast.getTextOfLatestToast() == "401 Ошибка авторизации" }
        val guide = activity.currentFragment() as EpgFragment
        guide.dialog!!.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        // The main looper's clock is moved two seconds ahead, so work delayed by up to that long
        // runs. The player must still be the destination afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(R.id.playerFragment, activity.destination())
    }

    @Test
    fun guideOfAChannelWithoutProgrammesSaysSo() {
        val activity = launchHome()
        val player = activity.play(Constants.GENRE_ID_MUSICS, 13)
        // Channel 13 has no programmes, and the title view already says so before the guide opens.
        waitFor { titleView(player).channelEpgName.text.toString() == "Программа отсутствует" }
        clickPlayerAction(player, EpgAction::class.java)
        waitFor { activity.destination() == R.id.epgFragment }
        val guide = activity.currentFragment() as EpgFragment
        waitFor { guide.requireView().findViewById<View>(R.id.tv_empty_epg).visibility == View.VISIBLE }
        // The empty-state text replaces the programme list instead of appearing next to it.
        assertNotEquals(View.VISIBLE, guide.requireView().findViewById<View>(R.id.epg_recyclerView).visibility)
        assertTrue(guide.requireView().findViewById<TextView>(R.id.tv_empty_epg).text.isNotBlank())
    }
}
