/*
 * These tests run SearchActivity's SearchView submit path, checking the AntiqueAdapter list, the
 * empty view and the progress dialog. Titles come from Repository.searchCatalogue, and images come
 * from marketplace item searches, which searches() picks out of the server log. Each test opens
 * the screen, by open() or from the home screen, and then calls submit. submit waits until the
 * dialog has gone and the adapter's currentList equals the view model's searchResults, since the
 * list is diffed off the main thread. One test replaces Repository in Koin with a delegating
 * object so that it can make the catalogue fail.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.extensions.dialog
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf
import unnamed.AntiqueAdapter

/** Search by name on SearchActivity, answered by the Gemini stand-in and the stand-in marketplace. */
class SearchTest : AppTest() {

    /**
     * Set by open() or, in the first test, by the activity started from home; the getters below
     * all read through it.
     */
    private lateinit var screen: SearchActivity
    private val searchView get() = screen.findViewById<SearchView>(R.id.searchView)!!
    private val list get() = screen.findViewById<RecyclerView>(R.id.rvCoins)!!
    /**
     * The list the adapter currently shows, which can lag behind the view model until the diff
     * lands.
     */
    private val shown get() = (list.adapter as AntiqueAdapter).currentList
    /**
     * Counts as shown only when VISIBLE, so INVISIBLE and GONE both count as hidden.
     */
    private val emptyShown get() = screen.findViewById<View>(R.id.viewEmpty)!!.visibility == View.VISIBLE
    private val imm get() = app.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    private val keyboard get() = shadowOf(imm)
    /**
     * The "search?" suffix matches text searches and leaves out search_by_image requests.
     */
    private fun searches() = server.requests().filter { "/item_summary/search?" in it }

    private fun open() {
        screen = start(SearchActivity::class.java)
    }

    /**
     * Submits [query] with the keyboard up; answers whether the progress dialog showed, once it is gone
     * and the list (diffed off the main thread) shows the answer.
     */
    private fun submit(query: String): Boolean {
        searchView.requestFocus() // the user taps the search field; its text field takes the focus
        val field = screen.window.currentFocus!!
        shadowOf(screen).setCurrentFocus(field) // Robolectric's Activity.currentFocus reads only this
        // Raises the soft keyboard, so keyboardClosesAfterEachSubmit can check that a submit hides
        // it.
        imm.showSoftInput(field, 0)
        // Passing true submits the query as well as setting it.
        searchView.setQuery(query, true)
        // Read right after the submit, before any idle, so a dialog shown during the submit is
        // seen before it can close.
        val progress = dialog?.isShowing == true
        repeat(200) {
            // Both must hold: the dialog has gone and the list equals the view model's results. Up
            // to 200 rounds of 25 ms and an idle, about 5 s.
            if (dialog?.isShowing != true && shown == screen.viewModel.searchResults.value.orEmpty()) return progress
            Thread.sleep(25)
            idle()
        }
        // fail throws; the return below only satisfies the compiler.
        fail("the search never ended")
        return progress
    }

    @Test
    fun submittedNameListsGeminisAntiquesWithMarketplaceImagesUnderAProgressDialog() {
        // Reaches the screen through the home search field, as a user would.
        val home = start(MainActivity::class.java).supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().findViewById<View>(R.id.clSearch)!!.performClick()
        screen = start(nextStarted()!!) as SearchActivity
        assertTrue("progress dialog while searching", submit("grandfather clock"))
        val antiques = shown
        assertTrue(antiques.size >= 2)
        assertEquals("Grandfather Clock", antiques[0].title)
        assertFalse(emptyShown)
        // Every antique has at least one image, and all of them point at the server's base URL.
        assertTrue(antiques.all { a -> a.imagesUrl.isNotEmpty() && a.imagesUrl.all { it.startsWith(System.getProperty("antiquesnap.api.base_url")!!) } })
        val answered = searches().filter { it.endsWith(" 200") }
        // One answered marketplace search per antique listed, each with category 20081.
        assertEquals(antiques.size, answered.size)
        assertTrue(answered.all { "category_ids=20081" in it })
        val image = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<ImageView>(R.id.ivImage)!!
        repeat(40) { if (image.drawable == null) { Thread.sleep(50); idle() } } // Glide loads off the main thread
        assertTrue("the first listing's image is shown", image.drawable != null)
        // Saves the screen with its results for viewing.
        screenshot(screen)
    }

    @Test
    fun tappedResultOpensItsDetailWithTheOthersAsSimilar() {
        open()
        submit("samovar")
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val detail = start(nextStarted()!!) as DetailActivity
        // The tapped row's antique is the one the detail screen shows.
        assertEquals(shown[1], detail.antique)
        val similar = detail.findViewById<RecyclerView>(R.id.rvSimilarAntiques)!!.adapter as AntiqueAdapter
        // The similar list is the search results without the tapped antique, in the same order.
        assertEquals(shown - shown[1], similar.currentList)
    }

    @Test
    fun differentNamesGiveDifferentAnswers() {
        open()
        // Both queries go to the same screen; the second answer replaces the first.
        submit("tiffany lamp")
        val lamps = shown
        submit("cuckoo clock")
        assertNotEquals(lamps.map { it.title }, shown.map { it.title })
        assertNotEquals(lamps[0].imagesUrl, shown[0].imagesUrl)
        // The first title follows the query, here Cuckoo Clock.
        assertEquals("Cuckoo Clock", shown[0].title)
    }

    @Test
    fun emptyQueryShowsTheEmptyViewAndSearchesNothing() {
        open()
        // An empty query shows the empty view and sends no marketplace search.
        submit("")
        assertTrue(emptyShown)
        assertTrue(shown.isEmpty())
        assertTrue(searches().isEmpty())
    }

    @Test
    fun withoutTheMarketplaceAntiquesHaveNoImagesAndAFailedSearchShowsTheEmptyViewWithNoResults() {
        val real = GlobalContext.get().get<Repository>()
        var fail = false
        // Overrides the Repository single before the screen is opened, so the screen's view model
        // gets the wrapper. Every member goes to real except searchCatalogue, which fails while
        // fail is true.
        loadKoinModules(module {
            single<Repository> {
                object : Repository by real {
                    override suspend fun searchCatalogue(query: String) =
                        if (fail) Result.failure(IllegalStateException("model down")) else real.searchCatalogue(query)
                }
            }
        })
        open()
        // With the server stopped, the catalogue still returns titles, but the antiques get no
        // images.
        server.stop()
        submit("teapot")
        assertEquals("Teapot", shown[0].title)
        assertTrue(shown.all { it.imagesUrl.isEmpty() })
        // Now the catalogue fails, and the screen clears its list and shows the empty view.
        fail = true
        submit("teapot")
        assertTrue(emptyShown)
        assertTrue(shown.isEmpty())
    }

    @Test
    fun keyboardClosesAfterEachSubmit() {
        open()
        submit("meissen porcelain")
        // A submit hides the keyboard and takes the focus off the SearchView.
        assertFalse(keyboard.isSoftInputVisible)
        assertFalse(searchView.hasFocus())
    }
}
