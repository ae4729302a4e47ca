/*
 * Checks the collections feature against the app's Room database and screens, both reached through
 * Koin's global context. Data is seeded through Repository or the DAO, the screens are driven by
 * clicks on views, dialogs and popups, and results are read from the adapters and again from the
 * database through stored. ListAdapter publishes lists asynchronously and many screens post work,
 * so each interaction is followed by idle or awaitEqual before anything is asserted. chair and
 * clock differ in whether their price parses and in their country, and the figure assertions count
 * on both differences.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.app.Dialog
import android.content.ContentValues
import android.content.Intent
import android.database.sqlite.SQLiteDatabase
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.leinardi.android.speeddial.FabWithLabelView
import com.leinardi.android.speeddial.SpeedDialView
import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.data.database.LocalDataBase
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueDimension
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValue
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSetOrAdd
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.add.AddCollectionFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.CollectionDetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.collection.pager.CollectionPagerFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.snap.SnapHistoryFragment
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity
import com.talreren.billing.view.SubscriptionFreeTrialActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowPopupMenu

/** The database, the collections tab, collection detail, add to collection, snap history. */
class CollectionsTest : AppTest() {

    /**
     * A getter, so every use asks the Koin context of the current test instead of keeping one from
     * construction.
     */
    private val repository get() = GlobalContext.get().get<Repository>()
    /**
     * chair's price 100 parses and clock's n/a does not, and they come from two countries;
     * figuresOfTheTabAndOfOneCollection depends on both.
     */
    private val chair = antique("Chair", "100", "France")
    private val clock = antique("Clock", "n/a", "Japan")

    @Test
    fun daoReadsAndWritesThroughLocalDataBase() = runBlocking {
        val database = GlobalContext.get().get<LocalDataBase>()
        val dao = database.collectionDao()
        val seen = mutableListOf<List<NewCollection>>()
        // The collector is started with Unconfined before any write, so it records in seen every
        // list allCollections emits, beginning with the empty table.
        val watch = CoroutineScope(Dispatchers.Unconfined).launch { dao.allCollections.collect { seen += it } }
        // Filling imageUri, imagesUrl and itemAffiliateWebUrl makes the round trip cover the
        // optional fields as well.
        val full = chair.copy(imageUri = "content://pictures/1", imagesUrl = listOf("http://127.0.0.1/a.jpg"), itemAffiliateWebUrl = "http://127.0.0.1/item")
        val hall = NewCollection(name = "Hall", antiques = listOf(full), createdAt = 5)

        dao.insertCollection(hall)
        assertEquals(listOf(emptyList(), listOf(hall)), seen)
        // The UUID is stored as a 16-byte BLOB with its most significant half first:
        // 00112233-4455-6677-8899-aabbccddeeff reads back from hex() as
        // 00112233445566778899AABBCCDDEEFF, because SQLite's hex is upper case.
        database.openHelper.readableDatabase.query("SELECT typeof(id), hex(id) FROM NewCollection").use {
            it.moveToFirst()
            assertEquals("blob", it.getString(0))
            assertEquals(hall.id.toString().replace("-", "").uppercase(), it.getString(1))
        }
        dao.renameCollection(hall.id, "Salon")
        dao.addAntiquesToCollection(hall.id, listOf(full, clock))
        // hall already held full, and the result holds it only once, so addAntiquesToCollection
        // does not simply append the list it is given.
        assertEquals(hall.copy(name = "Salon", antiques = listOf(full, clock)), dao.getCollectionById(hall.id).first())
        // Four lists in all: the empty start, the insert, the rename and the add, one emission per
        // write.
        assertEquals(4, seen.size)
        dao.deleteCollection(hall)
        assertEquals(emptyList<NewCollection>(), seen.last())
        // When the id is missing, getCollectionById emits null rather than failing.
        assertNull(dao.getCollectionById(hall.id).first())

        dao.insertAntique(full)
        dao.insertAntique(clock)
        // The two rows are compared as sets because their order is not asserted here.
        assertEquals(setOf(full, clock), dao.allAntiques.first().toSet())
        dao.deleteAntique(full)
        assertEquals(listOf(clock), dao.allAntiques.first())
        watch.cancel()
    }

