/*
 * Tests SupportInterceptor against a JDK HttpServer on a loopback port. Each test sets the status,
 * Content-Type and body that the one handler sends back, then makes a call through an OkHttp
 * client that carries only that interceptor. It then checks either the Authorization header the
 * server saw or the IOException the call threw. The interceptor gets its AppPrefes through the
 * factory's provider lambda, so a token saved in a test is what the next call reads.
 */
package ua.evretec.brizsmarttv.api

import com.sun.net.httpserver.HttpServer
import java.io.IOException
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ua.evretec.brizsmarttv.api.network.errors.ApiError
import ua.evretec.brizsmarttv.common.Constants
import ua.evretec.brizsmarttv.utils.AppPrefes

@RunWith(RobolectricTestRunner::class)
class SupportInterceptorTest {

    private lateinit var server: HttpServer
    private lateinit var prefs: AppPrefes
    private lateinit var client: OkHttpClient
    /**
     * Read by the handler on every request, so a test changes them before calling; by default the
     * server answers 200 with an empty JSON object.
     */
    private var status = 200
    private var contentType = "application/json; charset=utf-8"
    private var body = "{}"
    /**
     * Written on the server's dispatcher thread and read on the test thread. getFirst gives null
     * when the request has no Authorization header, so each call overwrites what the previous one
     * left.
     */
    @Volatile
    private var seenAuthorization: String? = null

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/") { ex ->
            seenAuthorization = ex.requestHeaders.getFirst("Authorization")
            val bytes = body.toByteArray()
            ex.responseHeaders.set("Content-Type", contentType)
            ex.sendResponseHeaders(status, bytes.size.toLong())
            ex.responseBody.use { it.write(bytes) }
        }
        server.start()
        prefs = AppPrefes(RuntimeEnvironment.getApplication(), "support-interceptor-test")
        client = OkHttpClient.Builder()
            .proxy(Proxy.NO_PROXY)
            .addInterceptor(SupportInterceptor_Factory.create { prefs }.get())
            .build()
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun call(): String {
        val url = "http://127.0.0.1:${server.address.port}/api/users/1"
        client.newCall(Request.Builder().url(url).build()).execute().use { return it.body!!.string() }
    }

    private fun failure(): IOException {
        try {
            call()
        } catch (e: IOException) {
            return e
        }
        fail("no exception")
        // fail() already throws, but it is declared void, so this throw is what lets the function
        // end without returning.
        throw AssertionError()
    }

    @Test
    fun bearerHeaderIsAddedOnlyWhenATokenIsStored() {
        prefs.saveData(Constants.SP_KEY_ACCESS_TOKEN, "tok123")
        call()
        assertEquals("Bearer tok123", seenAuthorization)
        // An empty token is expected to send no header at all rather than a bare Bearer prefix.
        prefs.saveData(Constants.SP_KEY_ACCESS_TOKEN, "")
        call()
        assertNull(seenAuthorization)
    }

    @Test
    fun expiredTokenErrorBecomesApiError() {
        status = 401
        body = "{\"error\":\"Access token wrong or expired\"}"
        val e = failure()
        assertTrue(e is ApiError)
        assertEquals("401 Ошибка авторизации", e.message)
    }

    @Test
    fun invalidClientBecomesApiError() {
        // The message is expected to start with 403 although the server answered 400, so the code
        // comes from the error text, not the HTTP status.
        status = 400
        body = "{\"error\":\"invalid_client\"}"
        val e = failure()
        assertTrue(e is ApiError)
        assertEquals("403 Ошибка авторизации", e.message)
    }

    @Test
    fun unsupportedAuthTypeBecomesApiError() {
        status = 400
        body = "{\"error\":\"Unsupported authentication type\"}"
        val e = failure()
        assertTrue(e is ApiError)
        assertEquals("401 Ошибка типа авторизации", e.message)
    }

    @Test
    fun anyOtherErrorIsAPlainIOExceptionWith404Prefix() {
        status = 404
        body = "{\"error\":\"channel not found\"}"
        val e = failure()
        assertFalse(e is ApiError)
        assertEquals("404 channel not found", e.message)
    }

    @Test
    fun jsonWithoutErrorPassesWithItsBodyUnread() {
        body = "{\"status\":\"ok\",\"results\":[1,2]}"
        // The caller still gets the whole body, so however the interceptor inspects the JSON it
        // must leave the body readable.
        assertEquals(body, call())
    }

    @Test
    fun errorBodyThatIsNotJsonPasses() {
        // Status stays at the default 200; the test expects this error-shaped body, sent as
        // text/plain, to reach the caller unchanged.
        contentType = "text/plain"
        body = "{\"error\":\"invalid_client\"}"
        assertEquals(body, call())
    }
}
