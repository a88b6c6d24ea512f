/*
 * Runs EpgViewModel against the local Backend over real HTTP. setUp signs in as the demo user and
 * stores the tokens and user id where the app's Authenticator and SupportInterceptor read them. It
 * then builds the app's client with an extra network interceptor that records each request's from
 * parameter. Tests step the guide day with loadNextDayEpg and loadPreviousDayEpg. They check the
 * shown day label and the set of day starts requested, as epoch seconds at local midnight. The
 * empty observeForever calls give the two LiveData an observer for the rest of each test.
 */
package ua.evretec.brizsmarttv.ui.epg

import com.google.gson.Gson
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.ZoneId
import java.util.Collections
import java.util.GregorianCalendar
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.evretec.brizsmarttv.Backend
import ua.evretec.brizsmarttv.api.Authenticator
import ua.evretec.brizsmarttv.api.NetModule
import ua.evretec.brizsmarttv.api.NetworkConstants
import ua.evretec.brizsmarttv.api.SupportInterceptor
import ua.evretec.brizsmarttv.api.network.ChannelsApiRepo
import ua.evretec.brizsmarttv.api.response.AuthResponse
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.entities.Channel
import ua.evretec.brizsmarttv.entities.ChannelsManager
import ua.evretec.brizsmarttv.recommendation.TvUtil
import ua.evretec.brizsmarttv.utils.AppPrefes
import ua.evretec.brizsmarttv.utils.DateTimeUtils
import ua.evretec.brizsmarttv.waitFor

@RunWith(RobolectricTestRunner::class)
class EpgViewModelTest {

    private val zone = ZoneId.systemDefault()
    private val today = LocalDate.now(zone)
    /**
     * Added to on OkHttp's threads and read by waitFor on the test thread.
     */
    private val requestedFrom = Collections.synchronizedSet(mutableSetOf<Long>())
    private val channelsManager = ChannelsManager()
    private lateinit var viewModel: EpgViewModel

    @Before
    fun setUp() {
        Backend.start()
        val app = RuntimeEnvironment.getApplication()
        val prefs = AppPrefes(app, "epg-test")
        val signIn = Request.Builder().url(NetworkConstants.SERVER_URL + "auth")
            .post("{\"username\":\"demo\",\"password\":\"demo123\",\"grant_type\":\"password\"}"
                .toRequestBody("application/json".toMediaType())).build()
        val auth = OkHttpClient().newCall(signIn).execute().use {
            Gson().fromJson(it.body!!.string(), AuthResponse::class.java)
        }
        prefs.saveData(Constants.SP_KEY_ACCESS_TOKEN, auth.accessToken!!)
        prefs.saveData(Constants.SP_KEY_REFRESH_TOKEN, auth.refreshToken!!)
        prefs.saveData(Constants.USER_ID, auth.userId!!)

        val netModule = NetModule(NetworkConstants.SERVER_URL)
        val client = netModule.provideOkHttpClient(Authenticator(prefs), SupportInterceptor(prefs))
            .newBuilder()
            .addNetworkInterceptor { chain ->
                chain.request().url.queryParameter("from")?.let { requestedFrom.add(it.toLong()) }
                chain.proceed(chain.request())
            }
            .build()
        channelsManager.currentChannel = Channel(1, "Новини 24", "news", 1)
        viewModel = EpgViewModel(ChannelsApiRepo(netModule.provideRetrofit(client)), prefs, channelsManager, TvUtil(prefs, app))
        viewModel.epgAdapterData.observeForever { }
        viewModel.epgDateText.observeForever { }
    }

    private fun label(day: LocalDate) =
        if (day == today) "Сегодня" else DateTimeUtils().formatEpgDate(GregorianCalendar.from(day.atStartOfDay(zone)))

    private fun checkStopsAt(edge: LocalDate, move: () -> Unit) {
        // Eight moves exceed the six steps between Monday and Sunday, so the date must have
        // reached the edge and stayed there.
        repeat(8) { move() }
        assertEquals(label(edge), viewModel.epgDateText.value)
        // Every day from today to the edge inclusive, so the load for today must be among the
        // requests. On a Wednesday moving forward that is Wednesday to Sunday, five starts.
        // waitFor needs exact equality, so a request past the edge would keep it waiting.
        val days = generateSequence(minOf(today, edge)) { it.plusDays(1) }.takeWhile { it <= maxOf(today, edge) }
            .map { it.atStartOfDay(zone).toEpochSecond() }.toSet()
        waitFor { requestedFrom == days }
    }

    @Test
    fun nextDayStopsAtSundayOfThisWeek() {
        // with(SUNDAY) stays in today's Monday-first week, so on a Sunday the edge is today and no
        // move may change the date.
        checkStopsAt(today.with(DayOfWeek.SUNDAY)) { viewModel.loadNextDayEpg() }
    }

    @Test
    fun previousDayStopsAtMondayOfThisWeek() {
        checkStopsAt(today.with(DayOfWeek.MONDAY)) { viewModel.loadPreviousDayEpg() }
    }

    @Test
    fun aDayWithProgrammesAfterAnEmptyDayIsNotReportedEmpty() {
        waitFor { viewModel.epgAdapterData.value != null }
        // Day 7 is taken as the week's last day, where next day cannot move, so the test steps
        // back instead and then returns forward.
        val lastDay = DateTimeUtils().getCurrentDayOfTheWeek() == 7
        // Channel 13 is expected to have no programmes on the neighbouring day; it is set before
        // the move so that load uses it.
        channelsManager.currentChannel = Channel(13, "Ретро FM", "musics", 0)
        if (lastDay) viewModel.loadPreviousDayEpg() else viewModel.loadNextDayEpg()
        waitFor { viewModel.epgEmpty.value == true }
        channelsManager.currentChannel = Channel(1, "Новини 24", "news", 1)
        if (lastDay) viewModel.loadNextDayEpg() else viewModel.loadPreviousDayEpg()
        waitFor { viewModel.epgEmpty.value == false }
    }
}