    @Test
    fun versionOneFileOpensAtVersionTwoKeepingRows() = runBlocking {
        // The file is written before this test first reads through LocalDataBase, so the app has
        // to open this old file.
        val file = app.getDatabasePath("AntiqueIDDatabase").apply { parentFile!!.mkdirs() }
        val gson = Gson()
        // A version 1 Antique had no imagesUrl and no itemAffiliateWebUrl, in its table and in JSON.
        val oldJson = gson.toJsonTree(chair).asJsonObject.apply { remove("imagesUrl"); remove("itemAffiliateWebUrl") }
        val hall = NewCollection(name = "Hall", antiques = listOf(chair), createdAt = 5)
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE `NewCollection` (`id` BLOB NOT NULL, `name` TEXT NOT NULL, `antiques` TEXT NOT NULL, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))")
            db.execSQL("CREATE TABLE `Antique` (`id` BLOB NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `value` TEXT NOT NULL, `category` TEXT NOT NULL, `origin` TEXT NOT NULL, `year` TEXT NOT NULL, `material` TEXT NOT NULL, `condition` TEXT NOT NULL, `rarity` TEXT NOT NULL, `dimension` TEXT NOT NULL, `historicalSignificance` TEXT NOT NULL, `auctionHistory` TEXT NOT NULL, `restorationHistory` TEXT NOT NULL, `wikiUrl` TEXT NOT NULL, `wikiImageUrl` TEXT, `imageUri` TEXT, PRIMARY KEY(`id`))")
            // room_master_table holds Room's schema hash; the file ends at version 1, so Room
            // treats it as older than its schema and upgrades it, and the assertions below require
            // both rows to survive that upgrade.
            db.execSQL("CREATE TABLE room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
            db.execSQL("INSERT INTO room_master_table (id,identity_hash) VALUES(42, 'version-1 schema hash')")
            // ByteBuffer is big-endian, so these 16 bytes follow the same layout that
            // daoReadsAndWritesThroughLocalDataBase reads with hex().
            val id = java.nio.ByteBuffer.allocate(16).putLong(chair.id.mostSignificantBits).putLong(chair.id.leastSignificantBits).array()
            db.insertOrThrow("Antique", null, ContentValues().apply {
                put("id", id)
                // Each JSON field goes into the column of the same name, strings as their text and
                // nested objects such as value and dimension as their JSON text; id is skipped
                // because it was put as bytes above.
                for ((key, value) in oldJson.entrySet()) if (key != "id") put(key, if (value.isJsonPrimitive) value.asString else value.toString())
            })
            db.insertOrThrow("NewCollection", null, ContentValues().apply {
                put("id", java.nio.ByteBuffer.allocate(16).putLong(hall.id.mostSignificantBits).putLong(hall.id.leastSignificantBits).array())
                put("name", hall.name)
                // The collection's antiques column holds a JSON array of version 1 objects, so the
                // upgrade has to cope with the JSON inside a column as well as with the Antique
                // table.
                put("antiques", "[$oldJson]")
                put("createdAt", hall.createdAt)
            })
            // use closes the connection after the version is set, leaving the file for Room to
            // open.
            db.version = 1
        }

