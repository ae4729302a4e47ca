/*
 * These tests cover the start screens and settings by starting each screen from the intent the one
 * before it started, read through nextStarted. Billing state comes from
 * BillingClient.grantPurchaseForTest and is read back from BillingPref.isPremium. paywall() idles
 * first so the products have loaded; without that the paywall finishes at once. The language tests
 * change the JVM's default Locale, and restoreLocale puts it back after each test. They check the
 * choice in Pref, in LocaleHelper's preferences and in the resources' configuration.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.android.billingclient.api.BillingClient
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.pager.CollectionPagerFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.snap.SnapHistoryFragment
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import com.meldetix.identifier.ai.antiquesnap.ui.language.LanguageActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.GrowUsActivity
import com.meldetix.identifier.ai.antiquesnap.ui.onboarding.OnBoardingActivity
import com.meldetix.identifier.ai.antiquesnap.ui.setting.SettingActivity
import com.meldetix.identifier.ai.antiquesnap.ui.splash.SplashActivity
import com.meldetix.identifier.ai.antiquesnap.utils.LocaleHelper
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import com.talreren.billing.utils.BillingPref
import com.talreren.billing.view.SubscriptionActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import java.util.Locale

/** Splash, paywall, language, onboarding, grow-us and settings, used as the app joins them. */
class StartScreensTest : AppTest() {

    /**
     * Read when the test instance is built, before the test changes the default locale.
     */
    private val startLocale = Locale.getDefault()

    /**
     * Without this, a locale applied by one test would remain for the tests after it.
     */
    @After
    fun restoreLocale() = Locale.setDefault(startLocale)

    /**
     * The class name the paywall is told to open next; also compared with the KEY_CLASS extra.
     */
    private val main = MainActivity::class.java.name

    /** Lets the app's billing client connect and load its products, as the splash's wait does. */
    private fun billingReady() = idle()

    /**
     * Grants the yearly subscription; the idle lets the purchase reach BillingPref and any open
     * paywall.
     */
    private fun subscribe() {
        BillingClient.grantPurchaseForTest("antiquesnap_yearly", BillingClient.ProductType.SUBS)
        idle()
    }

    /**
     * Creates the paywall with MainActivity as the screen to open once it closes.
     */
    private fun paywall(): SubscriptionActivity {
        billingReady()
        return start(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(app, main))
    }

    private fun assertOpens(name: String) = assertEquals(name, nextStarted()!!.component!!.className)

    /** Idles until [done], for work the app hands to background threads (list diffs, Glide). */
    private fun waitFor(done: () -> Boolean) {
        // Sleeps and idles only while done is false, up to 100 rounds of 20 ms, then asserts done
        // one last time.
        repeat(100) { if (!done()) { Thread.sleep(20); idle() } }
        assertTrue(done())
    }

    /**
     * The toolbar's navigation (up) button is its first ImageButton child.
     */
    private fun navigateUp(bar: Toolbar) =
        (0 until bar.childCount).map { bar.getChildAt(it) }.first { it is ImageButton }.performClick()

