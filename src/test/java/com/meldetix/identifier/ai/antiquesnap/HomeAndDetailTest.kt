/*
 * Drives MainActivity, its home page, ArticleActivity and DetailActivity through clicks, menu
 * actions and back presses, and checks the screens and intents that result. Expected values come
 * from the app's own sources: article.json in the assets and the list that emitPopularAntiques
 * emits, read through popular. home starts MainActivity and keeps it in main for the tests that
 * need the activity itself. MyApplication starts with every ad off, and the last two tests turn
 * ads on through adsOn and check the loading steps against Robolectric's clock.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.Article
import com.meldetix.identifier.ai.antiquesnap.data.repository.emitPopularAntiques
import com.meldetix.identifier.ai.antiquesnap.ui.article.ArticleActivity
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity
import com.meldetix.identifier.ai.antiquesnap.ui.setting.SettingActivity
import com.talreren.ads.AdsManager
import com.talreren.billing.view.SubscriptionFreeTrialActivity
import com.youth.banner.Banner
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import unnamed.AntiqueAdapter
import unnamed.AppOpenAdManager
import unnamed.BillingInfoProvider
import unnamed.Entitlements
import unnamed.RemoteConfigManager

/** The home page, articles, the antique detail, the menus and navigation, ads off. */
class HomeAndDetailTest : AppTest() {

    /**
     * Only home sets this, so a test has to call home before it touches main.
     */
    private lateinit var main: MainActivity

    private fun home(): HomeFragment {
        main = start(MainActivity::class.java)
        idle(100)
        // The home page is looked for among MainActivity's top-level fragments, and single fails
        // unless exactly one is there.
        return main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
    }

    private fun <V : View> HomeFragment.find(id: Int): V = requireView().findViewById<V>(id)!!
    private fun <V : View> Activity.find(id: Int): V = findViewById<V>(id)!!
    private fun Activity.text(id: Int) = find<TextView>(id).text.toString()
    /**
     * Unlike the other find helpers, this one returns the TextView's text and not the view.
     */
    private fun View.find(id: Int) = findViewById<TextView>(id)!!.text.toString()

    private fun RecyclerView.row(position: Int): View {
        // idle(100) lets the list bind its rows first; an unbound position makes the !! throw.
        idle(100)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun Intent.target() = component!!.className

    /**
     * Collects only the first list that emitPopularAntiques emits into a throwaway flow.
     */
    private fun popular(): List<Antique> = runBlocking { flow { emitPopularAntiques() }.first() }

    private fun detail(antique: Antique, data: List<Antique>) =
        start(DetailActivity.createIntent(app, antique, data)) as DetailActivity

    @Test
    fun homeListsTheArticlesAndTheFivePopularAntiques() {
        val home = home()
        val articles = JSONArray(app.assets.open("article.json").reader().readText())
        val rvArticles = home.find<RecyclerView>(R.id.rvMustReadArticles)
        // There is one row per entry of article.json, and the first row carries the first entry's
        // title.
        assertEquals(articles.length(), rvArticles.adapter!!.itemCount)
        assertEquals(articles.getJSONObject(0).getString("title"), rvArticles.row(0).find(R.id.tvTitle))
        val rvAntiques = home.find<RecyclerView>(R.id.rvPopularAntiques)
        // Exactly five popular antiques, in the order that popular gives them.
        assertEquals(5, rvAntiques.adapter!!.itemCount)
        assertEquals(popular().map { it.title }, (rvAntiques.adapter as AntiqueAdapter).currentList.map { it.title })
    }

    @Test
    fun articleTapOpensItsTitleContentAndImage() {
        home().find<RecyclerView>(R.id.rvMustReadArticles).row(1).performClick()
        val intent = nextStarted()!!
        // The tapped row's Article travels as a Parcelable under ARTICLE_KEY and supplies the
        // expected title, content and image.
        val article = intent.getParcelableExtra(ArticleActivity.ARTICLE_KEY, Article::class.java)!!
        val screen = start(intent)
        assertEquals(article.title, screen.text(R.id.tvTitle))
        assertEquals(article.content, screen.text(R.id.tvContent))
        val image = screen.find<ImageView>(R.id.ivArticle)
        // Up to 40 waits of 50 ms each, about 2 s, and each is followed by idle so that the
        // decoded image can be set.
        repeat(40) { if (image.drawable == null) { Thread.sleep(50); idle() } } // Glide decodes off the main thread
        assertTrue("the drawable named ${article.imageName} is shown", image.drawable != null)
        screenshot(screen)
    }

    @Test
    fun articleShareSendsItsTitleAndContent() {
        home().find<RecyclerView>(R.id.rvMustReadArticles).row(0).performClick()
        val intent = nextStarted()!!
        val article = intent.getParcelableExtra(ArticleActivity.ARTICLE_KEY, Article::class.java)!!
        start(intent).find<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_share, 0)
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        // The shared text is the title, a blank line, then the content, and the title also goes
        // into the subject.
        assertEquals(listOf(Intent.ACTION_SEND, "text/plain", article.title, article.title + "\n\n" + article.content),
            listOf(send.action, send.type, send.getStringExtra(Intent.EXTRA_SUBJECT), send.getStringExtra(Intent.EXTRA_TEXT)))
    }

