/*
 * Gives each Robolectric test the running MyApplication, a local HTTP server, helpers for the
 * looper and for activities, and a screenshot writer. Tests start a screen with start, run posted
 * work with idle, and check navigation through nextStarted without launching the target. Static
 * state outlives each test, so resetProcessState clears it after every test, before the next
 * MyApplication starts Koin.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import com.android.billingclient.api.BillingClient
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import com.talreren.billing.utils.BillingPref
import com.talreren.billing.utils.BillingUtils
import org.junit.After
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer
import unnamed.AppOpenAdManager
import unnamed.InterstitialAdManager
import java.io.File
import java.time.Duration

/**
 * Base of the app's Robolectric tests: MyApplication comes from the manifest and starts Koin with
 * AppModules; what outlives one test's Application (Koin's context, Kotpref's objects, the billing
 * stand-in's and BillingUtils' purchases, the ad managers) is reset after each.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
abstract class AppTest {

    /**
     * Robolectric builds a fresh Application for every test from the manifest; the cast fails if
     * the manifest names another class.
     */
    protected val app = RuntimeEnvironment.getApplication() as MyApplication

    /** The stand-in marketplace and Wikipedia server (stubs/standin) on a free loopback port; ApiConfig's hosts point at it. */
    protected val server: StandInServer = StandInServer.start()

    @After
    fun resetProcessState() {
        server.stop()
        // Koin's global context is static; stopping it lets the next test's MyApplication call
        // startKoin without meeting an already started context.
        stopKoin()
        BillingClient.resetForTest()
        BillingPref.clear()
        Pref.clear()
        InterstitialAdManager.instance = null
        AppOpenAdManager.instance = null
        // purchases is a private field of BillingUtils, so it is emptied by reflection on
        // BillingUtils.instance; if that field is renamed, getDeclaredField throws and every
        // test's teardown fails.
        BillingUtils::class.java.getDeclaredField("purchases").apply { isAccessible = true }
            .let { (it.get(BillingUtils.instance) as MutableList<*>).clear() }
    }

    /** Runs the main looper's due tasks, or those due within [millis] on Robolectric's clock. */
    protected fun idle(millis: Long = 0) {
        // With 0 only tasks already due run; a larger value moves the clock on, so idle(100) also
        // runs work posted with a 100 ms delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))
    }

    /** The next activity the app started, or null. */
    protected fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

    /** Creates, starts and resumes the activity that [intent] names, as the system would. */
    protected fun start(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        idle()
        return activity
    }

    /**
     * setClass replaces whatever component the intent had, so any intent passed in is started as
     * type, and the result is cast back to A.
     */
    protected fun <A : Activity> start(type: Class<A>, intent: Intent = Intent(app, type)): A =
        type.cast(start(intent.setClass(app, type)))!!

    /** Saves the activity's window as target/screens/<name>.png. */
    protected fun screenshot(activity: Activity) {
        val root = activity.window.decorView
        // Bitmap.createBitmap throws on a zero width or height, so a window that is not laid out
        // still yields a 1 by 1 image.
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val dir = File(System.getProperty("screens.dir", "target/screens")).apply { mkdirs() }
        File(dir, activity.javaClass.simpleName + ".png").outputStream().use {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
        }
    }
}
