/*
 * Checks the favourites preview channel of the TV provider and the programme intents that lead
 * back into the app. The first two tests read what reaches the provider through the shadow content
 * resolver, or launch MainActivityTV with a programId extra. The third drives TvUtil directly
 * against a provider whose channel query returns PreviewChannelRow. In it, a programme added after
 * deleteAllProgramms must be deleted by its own row, not by the one that was cleared.
 */
package ua.evretec.brizsmarttv

import android.content.Intent
import android.database.Cursor
import android.media.tv.TvContract
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.BaseCursor
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.recommendation.TvUtil
import ua.evretec.brizsmarttv.ui.player.PlayerFragment
import ua.evretec.brizsmarttv.utils.AppPrefes

@RunWith(RobolectricTestRunner::class)
class RecommendationsTest {

    @Test
    fun favouritesBecomeProgrammesOfThePreviewChannel() {
        launchHome()
        val inserts = shadowOf(app().contentResolver).insertStatements
        // single fails unless exactly one channel row was inserted.
        val channel = inserts.single { it.uri == TvContract.Channels.CONTENT_URI }
        assertEquals("Избранное", channel.contentValues.getAsString(TvContract.Channels.COLUMN_DISPLAY_NAME))
        val programmes = inserts.filter { it.uri == TvContract.PreviewPrograms.CONTENT_URI }
        // Programmes are inserted in the order of the user's favourites.
        assertEquals(listOf("Новини 24", "Cinema Classic", "Мультик"),
            programmes.map { it.contentValues.getAsString(TvContract.PreviewPrograms.COLUMN_TITLE) })
        val intent = Intent.parseUri(programmes[1].contentValues.getAsString(TvContract.PreviewPrograms.COLUMN_INTENT_URI), 0)
        // The extra holds the channel id, and 5 is the id whose stream the next test expects for
        // programId 5.
        assertEquals(5, intent.getIntExtra("programId", 0))
    }

    @Test
    fun aChosenProgrammeOpensThePlayerOnItsChannel() {
        Backend.signIn()
        setTelevision()
        // A launch intent carrying programId opens the player on that channel instead of stopping
        // on Home.
        val controller = Robolectric.buildActivity(MainActivityTV::class.java, Intent().putExtra("programId", 5)).setup()
        val activity = controller.get()
        waitFor { activity.destination() == R.id.playerFragment }
        waitFor { streamUri(activity.currentFragment() as PlayerFragment) == "http://tv.isp.example/hls/5/index.m3u8" }

        activity.navController().popBackStack()
        waitFor { activity.destination() == R.id.homeFragment }
        val back = System.currentTimeMillis()
        // waitFor keeps idling the looper while it waits until more than 1000 ms have passed since
        // Home came back.
        waitFor { System.currentTimeMillis() - back > 1000 }
        // The launcher is in front when a programme is chosen: the activity gets the intent while stopped.
        controller.pause().stop()
        controller.newIntent(Intent().putExtra("programId", 9))
        // The programme intent arrives while the activity is stopped, and it still opens the
        // player on channel 9 once the activity restarts and resumes.
        controller.restart().resume()
        waitFor { activity.destination() == R.id.playerFragment }
        waitFor { streamUri(activity.currentFragment() as PlayerFragment) == "http://tv.isp.example/hls/9/index.m3u8" }
    }

    @Test
    fun aFavouriteRemovedAfterAllProgrammesWereClearedDeletesItsNewProgramme() {
        setTelevision()
        // A separate preferences file keeps TvUtil's stored ids apart from the app's own
        // preferences.
        val tvUtil = TvUtil(AppPrefes(app(), "recommendations-test"), app())
        val key = Constants.RECOMMENDATION_CHANNEL_FAVORITE
        // Channel queries return a single row, as if the preview channel already existed with row
        // id 7.
        shadowOf(app().contentResolver).setCursor(TvContract.Channels.CONTENT_URI, PreviewChannelRow(7))
        tvUtil.addProgramToChannel(key, listOf(Channel(1, "Новини 24", "news", 1)))
        tvUtil.deleteAllProgramms(key)
        tvUtil.addProgramToChannel(key, listOf(Channel(1, "Новини 24", "news", 1)))
        tvUtil.deleteProgramFromChannel(key, Channel(1))
        val deleted = shadowOf(app().contentResolver).deleteStatements.map { it.uri }
        // Two deletes are expected: one from deleteAllProgramms and one for the programme added
        // afterwards. Different URIs show the second delete did not reuse the cleared programme's
        // row.
        assertEquals(2, deleted.size)
        assertNotEquals(deleted[0], deleted[1])
    }
}

/** The provider's channel table as the app left it: the "Избранное" preview channel with row id [id]. */
private class PreviewChannelRow(private val id: Long) : BaseCursor() {
    override fun getColumnNames() = arrayOf(TvContract.Channels._ID, TvContract.Channels.COLUMN_DISPLAY_NAME)
    override fun getCount() = 1
    /**
     * moveToFirst succeeds and moveToNext fails, so the cursor holds exactly one row.
     */
    override fun moveToFirst() = true
    override fun moveToNext() = false
    override fun getType(column: Int) = Cursor.FIELD_TYPE_STRING
    /**
     * Every column reads as a string: column 0 gives the id's text and any other column gives the
     * display name.
     */
    override fun getString(column: Int) = if (column == 0) id.toString() else "Избранное"
    override fun close() {}
}
