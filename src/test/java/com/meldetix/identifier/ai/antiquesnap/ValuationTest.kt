/*
 * Runs the valuation flow end to end under Robolectric. value() writes a one-colour JPEG, starts
 * LoadingActivity in value mode and polls until that activity starts the next screen. Each test
 * then opens that intent itself, or starts the camera or detail screen directly, and checks what
 * it shows. The shared state is Pref.freeValueTrialTimes: three counted valuations use up the free
 * tries, after which both camera buttons open the paywall. A subscriber granted through
 * BillingClient.grantPurchaseForTest, or a failed lookup, leaves that count unchanged.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import com.meldetix.identifier.ai.antiquesnap.ui.loading.LoadingActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.value.ValueActivity
import com.meldetix.identifier.ai.antiquesnap.ui.value_result.ValueResultActivity
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import com.talreren.billing.view.SubscriptionFreeTrialActivity
import com.youth.banner.Banner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import unnamed.PriceFormatter
import unnamed.formatAmount
import java.io.File

/** Valuing a picture from the marketplace's listings, the value results and screen, the free tries. */
@Config(shadows = [PictureOfUri::class])
class ValuationTest : AppTest() {

    /**
     * This exact ARGB value is what value() sends by default, so every test expecting the willow
     * plate first depends on it.
     */
    private val willow = 0xFF2A4F9E.toInt() // the colour of "Blue and White Willow Pattern Porcelain Plate" (65.00 USD)

