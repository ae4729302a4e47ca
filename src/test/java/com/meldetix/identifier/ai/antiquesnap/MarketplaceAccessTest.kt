/*
 * These tests call the app's NetworkApi, taken from Koin, against the server, and match the
 * server's log lines, which read method, path with query, Authorization value (or "-" when there
 * is none) and status, by substring through lines(). MainActivity fetches a token into
 * Pref.authenticationToken when it starts. Calls made through executeApi send it as "Bearer
 * <token>", and a 401 answer leads to one refresh and one retry. Each call runs in runBlocking on
 * the test thread, while await turns the main looper so the start-up token request can complete.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.graphics.Bitmap
import android.util.Base64
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSummaryResponse
import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import com.meldetix.identifier.ai.antiquesnap.data.network.NetworkApi
import com.meldetix.identifier.ai.antiquesnap.data.repository.executeApi
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.koin.core.context.GlobalContext
import retrofit2.HttpException
import java.io.ByteArrayOutputStream

/**
 * The app's marketplace access through its own Koin-built clients against the stand-in server:
 * the token fetched at MainActivity's start, the Bearer header, the refresh on a 401, and the
 * searches parsed into ItemSummaryResponse.
 */
class MarketplaceAccessTest : AppTest() {

    /**
     * A getter, so each read asks Koin for the NetworkApi of the context that is running now.
     */
    private val api get() = GlobalContext.get().get<NetworkApi>()

    /** Idles the main looper until [done], while the clients' threads work. */
    private fun await(done: () -> Boolean) {
        // Tries up to 200 rounds of idling and sleeping 25 ms, about 5 s, before the test fails.
        repeat(200) {
            idle()
            if (done()) return
            Thread.sleep(25)
        }
        fail("timed out")
    }

    /**
     * Every log line that contains part; callers count the lines or read their Bearer and status
     * fields.
     */
    private fun lines(part: String) = server.requests().filter { part in it }

    /**
     * Encodes a 40x30 bitmap of one colour as a quality-100 JPEG, then as NO_WRAP Base64 so the
     * string has no line breaks. It searches category "20081" with a limit of 3, which is why the
     * log line below ends in limit=3.
     */
    private fun searchByColour(colour: Int): ItemSummaryResponse = runBlocking {
        val bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
        val jpeg = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 100, it) }
        val image = SearchImageRequest(Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP))
        executeApi { api.searchImageInMarket(image, "20081", 3, null) }
    }

    @Test
    fun tokenIsFetchedAtStartAndAFailedFetchLeavesItEmptyForTheNextStart() {
        // With the first fetch refused, the token stays empty, so the next start has to fetch it
        // again.
        server.refuseTokens(true)
        start(MainActivity::class.java)
        await { lines("/oauth2/token").isNotEmpty() }
        idle()
        assertEquals("", Pref.authenticationToken)

        server.refuseTokens(false)
        start(MainActivity::class.java)
        await { Pref.authenticationToken.isNotEmpty() }
        // Exactly one token request was answered 200, so the refused one was not counted as a
        // success.
        assertEquals(1, lines("POST /identity/v1/oauth2/token - 200").size)
    }

    @Test
    fun searchesSendTheBearerTokenAndParseTheListings() {
        start(MainActivity::class.java)
        await { Pref.authenticationToken.isNotEmpty() }
        val bearer = "Bearer " + Pref.authenticationToken

        // This colour's best listing is the Willow pattern plate, which is the title checked
        // below.
        val byImage = searchByColour(0xFF2A4F9E.toInt())
        assertEquals(3, byImage.itemSummaries!!.size)
        val best = byImage.itemSummaries!![0]!!
        assertEquals("Blue and White Willow Pattern Porcelain Plate", best.title)
        // Price value and currency come back as strings.
        assertEquals("65.00" to "USD", best.price!!.value to best.price!!.currency)
        assertTrue(best.image!!.imageUrl!!.startsWith(server.baseUrl()))
        // The search carried the query, category, limit and the current Bearer token, and it was
        // answered 200 exactly once.
        assertEquals(1, lines("search_by_image?category_ids=20081&limit=3 $bearer 200").size)

        // The text query is sent URL-encoded, so the space shows in the log as %20.
        val byText = runBlocking { executeApi { api.searchInMarket("grandfather clock", "20081", 5, null, null) } }
        assertEquals("Victorian Mahogany Grandfather Clock, c.1880", byText.itemSummaries!![0]!!.title)
        assertEquals(1, lines("search?q=grandfather%20clock&category_ids=20081&limit=5 $bearer 200").size)
    }

    @Test
    fun anExpiredTokenIsRefreshedOnceAndTheCallRetried() {
        start(MainActivity::class.java)
        await { Pref.authenticationToken.isNotEmpty() }
        val old = Pref.authenticationToken
        // After this, the server answers the token MainActivity fetched with 401.
        server.expireTokens()

        assertEquals("Blue and White Willow Pattern Porcelain Plate", searchByColour(0xFF2A4F9E.toInt()).itemSummaries!![0]!!.title)
        assertNotEquals(old, Pref.authenticationToken)
        val browse = lines("search_by_image")
        // substringAfter(' ') twice removes the method and path, leaving "Bearer <token>
        // <status>": first the old token with 401, then the refreshed one with 200, so the call
        // was retried once.
        assertEquals(listOf("Bearer $old 401", "Bearer ${Pref.authenticationToken} 200"), browse.map { it.substringAfter(' ').substringAfter(' ') })
        // Two token requests in all: the one at start and the single refresh.
        assertEquals(2, lines("/oauth2/token").size)
    }

    @Test
    fun aFailedRefreshEndsTheCallWithTheUnauthorizedAnswer() {
        // Sets a token directly, without starting MainActivity, so the only token request is the
        // refresh after the 401.
        Pref.authenticationToken = "not-a-token"
        server.refuseTokens(true)
        try {
            searchByColour(0xFF2A4F9E.toInt())
            fail("the call went through")
        } catch (e: HttpException) {
            // When the refresh fails, the caller gets the original 401 as an HttpException.
            assertEquals(401, e.code())
        }
        // One search and one token request: a failed refresh is not followed by a retry.
        assertEquals(1, lines("search_by_image").size)
        assertEquals(1, lines("/oauth2/token").size)
        // A failed refresh leaves the stored token as it was.
        assertEquals("not-a-token", Pref.authenticationToken)
    }
}
