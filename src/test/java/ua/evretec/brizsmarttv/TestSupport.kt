package ua.evretec.brizsmarttv

import android.app.Activity
import android.app.Application
import android.app.UiModeManager
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Configuration
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import com.google.gson.JsonParser
import java.nio.file.Paths
import java.time.Duration
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubserver.TvApiServer
import ua.evretec.brizsmarttv.common.Constants

/** The stand-in TV API server, started once and reached through the JVM's proxy settings. */
object Backend {
    val server: TvApiServer by lazy { TvApiServer.start(0, Paths.get("stubs/server/data")) }

    fun start(): TvApiServer {
        System.setProperty("http.proxyHost", "127.0.0.1")
        System.setProperty("http.proxyPort", server.port().toString())
        return server
    }

    /** Expires the access token and leaves the app a refresh token that the server refuses. */
    fun refuseTheSession() {
        prefs().edit().putString(Constants.SP_KEY_REFRESH_TOKEN, "unknown").commit()
        server.expireAccessTokens()
    }

    /** Signs in against the server as a previous run of the app would have, and stores the tokens. */
    fun signIn(username: String = "demo", password: String = "demo123") {
        start()
        val body = """{"username":"$username","password":"$password","grant_type":"password"}"""
        val request = Request.Builder().url("http://tv.isp.example/api/auth")
            .post(body.toRequestBody("application/json".toMediaType())).build()
        val json = OkHttpClient().newCall(request).execute().use {
            JsonParser.parseString(it.body!!.string()).asJsonObject
        }
        prefs().edit()
            .putString(Constants.SP_KEY_ACCESS_TOKEN, json["access_token"].asString)
            .putString(Constants.SP_KEY_REFRESH_TOKEN, json["refresh_token"].asString)
            .putString(Constants.USER_ID, json["user_id"].asString)
            .putBoolean(Constants.APP_ALREADY_INSTALLED_AND_STARTED, true)
            .commit()
    }
}

fun app(): Application = RuntimeEnvironment.getApplication()

/** The preferences that the app's AppPrefes reads. */
fun prefs(): SharedPreferences = app().getSharedPreferences("brizsmarttv_prefs", Context.MODE_PRIVATE)

fun setTelevision() {
    shadowOf(app().getSystemService(UiModeManager::class.java))
        .setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
}

/** Runs the main looper (advancing its clock) until [condition] holds, or fails after [timeoutMs]. */
fun waitFor(timeoutMs: Long = 15000, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + timeoutMs
    var last = System.currentTimeMillis()
    while (true) {
        // The looper's clock follows the real one, so delayed work and network replies keep their order.
        val now = System.currentTimeMillis()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(now - last))
        last = now
        if (condition()) return
        if (now > end) throw AssertionError("condition not met in $timeoutMs ms")
        Thread.sleep(20)
    }
}

/** Records the class of each fragment whose view is created, from the next activity on. */
class Screens : Application.ActivityLifecycleCallbacks {
    val shown = mutableListOf<Class<*>>()

    init {
        app().registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        (activity as? FragmentActivity)?.supportFragmentManager?.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {
                override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, s: Bundle?) {
                    if (f.javaClass.name.startsWith("ua.evretec")) shown += f.javaClass
                }
            }, true)
    }

    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}
}

fun Activity.navController(): NavController = Navigation.findNavController(this, R.id.nav_host_fragment)

fun Activity.destination(): Int? = navController().currentDestination?.id

/** The fragment now shown by the nav host (a dialog destination is added over the screen below it). */
fun FragmentActivity.currentFragment(): Fragment? =
    supportFragmentManager.findFragmentById(R.id.nav_host_fragment)?.childFragmentManager?.fragments?.lastOrNull()

/** Signs in, starts the TV launcher and waits until Home shows its rows. */
fun launchHome(): MainActivityTV {
    Backend.signIn()
    setTelevision()
    val activity = org.robolectric.Robolectric.buildActivity(MainActivityTV::class.java).setup().get()
    waitFor { activity.destination() == R.id.homeFragment }
    waitFor { (activity.currentFragment() as ua.evretec.brizsmarttv.ui.home.HomeFragment).adapter?.size() ?: 0 > 1 }
    return activity
}

fun MainActivityTV.home() = currentFragment() as ua.evretec.brizsmarttv.ui.home.HomeFragment

