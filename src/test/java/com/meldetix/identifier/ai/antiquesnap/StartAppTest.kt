/*
 * The test follows the launch path one screen at a time: each activity is started from the intent
 * the one before it started, read through nextStarted, and is screenshotted as it opens.
 * Robolectric's clock only moves when idle is called, so waits take no real time.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.splash.SplashActivity
import com.talreren.billing.utils.BillingPref
import com.talreren.billing.view.SubscriptionFreeTrialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * The app's start as a device runs it: MyApplication from the manifest, the launcher activity,
 * the splash's 5 s wait on Robolectric's clock, the paywall, whose continue button buys nothing
 * (the billing stand-in answers unpaid), its "Continue with limited version", then MainActivity.
 * Each screen is saved as a PNG in target/screens (the README's start command runs this class).
 */
class StartAppTest : AppTest() {

    @Test
    fun launcherOpensPaywallUnpaidThenMain() {
        // The launch intent comes from the manifest's launcher entry.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = start(launch).also(::screenshot)

        // 5.5 s of clock time, just past the splash's wait.
        idle(5_500)
        val paywallIntent = nextStarted()!!
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, paywallIntent.component!!.className)
        assertTrue(splash.isFinishing)

        val paywall = start(paywallIntent).also(::screenshot)
        val products = paywall.findViewById<RecyclerView>(R.id.rvProductItems)!!
        // The paywall has received its products from billing.
        assertTrue("the billing stand-in's products are listed", products.adapter!!.itemCount > 0)
        assertFalse(BillingPref.isPremium)
        paywall.findViewById<View>(R.id.btnContinue)!!.performClick()
        // Two seconds after the continue click, the paywall is still open because nothing was
        // bought.
        idle(2_000)
        assertFalse(paywall.isFinishing)
        // The "continue with limited version" link starts MainActivity even though the user is not
        // premium.
        paywall.findViewById<View>(R.id.tvContinueDes)!!.performClick()
        val mainIntent = nextStarted()!!
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        val main = start(mainIntent).also(::screenshot)
        // isShown is true only if the bottom navigation and all its parents are visible.
        assertTrue(main.findViewById<View>(R.id.bottomNav)!!.isShown)
    }
}