    /** Values a JPEG filled with [colour] through LoadingActivity, as the camera starts it; answers the next screen's intent. */
    private fun value(colour: Int = willow): Intent {
        // Every call overwrites the same cache file, so a valuation always sends only the latest
        // picture.
        val file = File(app.cacheDir, "snap.jpg")
        Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).apply { eraseColor(colour) }
            .compress(Bitmap.CompressFormat.JPEG, 90, file.outputStream())
        start(Intent(app, LoadingActivity::class.java).putExtra(LoadingActivity.URI_KEY, Uri.fromFile(file).toString())
            .putExtra(LoadingActivity.IS_VALUE_KEY, true))
        // At most 200 rounds, each sleeping 20 ms of real time (about 4 s in all), so the
        // background request can finish between idles before the test gives up.
        repeat(200) { // the marketplace is asked on the io dispatcher
            idle(100)
            // Returns the first intent started; it is never launched here, so callers choose
            // whether to open it.
            nextStarted()?.let { return it }
            Thread.sleep(20)
        }
        throw AssertionError("nothing opened")
    }

    /**
     * The component is read with !!, so this throws on an implicit intent such as the gallery's
     * ACTION_GET_CONTENT.
     */
    private fun Intent.target() = component!!.className
    /**
     * Throws when the extra is absent, so a screen opened without results fails here rather than
     * later.
     */
    private fun Intent.valuations() = getParcelableArrayListExtra<AntiqueValuation>(ValueResultActivity.IMAGES_KEY)!!
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()
    /**
     * Opens the camera in value mode directly, without going through the home screen.
     */
    private fun valueCamera() = start(CameraActivity::class.java, Intent().putExtra(CameraActivity.IS_VALUE_KEY, true))

    @Test
    fun fourthValuationByNonSubscriberOpensThePaywall() {
        // Each of the three valuations must reach the results screen and use one free try.
        repeat(3) { assertEquals(ValueResultActivity::class.java.name, value().target()) }
        assertEquals(3, Pref.freeValueTrialTimes)
        assertEquals(0, Pref.freeTrialTimes) // identification keeps its own count
        // single() fails unless the home screen hosts exactly one HomeFragment.
        val home = start(MainActivity::class.java).also { idle(100) }.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
        home.requireView().findViewById<View>(R.id.btnValuation)!!.performClick()
        val camera = start(nextStarted()!!) // CameraActivity, IS_VALUE_KEY true
        // With three tries counted, the camera reports none left.
        assertEquals(app.getString(R.string.free_times_remaining, 0), camera.text(R.id.tvFreeTimes))
        camera.findViewById<View>(R.id.btnTake)!!.performClick()
        // Taking a photo and choosing from the gallery are both gated, so each opens the paywall.
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, nextStarted()!!.target())
        camera.findViewById<View>(R.id.btnGallery)!!.performClick()
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, nextStarted()!!.target())
    }

    @Test
    fun subscriberValuesWithoutLimit() {
        // Runs the callbacks the stub posted, so the app's client is connected and registered
        // before the purchase is granted.
        idle()
        // The stub posts this purchase to every client's listener, and the next idle() delivers
        // it.
        BillingClient.grantPurchaseForTest("antiquesnap_yearly", BillingClient.ProductType.SUBS)
        idle()
        value()
        assertEquals(0, Pref.freeValueTrialTimes) // a subscriber's valuation is not counted
        // The counter is pushed to the limit to show that a subscriber is not gated by it.
        Pref.freeValueTrialTimes = 3 // tries used up before subscribing
        val camera = valueCamera()
        assertFalse(camera.findViewById<View>(R.id.tvFreeTimes)!!.isVisible)
        camera.findViewById<View>(R.id.btnGallery)!!.performClick()
        // The gallery opens the system picker instead of the paywall.
        assertEquals(Intent.ACTION_GET_CONTENT, nextStarted()!!.action)
    }

    @Test
    fun valuationListsTheMarketplaceListingsAndTapOpensTheValueScreen() {
        val results = value()
        val valuations = results.valuations()
        val base = System.getProperty("antiquesnap.api.base_url")
        // Checks the first listing's id, price string and image URL exactly, which ties the willow
        // colour to item 110000000003.
        assertEquals(12, valuations.size) // the antiques of the catalogue, nearest colour first
        assertEquals(
            AntiqueValuation("v1|110000000003|0", "Blue and White Willow Pattern Porcelain Plate", "65.00", "USD",
                listOf("${base}images/110000000003.png")),
            valuations[0]
        )
        // One successful valuation counts once.
        assertEquals(1, Pref.freeValueTrialTimes)
        val screen = start(results)
        assertFalse(screen.findViewById<View>(R.id.viewEmpty)!!.isVisible)
        assertFalse(screen.findViewById<View>(R.id.btnRetake)!!.isVisible)
        val list = screen.findViewById<RecyclerView>(R.id.rvAntiques)!!
        assertEquals(12, list.adapter!!.itemCount)
        // Lets the RecyclerView lay out so that the holder at position 0 exists.
        idle(100)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals(valuations[0].title, row.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        // "65.00" shows as "65 USD" because trailing zero decimals are dropped.
        assertEquals("65 USD", row.findViewById<TextView>(R.id.tvPrice)!!.text.toString())
        row.performClick()
        val detail = nextStarted()!!
        assertEquals(ValueActivity::class.java.name, detail.target())
        // The parcel is read back under ValueActivity's key, written out as a literal string.
        assertEquals(valuations[0], detail.getParcelableExtra("com.meldetix.identifier.ai.antiquesnap.ui.value.ANTIQUE_VALUE_KEY"))
    }

    @Test
    fun valueScreenShowsTitlePriceRangeAndImages() {
        val valuation = AntiqueValuation("v1|110000000001|0", "Victorian Mahogany Grandfather Clock, c.1880", "1450.00", "GBP",
            listOf("${System.getProperty("antiquesnap.api.base_url")}images/110000000001.png", "${System.getProperty("antiquesnap.api.base_url")}images/110000000010.png"))
        val screen = start(ValueActivity::class.java, Intent().putExtra("com.meldetix.identifier.ai.antiquesnap.ui.value.ANTIQUE_VALUE_KEY", valuation))
        assertEquals(valuation.title, screen.text(R.id.tvTitle))
        // The valuation carries one amount, so the estimate and the range show the same text.
        // "1450.00" gains grouping and loses its zero decimals.
        assertEquals("1,450 GBP", screen.text(R.id.tvEstimated))
        assertEquals("1,450 GBP", screen.text(R.id.tvRange))
        // Two image URLs give two banner items.
        assertEquals(2, screen.findViewById<Banner<*, *>>(R.id.banner)!!.realCount)
    }

    @Test
    fun amountAndRangeFormatting() {
        assertEquals("1,234.57", 1234.567.formatAmount()) // locale grouping, at most two decimals
        // A value in exponent notation is expanded and grouped, so 3.08E7 reads 30,800,000.
        assertEquals("30,800,000", "3.08E7".toDouble().formatAmount())
        // "65.50" loses only its trailing zero and reads 65.5.
        assertEquals("65.5 USD", PriceFormatter.formatRange(app, "65.50", "USD"))
        assertEquals("0 EUR", PriceFormatter.formatRange(app, "n/a", "EUR")) // a price that is no number reads 0, as the estimate does
    }

    @Test
    fun failedValuationOpensTheEmptyValueResultsAndRetakeGoesBack() {
        server.refuseTokens(true) // no token: the marketplace answers 401 and the refresh fails
        val results = value()
        // A failed lookup still opens the results screen, only with an empty list.
        assertEquals(ValueResultActivity::class.java.name, results.target())
        assertTrue(results.valuations().isEmpty())
        assertEquals(0, Pref.freeValueTrialTimes) // a failure is not counted
        val screen = start(results)
        assertTrue(screen.findViewById<View>(R.id.viewEmpty)!!.isVisible)
        val retake = screen.findViewById<View>(R.id.btnRetake)!!
        assertTrue(retake.isVisible)
        retake.performClick()
        assertTrue(screen.isFinishing) // back to the camera under it
    }
}