    @Test
    fun popularAntiqueTapOpensItsDetail() {
        home().find<RecyclerView>(R.id.rvPopularAntiques).row(0).performClick()
        val intent = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, intent.target())
        val screen = start(intent) as DetailActivity
        val antique = popular()[0]
        assertEquals(antique.title, screen.text(R.id.tvTitle))
        assertEquals(antique.description, screen.text(R.id.tvDescription))
        // The price is shown grouped in thousands, with the currency after it.
        assertEquals("30,800,000 USD", screen.text(R.id.tvPrice))
        assertEquals(listOf("Height: 0.3", "Width: 0.2", "Weight: 0.5"),
            listOf(R.id.tvHeight, R.id.tvWidth, R.id.tvWeight).map { screen.text(it) })
        val rows = screen.find<RecyclerView>(R.id.rvCharacteristics)
        assertEquals(6, rows.adapter!!.itemCount)
        assertEquals(listOf("Italy", "16th Century"), (1..2).map { rows.row(it).find(R.id.tvValue) })
        assertEquals(antique.auctionHistory, screen.text(R.id.tvAuctionHistory))
        assertEquals(1, screen.find<Banner<*, *>>(R.id.banner).realCount)
        screenshot(screen)
    }

    @Test
    fun similarAntiquesLeaveOutTheShownOneAndOpenTheirOwnDetail() {
        val all = popular()
        val screen = detail(all[1], all)
        val similar = screen.find<RecyclerView>(R.id.rvSimilarAntiques)
        // The similar list is the data passed in, less the antique being shown.
        assertEquals(all - all[1], (similar.adapter as AntiqueAdapter).currentList)
        similar.row(0).performClick()
        val next = start(nextStarted()!!) as DetailActivity
        assertEquals(all[0], next.antique)
        // The next screen also leaves out only its own antique, so it was given the full list and
        // not the already filtered one.
        assertEquals(all - all[0], (next.find<RecyclerView>(R.id.rvSimilarAntiques).adapter as AntiqueAdapter).currentList)
    }

    @Test
    fun blankSectionsAreHiddenAndPricesParseInExponentForm() {
        val antique = popular()[1]
        val shown = detail(antique.copy(historicalSignificance = " ", auctionHistory = ""), emptyList())
        // A string of blanks hides its section just as an empty one does, and empty data hides the
        // similar antiques, while the restoration section stays.
        assertEquals(listOf(false, false, true, false),
            listOf(R.id.clUsage, R.id.clPlacement, R.id.clRestoration, R.id.clSimilarAntiques).map { shown.find<View>(it).isVisible })
        assertEquals("450,300,000 USD", shown.text(R.id.tvPrice))
        val odd = detail(antique.copy(value = antique.value.copy(estimatePrice = "about 5", currency = "EUR")), emptyList())
        // A price that does not parse, such as about 5, shows as 0, and the currency is kept.
        assertEquals("0 EUR", odd.text(R.id.tvPrice))
    }

    @Test
    fun detailCameraButtonOpensCameraAndUpdatePanelOpensPaywall() {
        val screen = detail(popular()[0], emptyList())
        screen.find<View>(R.id.btnCamera).performClick()
        val camera = nextStarted()!!
        assertEquals(CameraActivity::class.java.name, camera.target())
        assertTrue(camera.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        val panel = screen.find<View>(R.id.viewUpdateInformation)
        assertTrue(panel.isVisible)
        panel.performClick()
        val paywall = nextStarted()!!
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, paywall.target())
        assertEquals(MainActivity::class.java.name, paywall.getStringExtra("KEY_CLASS"))
    }

    @Test
    fun premiumUsersSeeNeitherUpdatePanelNorPremiumMenuItem() {
        idle() // the billing client's start-up query first, so the purchase stays out of BillingUtils' list
        BillingClient.grantPurchaseForTest("antiquesnap_yearly", BillingClient.ProductType.SUBS)
        idle()
        // Once the yearly subscription is granted, the detail's update panel is hidden and so is
        // the home menu's Premium item.
        assertFalse(detail(popular()[0], emptyList()).find<View>(R.id.viewUpdateInformation).isVisible)
        assertFalse(home().find<Toolbar>(R.id.toolbar).menu.findItem(R.id.itemPremium).isVisible)
    }

    @Test
    fun homeMenuOpensSettingsAndPaywall() {
        val menu = home().find<Toolbar>(R.id.toolbar).menu
        assertTrue(menu.findItem(R.id.itemPremium).isVisible)
        menu.performIdentifierAction(R.id.itemSetting, 0)
        assertEquals(SettingActivity::class.java.name, nextStarted()!!.target())
        menu.performIdentifierAction(R.id.itemPremium, 0)
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, nextStarted()!!.target())
    }

    @Test
    fun identifyValuationAndSearchButtonsOpenTheirScreens() {
        val home = home()
        val key = "com.meldetix.identifier.ai.antiquesnap.ui.camera.IS_VALUE_KEY"
        home.find<View>(R.id.btnIdentifier).performClick()
        // Each default is the opposite of the expected value, so a missing IS_VALUE_KEY extra
        // fails the check: Identify sends false and Valuation sends true.
        nextStarted()!!.let { assertEquals(CameraActivity::class.java.name, it.target()); assertFalse(it.getBooleanExtra(key, true)) }
        home.find<View>(R.id.btnValuation).performClick()
        nextStarted()!!.let { assertEquals(CameraActivity::class.java.name, it.target()); assertTrue(it.getBooleanExtra(key, false)) }
        home.find<View>(R.id.clSearch).performClick()
        assertEquals(SearchActivity::class.java.name, nextStarted()!!.target())
    }

    @Test
    fun bottomNavigationSwitchesBetweenHomeAndCollections() {
        home()
        val nav = main.find<BottomNavigationView>(R.id.bottomNav)
        val pager = main.find<ViewPager2>(R.id.viewPager)
        nav.findViewById<View>(R.id.itemCollection)!!.performClick()
        // Collections is page 1 of MainActivity's pager and Home is page 0.
        assertEquals(1, pager.currentItem)
        nav.findViewById<View>(R.id.itemHome)!!.performClick()
        assertEquals(0, pager.currentItem)
    }

    @Test
    fun cameraButtonOpensCameraOnlyOnceThePermissionIsGranted() {
        home()
        val fab = main.find<View>(R.id.fab)
        // Taps the camera button, checks that it asked for CAMERA through the platform's
        // permission request action, and answers as the system would.
        fun askAndAnswer(granted: Boolean) {
            fab.performClick()
            val request = nextStarted()!!
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", request.action)
            val names = request.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
            assertEquals(listOf(Manifest.permission.CAMERA), names.toList())
            // Also granting the permission in the shadow makes later permission checks see CAMERA
            // as held.
            if (granted) shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
            val answer = if (granted) PackageManager.PERMISSION_GRANTED else PackageManager.PERMISSION_DENIED
            // The answer returns through the activity result the request waits for, carrying the
            // permission names and their results.
            shadowOf(main).receiveResult(request, Activity.RESULT_OK, Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", names)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", intArrayOf(answer)))
        }
        askAndAnswer(granted = false)
        assertNull(nextStarted())
        askAndAnswer(granted = true)
        assertEquals(CameraActivity::class.java.name, nextStarted()!!.target())
        fab.performClick()
        assertEquals("granted: no request, the camera at once", CameraActivity::class.java.name, nextStarted()!!.target())
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        home()
        main.onBackPressed()
        assertEquals(app.getString(R.string.please_click_back_again_to_exit), (ShadowToast.getLatestToast().view as TextView).text)
        // 2.1 s is past the 2 s window, so this press counts as a new first press and the activity
        // stays.
        idle(2_100)
        main.onBackPressed()
        assertFalse("the first press was over 2 s ago", main.isFinishing)
        // One second later falls within the window, so this press leaves.
        idle(1_000)
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }

    @Test
    fun adsAreOffAndTheInterstitialDelayComesFromRemoteConfigDefaults() {
        val home = home()
        var ran = false
        main.loadInterstitialAd { ran = true }
        assertTrue("the action runs at once", ran)
        assertEquals(View.GONE, home.find<View>(R.id.adsBanner).visibility)
        val screen = detail(popular()[0], emptyList())
        assertEquals(listOf(View.GONE, View.GONE), listOf(R.id.adsBanner, R.id.adsNative).map { screen.find<View>(it).visibility })
        val article = start(Intent(app, ArticleActivity::class.java))
        assertEquals(View.GONE, article.find<View>(R.id.adsBanner).visibility)
        assertFalse(AppOpenAdManager.isEnabled())
        assertNull(ShadowDialog.getLatestDialog())
        // The interstitial delay of 10 in the remote config defaults also reaches AdsManager's
        // settings as the interval.
        assertEquals(10L, RemoteConfigManager.instance.remoteConfig.getLong("A006_Interstitial_Delay"))
        assertEquals(10L, AdsManager.instance.settings!!.interstitialInterval)
    }

    /** Every ad kind on, as an ad config could answer; MyApplication's own has them off. */
    private fun adsOn() {
        AdsManager.instance.billingInfoProvider = object : BillingInfoProvider {
            // Six true flags, so every entitlement the provider reports is on.
            override fun getEntitlements() = Entitlements(true, true, true, true, true, true)
        }
    }

    @Test
    fun appOpenAdLoadsOnOneReturnToTheForegroundAndShowsOnTheNext() {
        start(MainActivity::class.java)
        adsOn()
        // Calling onStart on the Application acts as a return to the foreground: the first call
        // loads the ad, and the second shows its loading dialog.
        app.onStart()
        assertNull("the first return loads the ad", ShadowDialog.getLatestDialog())
        app.onStart()
        val loading = ShadowDialog.getLatestDialog()!!
        assertTrue(loading.isShowing)
        // One second on the clock is enough for the loading dialog to close.
        idle(1_000)
        assertFalse(loading.isShowing)
    }

    @Test
    fun interstitialShowsItsLoadingStepThenTheActionAndWaitsItsInterval() {
        home()
        adsOn()
        var ran = 0
        main.loadInterstitialAd { ran++ }
        // The interstitial first shows a loading dialog, and the action waits until the dialog
        // closes after a second.
        val loading = ShadowDialog.getLatestDialog()!!
        assertEquals(0, ran)
        idle(1_000)
        assertEquals(1, ran)
        assertFalse(loading.isShowing)
        main.loadInterstitialAd { ran++ }
        assertEquals("within the 10 s interval the action runs at once", 2, ran)
    }
}