    /**
     * Share opens a chooser; the shared text is EXTRA_TEXT of the intent wrapped inside it.
     */
    private fun sharedText(): String? {
        val chooser = nextStarted()!!
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        return chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)
    }

    @Test
    fun subscriberSkipsThePaywallFromSplashAndOnboarding() {
        billingReady()
        subscribe()
        start(SplashActivity::class.java)
        // For a subscriber, the splash opens MainActivity directly instead of the paywall.
        idle(5_500)
        assertOpens(main)

        val onboarding = start(OnBoardingActivity::class.java)
        // Three continue clicks go through the three pages; the last one clears Pref.isFirst and,
        // for a subscriber, opens MainActivity.
        repeat(3) { onboarding.findViewById<View>(R.id.btnContinue)!!.performClick(); idle() }
        assertFalse(Pref.isFirst)
        assertOpens(main)
    }

    @Test
    fun paywallListsPricedProductsContinueBuysTheTappedOneAndTheOtherWaysOpenNextScreen() {
        val paywall = paywall()
        val rows = paywall.findViewById<RecyclerView>(R.id.rvProductItems)!!
        assertEquals(3, rows.adapter!!.itemCount)
        for (i in 0 until 3) {
            val row = rows.findViewHolderForAdapterPosition(i)!!.itemView
            assertTrue(row.findViewById<TextView>(R.id.tvProductPrice)!!.text.isNotEmpty())
            // Only the first product starts selected.
            assertEquals(i == 0, row.isSelected)
        }
        rows.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        idle()
        // Tapping the second row moves the selection to it alone.
        assertEquals(listOf(false, true, false), (0 until 3).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.isSelected })

        val seconds = paywall.findViewById<TextView>(R.id.tvSecond)!!.text.toString()
        Thread.sleep(1_000) // it counts to midnight on the wall clock
        idle(1_000)
        assertNotEquals("the countdown runs", seconds, paywall.findViewById<TextView>(R.id.tvSecond)!!.text.toString())

        // Clears the log, so the check below sees only this purchase flow's messages.
        ShadowLog.clear()
        paywall.findViewById<View>(R.id.btnContinue)!!.performClick()
        idle()
        // Continue starts a purchase of the tapped product, antiquesnap_yearly at row 1; the flow
        // reports it cancelled by the user.
        assertEquals(listOf("Purchase flow for antiquesnap_yearly: cancelled by the user"), ShadowLog.getLogsForTag("BillingClient").map { it.msg })
        assertFalse("cancelled: the paywall stays", paywall.isFinishing)
        assertNull(nextStarted())
        assertFalse(BillingPref.isPremium)
        paywall.findViewById<View>(R.id.tvContinueDes)!!.performClick()
        assertOpens(main)
        // Back on a new paywall also opens MainActivity.
        paywall().onBackPressed()
        assertOpens(main)
    }

    @Test
    fun paywallLinksAndShareOpenTheAppsPages() {
        val paywall = paywall()
        val store = "https://play.google.com/store/apps/details?id=" + app.packageName
        // Privacy and terms both open the app's store page as ACTION_VIEW.
        for (id in listOf(R.id.tvPrivacy, R.id.tvTermOfUse)) {
            paywall.findViewById<View>(id)!!.performClick()
            val page = nextStarted()!!
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals(store, page.dataString)
        }
        paywall.findViewById<Toolbar>(R.id.toolBar)!!.menu.performIdentifierAction(R.id.action_share, 0)
        assertEquals(store, sharedText())
    }

    @Test
    fun paywallWithNoProductMovesOnAtOnce() {
        // Started before billing answers: the product list is still empty.
        val paywall = start(SubscriptionActivity::class.java, SubscriptionActivity.createIntent(app, main))
        // With no products, the paywall finishes and goes straight to MainActivity.
        assertTrue(paywall.isFinishing)
        assertOpens(main)
    }

    @Test
    fun testGrantedPurchaseSubscribesHidesPremiumAndLiftsFreeTries() {
        // Sets the used tries to FREE_TRIES, so the next take is past the limit.
        Pref.freeTrialTimes = CameraActivity.FREE_TRIES
        fun takeAtLastTry(): Intent? {
            // Only created: the CameraView opens the camera on resume, which Robolectric lacks.
            Robolectric.buildActivity(CameraActivity::class.java).create().get().findViewById<View>(R.id.btnTake)!!.performClick()
            return nextStarted()
        }
        val paywall = paywall()
        assertFalse(BillingPref.isPremium)
        // Before subscribing, the take button opens the paywall.
        assertEquals(SubscriptionActivity::class.java.name, takeAtLastTry()!!.component!!.className)
        subscribe()
        assertTrue(BillingPref.isPremium)
        // The purchase closes the open paywall, and it opens MainActivity.
        assertTrue("a purchase closes the paywall", paywall.isFinishing)
        assertOpens(main)

        val home = start(MainActivity::class.java) as FragmentActivity
        val homeView = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView()
        // A subscriber's home toolbar hides the premium item.
        assertFalse(homeView.findViewById<Toolbar>(R.id.toolbar)!!.menu.findItem(R.id.itemPremium).isVisible)
        // Once subscribed, the same take at the limit no longer starts the paywall.
        assertNull("no free-try limit once subscribed", takeAtLastTry())
    }

    /**
     * The h900dp qualifier gives a tall enough screen for all six language rows to be laid out, so
     * each has a view holder.
     */
    @Test
    @Config(qualifiers = "h900dp")
    fun applyingALanguageOnFirstRunOpensOnboardingInThatLocale() {
        assertTrue(Pref.isFirst)
        val language = start(LanguageActivity::class.java)
        val toolbar = language.findViewById<Toolbar>(R.id.toolbar)!!
        // On first run the language screen has no back arrow.
        assertNull("no back arrow unless opened from settings", toolbar.navigationIcon)
        val rows = language.findViewById<RecyclerView>(R.id.rvLanguage)!!
        assertEquals(6, rows.adapter!!.itemCount)
        // Whether each row's check mark is shown, in row order.
        fun checked() = (0 until 6).map { rows.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<View>(R.id.ivCheck)!!.isShown }
        assertNotNull(rows.findViewHolderForAdapterPosition(5)!!.itemView.findViewById<ImageView>(R.id.ivFlag)!!.drawable)
        // The first row starts checked.
        assertEquals(0, checked().indexOf(true))
        rows.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        // Waits until only the tapped row is checked, because the list update runs off the main
        // thread.
        waitFor { checked() == listOf(false, false, true, false, false, false) }

        language.findViewById<View>(R.id.btnApply)!!.performClick()
        // On first run, Apply opens onboarding.
        assertOpens(OnBoardingActivity::class.java.name)
        // Row 2 is Spanish. It is stored in Pref, in LocaleHelper's preferences and as the JVM
        // default, and applied to the app's resources and to each new activity.
        assertEquals("es", Pref.currentLanguage)
        assertEquals("es", app.getSharedPreferences(LocaleHelper::class.java.name, 0).getString("Locale.Helper.Selected.Language", null))
        assertEquals("es", Locale.getDefault().language)
        assertEquals("es", app.applicationContext.resources.configuration.locales[0].language)
        assertEquals("es", start(OnBoardingActivity::class.java).resources.configuration.locales[0].language)
    }

    @Test
    fun aScreenWhoseLocaleChangedWhileAwayIsRecreated() {
        // Not the first run, so Apply opens MainActivity.
        Pref.isFirst = false
        // The controller keeps the settings screen, so it can be paused while the language changes
        // and then resumed.
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup()
        val before = settings.get()
        settings.pause()
        val language = start(LanguageActivity::class.java)
        language.findViewById<RecyclerView>(R.id.rvLanguage)!!.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        language.findViewById<View>(R.id.btnApply)!!.performClick()
        assertOpens(main)
        settings.resume()
        idle()
        // On resume the screen sees the new locale and is recreated, so get() now returns a
        // different activity, in French (row 3).
        assertNotEquals(before, settings.get())
        assertEquals("fr", settings.get().resources.configuration.locales[0].language)
    }

    @Test
    fun frenchFromSettingsRebuildsTheHomeScreenInFrenchWithWorkingTabs() {
        Pref.isFirst = false
        // Built through a controller so the home screen can be paused and resumed around the
        // language change.
        val home = Robolectric.buildActivity(MainActivity::class.java).setup()
        val before = home.get()
        before.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView()
            .findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.itemSetting, 0)
        home.pause()
        start(nextStarted()!!).findViewById<View>(R.id.btnLanguage)!!.performClick()
        val language = start(nextStarted()!!)
        language.findViewById<RecyclerView>(R.id.rvLanguage)!!.findViewHolderForAdapterPosition(3)!!.itemView.performClick()
        language.findViewById<View>(R.id.btnApply)!!.performClick()
        // Apply starts a new MainActivity, while the paused one is recreated on resume.
        val opened = start(nextStarted()!!) as MainActivity
        home.resume()
        idle()
        assertNotEquals("the home screen left behind is rebuilt", before, home.get())
        // Collects the text of every TextView below v, depth first.
        fun texts(v: View): List<String> = if (v is ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        // Both the new home screen and the recreated one must show French text and working tabs.
        for (main in listOf(opened, home.get())) {
            assertTrue("Identifier" in texts(main.findViewById(R.id.viewPager)!!))
            main.findViewById<View>(R.id.itemCollection)!!.performClick()
            idle()
            val tab = main.supportFragmentManager.fragments.filterIsInstance<CollectionPagerFragment>().single()
            // The collection tab holds both pages, the collection and the snap history.
            assertEquals(setOf(CollectionFragment::class.java, SnapHistoryFragment::class.java), tab.childFragmentManager.fragments.map { it.javaClass }.toSet())
            tab.requireView().findViewById<View>(R.id.btnSnap)!!.performClick()
            // The snap button switches the pager to page 1.
            assertEquals(1, tab.requireView().findViewById<ViewPager2>(R.id.viewPager)!!.currentItem)
            assertTrue("Ma collection" in texts(main.findViewById(R.id.viewPager)!!))
        }
    }

    @Test
    fun onboardingPagesThenPaywall() {
        val onboarding = start(OnBoardingActivity::class.java)
        val pager = onboarding.findViewById<ViewPager2>(R.id.viewPager)!!
        val cont = onboarding.findViewById<TextView>(R.id.tvContinue)!!
        assertEquals(3, pager.adapter!!.itemCount)
        val dots = onboarding.findViewById<ViewGroup>(R.id.dotsIndicator)!!.getChildAt(0) as ViewGroup
        // The indicator's first child holds the dots, one for each page.
        assertEquals("one dot a page", 3, dots.childCount)
        val titles = listOf(R.string.on_boarding_title_1, R.string.on_boarding_title_2, R.string.on_boarding_title_3)
        for (page in 0 until 3) {
            assertEquals(page, pager.currentItem)
            // The widest dot's index is the current page.
            assertEquals("the current page's dot is the wide one", page, (0 until 3).maxBy { dots.getChildAt(it).width })
            // ViewPager2's fragment adapter tags each page fragment "f" followed by its item id,
            // which is the position here.
            val pageView = (onboarding as FragmentActivity).supportFragmentManager.findFragmentByTag("f$page")!!.requireView()
            assertEquals(onboarding.getString(titles[page]), pageView.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
            waitFor { pageView.findViewById<ImageView>(R.id.ivOnBoarding)!!.drawable != null }
            // The button reads "next" on the first two pages and "start" on the last.
            assertEquals(onboarding.getString(if (page < 2) R.string.next else R.string.start), cont.text.toString())
            onboarding.findViewById<View>(R.id.btnContinue)!!.performClick()
            // Gives the page change a second of clock time to finish.
            idle(1_000)
        }
        assertFalse(Pref.isFirst)
        val paywall = nextStarted()!!
        assertEquals(SubscriptionActivity::class.java.name, paywall.component!!.className)
        // The paywall is told, through KEY_CLASS, to open MainActivity next.
        assertEquals(main, paywall.getStringExtra("KEY_CLASS"))
    }

    @Test
    fun growUsContinueAndSkipOpenMain() {
        for (button in listOf(R.id.btnContinue, R.id.btnSkip)) {
            // Resets the first-run flag before each button, so each one is checked clearing it.
            Pref.isFirst = true
            start(GrowUsActivity::class.java).findViewById<View>(button)!!.performClick()
            idle()
            assertFalse(Pref.isFirst)
            assertOpens(main)
        }
    }

    @Test
    fun settingsFromHomeMenu() {
        val home = start(MainActivity::class.java) as FragmentActivity
        val homeView = home.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().first().requireView()
        homeView.findViewById<Toolbar>(R.id.toolbar)!!.menu.performIdentifierAction(R.id.itemSetting, 0)
        val settings = start(nextStarted()!!)
        assertTrue(settings is SettingActivity)

        settings.findViewById<View>(R.id.btnLanguage)!!.performClick()
        val language = start(nextStarted()!!)
        assertTrue(language is LanguageActivity)
        val toolbar = language.findViewById<Toolbar>(R.id.toolbar)!!
        // Opened from settings, the language screen has a back arrow, and up finishes it.
        assertNotNull(toolbar.navigationIcon)
        navigateUp(toolbar)
        assertTrue(language.isFinishing)
        settings.findViewById<View>(R.id.btnShare)!!.performClick()
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, sharedText())

        // The served Play review library takes the request; with no Play Store here it launches nothing.
        ShadowLog.clear()
        settings.findViewById<View>(R.id.btnRate)!!.performClick()
        idle()
        // The review request is logged once with the app's package name.
        assertEquals(1, ShadowLog.getLogsForTag("PlayCore").count { it.msg.endsWith("requestInAppReview (${app.packageName})") })

        // Up on settings finishes it as well.
        navigateUp(settings.findViewById(R.id.toolbar)!!)
        assertTrue(settings.isFinishing)
    }
}