        val dao = GlobalContext.get().get<LocalDataBase>().collectionDao()
        // chair was built without imagesUrl and itemAffiliateWebUrl, so equality means the
        // upgraded rows get the constructor's defaults for both.
        assertEquals(listOf(chair), dao.allAntiques.first())
        assertEquals(listOf(hall), dao.allCollections.first())
    }

    @Test
    fun collectionsTabListsOldestFirstAddsCollectionsAndOpensOne() {
        // Newer is inserted first but has the later createdAt; the expected order Older, Newer
        // shows that the tab sorts by createdAt and not by insertion.
        repository.insertCollection(NewCollection(name = "Newer", antiques = emptyList(), createdAt = 2))
        repository.insertCollection(NewCollection(name = "Older", antiques = listOf(chair), createdAt = 1))
        val main = openCollectionsTab()
        val pager = main.page<CollectionPagerFragment>()
        // btnSnap and btnCollection move the pager to page 1 and to page 0.
        pager.requireView().findViewById<View>(R.id.btnSnap)!!.performClick()
        assertEquals(1, pager.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        pager.requireView().findViewById<View>(R.id.btnCollection)!!.performClick()
        assertEquals(0, pager.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
        pager.requireView().findViewById<View>(R.id.itemPremium)!!.performClick()
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, nextStarted()!!.component!!.className)

        val list = main.page<CollectionFragment>().requireView().findViewById<RecyclerView>(R.id.rvCollection)!!
        // The single trailing null is the add row that follows the collections.
        assertEquals(listOf("Older", "Newer", null), list.names())
        // Position 2 is the add row; tapping it opens the name dialog that input fills with Coins.
        list.clickRow(2)
        input("Coins")
        assertEquals(listOf("Older", "Newer", "Coins", null), awaitEqual(listOf("Older", "Newer", "Coins", null)) { list.names() })
        assertEquals(emptyList<Antique>(), runBlocking { repository.collectionsFlow.first() }.single { it.name == "Coins" }.antiques)

        list.clickRow(0)
        val opened = nextStarted()!!
        assertEquals(CollectionDetailActivity::class.java.name, opened.component!!.className)
        // The detail screen receives the whole collection as a Parcelable under COLLECTION_KEY.
        assertEquals("Older", opened.getParcelableExtra<NewCollection>(COLLECTION_KEY)!!.name)
    }

    /** Unparsable prices count 0, countries are counted once, an antique in two collections twice. */
    @Test
    fun figuresOfTheTabAndOfOneCollection() {
        val hall = NewCollection(name = "Hall", antiques = listOf(chair, clock), createdAt = 1)
        repository.insertCollection(hall)
        repository.insertCollection(NewCollection(name = "Attic", antiques = listOf(chair), createdAt = 2))
        val tab = openCollectionsTab().page<CollectionFragment>().requireView()
        // Worked through: Hall holds chair and clock and Attic holds chair again, so 3 antiques;
        // prices 100 + 0 (n/a) + 100 = 200; France and Japan make 2 countries.
        assertEquals(listOf("3", "antiques", "200", "2", "countries"), tab.figures())

        val detail = start(CollectionDetailActivity::class.java, Intent().putExtra(COLLECTION_KEY, hall))
        // Hall alone: chair and clock, so 100 + 0 = 100, with France and Japan.
        assertEquals(listOf("2", "antiques", "100", "2", "countries"), detail.window.decorView.figures())
        // A fresh id makes the copy a second antique rather than the same one twice, and both come
        // from France.
        val oneChair = hall.copy(antiques = listOf(chair, chair.copy(id = java.util.UUID.randomUUID())))
        repository.updateAntiques(hall.id, oneChair.antiques)
        idle()
        // After the update there are two chairs, 100 + 100 = 200, and one country, and the label
        // becomes singular.
        assertEquals(listOf("2", "antiques", "200", "1", "country"), detail.window.decorView.figures())
    }

    @Test
    fun collectionDetailListsOpensRemovesRenamesAndDeletes() {
        val hall = NewCollection(name = "Hall", antiques = listOf(chair, clock), createdAt = 1)
        repository.insertCollection(hall)
        val detail = start(CollectionDetailActivity::class.java, Intent().putExtra(COLLECTION_KEY, hall))
        val list = detail.findViewById<RecyclerView>(R.id.rvCollection)!!
        assertEquals(listOf(chair, clock), (list.adapter as ListAdapter<*, *>).currentList)

        list.clickRow(0)
        assertEquals(chair, nextStarted()!!.getParcelableExtra<Antique>(DETAIL_KEY))
        list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.btnMore)!!.performClick()
        val popup = ShadowPopupMenu.getLatestPopupMenu()
        // The menu's click listener is called directly with the Remove item, which is the call a
        // tap on that item would make.
        shadowOf(popup).onMenuItemClickListener.onMenuItemClick(popup.menu.findItem(R.id.itemRemove))
        idle()
        assertEquals(listOf(chair), awaitEqual(listOf(chair)) { (list.adapter as ListAdapter<*, *>).currentList })
        assertEquals(listOf(chair), stored(hall).antiques)

        val fab = detail.findViewById<SpeedDialView>(R.id.btnFab)!!
        fab.open()
        // Opening the speed dial adds one FabWithLabelView per action, and keying them by action
        // id finds each button.
        val actions = fab.children().filterIsInstance<FabWithLabelView>().associateBy { it.speedDialActionItem.id }
        actions.getValue(R.id.itemIdentifier).fab.performClick()
        assertEquals(CameraActivity::class.java.name, nextStarted()!!.component!!.className)
        actions.getValue(R.id.itemSearch).fab.performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted()!!.component!!.className)

        detail.findViewById<View>(R.id.itemEdit)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        input("Hallway", prefilled = "Hall")
        assertEquals("Hallway", detail.findViewById<TextView>(R.id.toolbar_title)!!.text.toString())
        assertEquals("Hallway", stored(hall).name)

        detail.findViewById<View>(R.id.itemEdit)!!.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(detail.isFinishing)
        assertTrue(runBlocking { repository.collectionsFlow.first() }.isEmpty())
    }

    @Test
    fun detailScreenAddsItsAntiqueToACollection() {
        val hall = NewCollection(name = "Hall", antiques = listOf(clock), createdAt = 1)
        repository.insertCollection(hall)
        val detail = start(DetailActivity::class.java, DetailActivity.createIntent(app, chair, emptyList()))
        detail.findViewById<View>(R.id.btnAddToCollection)!!.performClick()
        idle()
        val dialog = detail.supportFragmentManager.findFragmentByTag("AddCollectionFragment") as AddCollectionFragment
        val list = dialog.requireView().findViewById<RecyclerView>(R.id.rvCollection)!!
        assertEquals(listOf("Hall", null), list.names())

        list.clickRow(1)
        input("Coins")
        assertEquals(listOf("Hall", "Coins", null), awaitEqual(listOf("Hall", "Coins", null)) { list.names() })
        // Creating a collection from inside the dialog leaves the dialog open.
        assertTrue(dialog.isAdded)

        list.clickRow(0)
        idle()
        // Tapping Hall appends chair after clock and then closes the dialog.
        assertEquals(listOf(clock, chair), stored(hall).antiques)
        assertNull(detail.supportFragmentManager.findFragmentByTag("AddCollectionFragment"))
    }

    @Test
    fun snapHistoryListsSavedAntiquesAndOpensOne() {
        val main = openCollectionsTab()
        main.page<CollectionPagerFragment>().requireView().findViewById<View>(R.id.btnSnap)!!.performClick()
        idle(100)
        val page = main.page<SnapHistoryFragment>().requireView()
        val list = page.findViewById<RecyclerView>(R.id.rvAntiques)!!
        // With no saved antiques, the empty view is shown.
        assertTrue(page.findViewById<View>(R.id.viewEmpty)!!.isShown)

        repository.insertAntique(chair)
        repository.insertAntique(clock)
        idle(100)
        assertEquals(2, list.adapter!!.itemCount)
        assertFalse(page.findViewById<View>(R.id.viewEmpty)!!.isShown)
        list.clickRow(0)
        val opened = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, opened.component!!.className)
        // The order of the two rows is not asserted, so either antique may come first.
        assertTrue(opened.getParcelableExtra<Antique>(DETAIL_KEY) in listOf(chair, clock))
    }

    private fun openCollectionsTab(): MainActivity {
        val main = start(MainActivity::class.java)
        // Setting selectedItemId runs the same listener that a tap on that tab runs.
        main.findViewById<BottomNavigationView>(R.id.bottomNav)!!.selectedItemId = R.id.itemCollection
        idle(100)
        return main
    }

    /**
     * Searches the activity's fragments and one level of their child fragments; single fails
     * unless exactly one of them is an F.
     */
    private inline fun <reified F> FragmentActivity.page(): F =
        supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }.filterIsInstance<F>().single()

    /**
     * Takes the first value of the collection's flow; the !! fails if the collection was deleted.
     */
    private fun stored(collection: NewCollection) = runBlocking { repository.collectionFlow(collection.id).first()!! }

    /** Types [text] into the latest input dialog, which showed [prefilled], and presses Done. */
    private fun input(text: String, prefilled: String = "") {
        // The idle at the start lets the dialog appear, and the idle(100) after Done lets the
        // resulting write and list update post.
        idle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        // The decor view tree has to hold exactly one EditText, or single throws.
        val field = dialog.window!!.decorView.children().filterIsInstance<EditText>().single()
        assertEquals(prefilled, field.text.toString())
        field.setText(text)
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        idle(100)
    }

    /**
     * ListAdapter diffs a change to a non-empty list on a background thread, then posts the new list
     * to the main looper: this waits up to 5 s for [expected], and answers what is there then.
     */
    private fun <T> awaitEqual(expected: T, actual: () -> T): T {
        // There are 500 rounds of a 10 ms sleep, about 5 s in all: the sleep lets the background
        // diff finish and idle delivers its posted result. On timeout the real value is returned,
        // so assertEquals reports the difference.
        repeat(500) {
            if (actual() == expected) return expected
            Thread.sleep(10)
            idle()
        }
        return actual()
    }

    /**
     * Rows that are not ItemSetOrAdd.Set, such as the add row, map to null.
     */
    private fun RecyclerView.names() = (adapter as ListAdapter<*, *>).currentList.map { (it as? ItemSetOrAdd.Set)?.item?.name }

    private fun RecyclerView.clickRow(position: Int) {
        // idle(100) comes first so that pending list updates are bound;
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and the !!
        // then throws.
        idle(100)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Walks depth first: the view itself, then each child's subtree in turn.
     */
    private fun View.children(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).children() } } ?: emptyList())

    /**
     * The same ids serve the tab and the detail screen, and they are read in the order the
     * expected lists use.
     */
    private fun View.figures() = listOf(R.id.tvCountAntique, R.id.tvCountDescription, R.id.tvPrice, R.id.tvCountry, R.id.tvCountryDescription)
        .map { findViewById<TextView>(it)!!.text.toString() }

    /**
     * price fills all three AntiqueValue fields and everything else is fixed, so two calls differ
     * only in title, price, origin and the wikiUrl built from the title.
     */
    private fun antique(title: String, price: String, origin: String) = Antique(
        title = title, description = "An old $title", value = AntiqueValue(price, price, price), category = "Furniture",
        origin = origin, year = "1850", material = "Oak", condition = "Good", rarity = "Rare",
        dimension = AntiqueDimension(1.0, 0.5, 10.0), historicalSignificance = "Made by hand",
        auctionHistory = "Sold once", restorationHistory = "None", wikiUrl = "https://en.wikipedia.org/wiki/$title"
    )

    private companion object {
        // These keys repeat the extra names the screens use, so a rename on the app's side breaks
        // these tests.
        const val COLLECTION_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.MY_COLLECTION_KEY"
        const val DETAIL_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.detail.ROCK_KEY"
    }
}