/** Clicks an item of Home's row whose genre key is [genreKey] (the settings row for null) as leanback does. */
fun MainActivityTV.clickHomeItem(genreKey: String?, match: (Any) -> Boolean) {
    val home = home()
    val rows = home.adapter
    for (i in 0 until rows.size()) {
        val row = rows.get(i) as androidx.leanback.widget.ListRow
        val isSettings = row is ua.evretec.brizsmarttv.rows.SettingsListRow
        if (if (genreKey == null) !isSettings else isSettings || ua.evretec.brizsmarttv.utils.Utils.getGenreKeyById(row.id) != genreKey) continue
        for (j in 0 until row.adapter.size()) {
            val item = row.adapter.get(j)
            if (match(item)) {
                home.onItemViewClickedListener.onItemClicked(null, item, null, row)
                return
            }
        }
    }
    throw AssertionError("no such item on Home")
}

/** Every view of class [type] under [root]. */
fun <T : View> findViews(root: View, type: Class<T>): List<T> {
    val found = mutableListOf<T>()
    if (type.isInstance(root)) found += type.cast(root)
    if (root is android.view.ViewGroup) for (i in 0 until root.childCount) found += findViews(root.getChildAt(i), type)
    return found
}

/** The access token that the app holds now. */
fun accessToken(): String = prefs().getString(Constants.SP_KEY_ACCESS_TOKEN, "")!!

/** GET on the stand-in server with the app's current token, as the JSON text. */
fun serverGet(path: String): String {
    val request = Request.Builder().url("http://tv.isp.example/api/$path")
        .header("Authorization", "Bearer ${accessToken()}").build()
    return OkHttpClient().newCall(request).execute().use { it.body!!.string() }
}

/** The ExoPlayer that the player screen plays through. */
fun exoPlayer(player: ua.evretec.brizsmarttv.ui.player.PlayerFragment): com.google.android.exoplayer2.SimpleExoPlayer =
    ua.evretec.brizsmarttv.ui.player.PlayerFragment::class.java.getDeclaredField("mPlayer")
        .apply { isAccessible = true }.get(player) as com.google.android.exoplayer2.SimpleExoPlayer

fun streamUri(player: ua.evretec.brizsmarttv.ui.player.PlayerFragment): String? =
    exoPlayer(player).currentMediaItem?.playbackProperties?.uri?.toString()

fun titleView(player: ua.evretec.brizsmarttv.ui.player.PlayerFragment) =
    findViews(player.requireView(), ua.evretec.brizsmarttv.ui.player.PlayerChannelTitleView::class.java).single()

/** Opens the player on a channel of Home's [genreKey] row. */
fun MainActivityTV.play(genreKey: String, channelId: Int): ua.evretec.brizsmarttv.ui.player.PlayerFragment {
    clickHomeItem(genreKey) { it is ua.evretec.brizsmarttv.entities.Channel && it.id == channelId }
    waitFor { destination() == R.id.playerFragment }
    val player = currentFragment() as ua.evretec.brizsmarttv.ui.player.PlayerFragment
    waitFor { streamUri(player) == "http://tv.isp.example/hls/$channelId/index.m3u8" }
    return player
}

/** Clicks an action of the player's controls row, as the controls row does. */
fun clickPlayerAction(player: ua.evretec.brizsmarttv.ui.player.PlayerFragment, type: Class<*>) {
    val controls = player.mPlayerGlue!!.controlsRow
    val adapter = controls.primaryActionsAdapter
    val action = (0 until adapter.size()).map { adapter.get(it) }.first { type.isInstance(it) }
    val listener = androidx.leanback.app.PlaybackSupportFragment::class.java
        .getDeclaredField("mPlaybackItemClickedListener").apply { isAccessible = true }
        .get(player) as androidx.leanback.widget.BaseOnItemViewClickedListener<Any>
    listener.onItemClicked(null, action, null, controls)
}

/** Presses a key on the player screen's rows, where the fragment intercepts it. */
fun pressKey(player: ua.evretec.brizsmarttv.ui.player.PlayerFragment, keyCode: Int) {
    val grid = androidx.leanback.app.PlaybackSupportFragment::class.java.getDeclaredMethod("getVerticalGridView")
        .apply { isAccessible = true }.invoke(player) as View
    grid.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, keyCode))
    grid.dispatchKeyEvent(android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, keyCode))
}

/** This user's favourite flag of [channelId] on the server. */
fun serverFavourite(channelId: Int): Int =
    JsonParser.parseString(serverGet("users/1/tv-channels")).asJsonObject["results"].asJsonArray
        .map { it.asJsonObject }.first { it["id"].asInt == channelId }["favorite"].asInt
