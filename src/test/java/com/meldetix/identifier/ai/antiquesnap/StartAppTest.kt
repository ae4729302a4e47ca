package com.meldetix.identifier.ai.antiquesnap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.android.billingclient.api.BillingClient
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.splash.SplashActivity
import com.talreren.billing.utils.BillingPref
import com.talreren.billing.view.SubscriptionFreeTrialActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The app's start as a device runs it: MyApplication from the manifest, the launcher activity,
 * the splash's 5 s wait on Robolectric's clock, the paywall answered unpaid by the billing
 * stand-in, its continue button, then MainActivity. Each screen is saved as a PNG in
 * target/screens (the README's start command runs this class).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartAppTest {

    private val app = RuntimeEnvironment.getApplication() as MyApplication

    @After
    fun tearDown() {
        stopKoin()
        BillingClient.resetForTest()
        BillingPref.clear()
    }

    @Test
    fun launcherOpensPaywallUnpaidThenMain() {
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, launch.component!!.className)
        val splash = start(launch)

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5_500))
        val paywallIntent = shadowOf(app).nextStartedActivity
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, paywallIntent.component!!.className)
        assertTrue(splash.isFinishing)

        val paywall = start(paywallIntent)
        val products = paywall.findViewById<RecyclerView>(R.id.rvProductItems)!!
        assertTrue("the billing stand-in's products are listed", products.adapter!!.itemCount > 0)
        assertTrue(!BillingPref.isPremium)
        paywall.findViewById<android.view.View>(R.id.btnContinue)!!.performClick()
        val mainIntent = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, mainIntent.component!!.className)

        val main = start(mainIntent)
        assertTrue(main.findViewById<android.view.View>(R.id.bottomNav)!!.isShown)
    }

    private fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        screenshot(activity)
        return activity
    }

    private fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        File(dir, activity.javaClass.simpleName + ".png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
