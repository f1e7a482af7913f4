/*
 * The fixtures endpoint is called through ApiClient's Retrofit interface against a StubServer on a
 * free port. The test then checks the ids in the three lists and one result text. Each test points
 * ApiClient.baseUrl at a fresh server before it runs, and clears it afterwards so later tests
 * don't reach a stopped server.
 */
package api

import android.os.Looper
import com.cynonex.app.sports.cricket.models.home.MatchFix
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import server.StubServer

/** The home screen's fixtures request, sent as ActivityHomeMain sends it, gets its three lists. */
@RunWith(RobolectricTestRunner::class)
class HomeFixturesRequestTest {

    private lateinit var server: StubServer

    @Before
    fun startServer() {
        // Port 0 lets the system pick a free port. The chosen address is read back through
        // baseUrl.
        server = StubServer.start(0)
        ApiClient.baseUrl = server.baseUrl
    }

    @After
    fun stopServer() {
        ApiClient.baseUrl = null
        server.stop()
    }

    @Test
    fun homeFixturesRequestGetsItsThreeLists() {
        val api = ApiClient.getInstance(RuntimeEnvironment.getApplication()).getApi()
        var body: MatchFix? = null
        var failure: Throwable? = null
        api.getFixtures("30", "30", "30").enqueue(object : Callback<MatchFix> {
            override fun onResponse(call: Call<MatchFix>, response: Response<MatchFix>) {
                body = response.body()
            }

            override fun onFailure(call: Call<MatchFix>, t: Throwable) {
                failure = t
            }
        })
        // The answer is posted to the main looper, as on a device.
        val deadline = System.currentTimeMillis() + 10_000
        // The loop ends on a body, on a failure, or after 10 s. idle() runs the callbacks posted
        // to the main looper, so the Retrofit callback sets body or failure here, on the test
        // thread.
        while (body == null && failure == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(10)
            shadowOf(Looper.getMainLooper()).idle()
        }

        // Rethrowing the network error keeps its cause in the report, where a plain null check on
        // body would lose it.
        if (failure != null) throw AssertionError("request failed", failure)
        val fixtures = body
        assertNotNull(fixtures)
        assertEquals(false, fixtures!!.responseError)
        assertEquals(listOf(1001, 2001), fixtures.completedFixtures!!.map { it.id })
        assertEquals(listOf(1002), fixtures.inProgressFixtures!!.map { it.id })
        assertEquals(listOf(1003, 2002, 2003), fixtures.upcomingFixtures!!.map { it.id })
        assertEquals("Harbour Hawks won by 8 runs", fixtures.completedFixtures!![0].resultText)
    }
}
