/*
 * These tests run the identify flow on Robolectric, from CameraActivity through LoadingActivity to
 * ResultActivity and DetailActivity, checking free tries in Pref and saved antiques in Repository
 * on the way. ShadowBackCamera and jpeg() make every shot and every gallery file the same 64x48
 * picture of COLOUR, so the server's answers are the same each time. The helpers build on one
 * another: camera() starts the screen and waits until the camera has opened, loading() starts
 * identification on a file written by picture(), and identify() waits for the result intent. Work
 * that runs on other threads is waited for by await and awaitStarted, which keep turning the main
 * looper until the app reacts.
 */
package com.meldetix.identifier.ai.antiquesnap

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.hardware.Camera
import android.media.CamcorderProfile
import android.net.Uri
import android.opengl.GLSurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.meldetix.identifier.ai.antiquesnap.data.Repository
import com.meldetix.identifier.ai.antiquesnap.data.database.LocalDataBase
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.camera.tips.TipsScreen
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.home.HomeFragment
import com.meldetix.identifier.ai.antiquesnap.ui.loading.LoadingActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.meldetix.identifier.ai.antiquesnap.ui.result.ResultActivity
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import com.otaliastudios.cameraview.CameraView
import com.otaliastudios.cameraview.controls.Flash
import com.talreren.billing.view.SubscriptionFreeTrialActivity
import com.yalantis.ucrop.UCropActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowCamcorderProfile
import org.robolectric.shadows.ShadowCamera
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayOutputStream
import java.io.File
import java.lang.reflect.Proxy
import javax.microedition.khronos.opengles.GL10

/** The device's back camera (Robolectric's gives an empty picture): its picture is a JPEG of [COLOUR]. */
@Implements(Camera::class)
class ShadowBackCamera : ShadowCamera() {
    /**
     * Stands in for Camera.takePicture: the shutter callback runs first, then the JPEG callback
     * gets freshly encoded COLOUR bytes with a null camera; the raw and postview callbacks are
     * never called.
     */
    @Implementation
    protected fun takePicture(shutter: Camera.ShutterCallback?, raw: Camera.PictureCallback?, view: Camera.PictureCallback?, jpeg: Camera.PictureCallback?) {
        shutter?.onShutter()
        jpeg?.onPictureTaken(jpeg(), null)
    }
}

/** 0x2A4F9E: the stand-in marketplace's best listing is "Blue and White Willow Pattern Porcelain Plate". */
private const val COLOUR = 0xFF2A4F9E.toInt()

/**
 * Fills a 64x48 ARGB bitmap with COLOUR and encodes it as a JPEG at quality 90, giving new bytes
 * on each call; takeButtonSavesThePictureAndStartsLoading checks the saved file for this 64 width.
 */
private fun jpeg(): ByteArray = ByteArrayOutputStream().also {
    Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(COLOUR) }.compress(Bitmap.CompressFormat.JPEG, 90, it)
}.toByteArray()

/** The camera screen, the free tries, identification, its results and the snap history. */
@Config(shadows = [ShadowBackCamera::class, PictureOfUri::class])
class IdentifyTest : AppTest() {

    // A getter, so each read asks Koin for the Repository of the context that is running now.
    private val repository get() = GlobalContext.get().get<Repository>()

    @Before
    fun device() {
        // Registers camera id 0 as back-facing, so the camera screen has a back camera to open.
        ShadowCamera.addCameraInfo(0, Camera.CameraInfo().apply { facing = Camera.CameraInfo.CAMERA_FACING_BACK })
        // Adds a QUALITY_LOW camcorder profile of 640x480 for camera 0, next to the camera info
        // above.
        ShadowCamcorderProfile.addProfile(0, CamcorderProfile.QUALITY_LOW,
            ShadowCamcorderProfile.createProfile(10, CamcorderProfile.QUALITY_LOW, 2, 2, 1000, 15, 640, 480, 3, 96000, 44100, 1))
        // Grants CAMERA up front, so the camera screen does not stop to ask for it.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
    }

    // Robolectric never renders a GLSurfaceView, so this reads its private mRenderer by reflection
    // and calls onSurfaceCreated and then onSurfaceChanged with the view's own size, as a device
    // would when the surface appears.
    private fun GLSurfaceView.showPreview() {
        val renderer = GLSurfaceView::class.java.getDeclaredField("mRenderer").apply { isAccessible = true }.get(this) as GLSurfaceView.Renderer
        // A GL10 proxy whose every method returns null, so the renderer's GL calls reach no real
        // GL context.
        val gl = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(GL10::class.java)) { _, _, _ -> null } as GL10
        renderer.onSurfaceCreated(gl, null)
        renderer.onSurfaceChanged(gl, width, height)
    }

    // Searches the view tree depth first and returns the first GLSurfaceView it finds, or null
    // when there is none.
    private fun View.glView(): GLSurfaceView? = this as? GLSurfaceView
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).glView() } }

    /** The camera screen with its preview running (the GL surface a device would give). */
    private fun camera(isValue: Boolean = false): CameraActivity {
        // Starts the screen, runs its preview surface and then blocks until CameraView reports
        // cameraOptions, which it has only once the camera has opened; isValue goes to the screen
        // as IS_VALUE_KEY.
        val camera = start(Intent(app, CameraActivity::class.java).putExtra(CameraActivity.IS_VALUE_KEY, isValue)) as CameraActivity
        camera.find<CameraView>(R.id.cameraView).glView()!!.showPreview()
        await { camera.find<CameraView>(R.id.cameraView).cameraOptions != null }
        return camera
    }

    // A missing view throws here at once, instead of failing later as a null.
    private fun <V : View> Activity.find(id: Int): V = findViewById<V>(id)!!

    // Tries up to 100 rounds; each round moves Robolectric's clock 100 ms and sleeps 50 ms of real
    // time so background threads can move on. If done never holds, the test fails after about 5 s.
    private fun await(done: () -> Boolean) {
        repeat(100) { if (done()) return; idle(100); Thread.sleep(50) }
        throw AssertionError("timed out")
    }

    // Keeps the first non-null intent from nextStarted in next, so the intent the poll found is
    // the one returned.
    private fun awaitStarted(): Intent {
        var next: Intent? = null
        await { next = nextStarted(); next != null }
        return next!!
    }

    private fun Intent.target() = component!!.className

    // Writes fresh JPEG bytes over cacheDir/picture.jpg on each call and returns the file's Uri.
    private fun picture(): Uri = Uri.fromFile(File(app.cacheDir, "picture.jpg").apply { writeBytes(jpeg()) })

    // Starts LoadingActivity the way the camera does for an ordinary shot: the URI travels as a
    // string and IS_VALUE_KEY is false.
    private fun loading(uri: Uri = picture()) = start(Intent(app, LoadingActivity::class.java)
        .putExtra(LoadingActivity.URI_KEY, uri.toString()).putExtra(LoadingActivity.IS_VALUE_KEY, false))

    /** Identifies the picture through the loading screen; the result screen's intent. */
    private fun identify(): Intent {
        // Starting the loading screen on its own is enough to begin identification, and the result
        // intent is waited for while the lookup runs off the main thread.
        val loading = loading()
        val result = awaitStarted()
        assertEquals(ResultActivity::class.java.name, result.target())
        // Gives the loading screen another 500 ms to finish after it starts the result screen.
        idle(500)
        assertTrue(loading.isFinishing)
        return result
    }

    // Reads the result list, which is stored under the result package's name, and fails the test
    // if it is absent.
    private fun Intent.antiques(): List<Antique> =
        getParcelableArrayListExtra("com.meldetix.identifier.ai.antiquesnap.ui.result", Antique::class.java)!!

    @Test
    fun identifyButtonOpensTheCameraWithTheTipsOnceAndTheFreeTries() {
        val main = start(MainActivity::class.java)
        idle(100)
        // Clicks the identify button on the single HomeFragment that MainActivity shows.
        main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()
            .requireView().findViewById<View>(R.id.btnIdentifier)!!.performClick()
        idle()
        val intent = nextStarted()!!
        assertEquals(CameraActivity::class.java.name, intent.target())
        val camera = start(intent) as CameraActivity
        assertFalse(camera.isValue)
        // Three tries are left before any identification; after three identifications
        // Pref.freeTrialTimes is 3 and the label reads 0, so the label shows 3 minus the tries
        // used.
        assertEquals("Free tries left: 3", camera.find<TextView>(R.id.tvFreeTimes).text.toString())
        val tips = camera.supportFragmentManager.fragments.filterIsInstance<TipsScreen>().single()
        tips.requireView().findViewById<View>(R.id.btnTake)!!.performClick()
        idle()
        // Closing the tips sets Pref.hasShowTips, and that flag is why the second camera screen
        // below opens without them.
        assertTrue(Pref.hasShowTips)
        assertTrue(camera.supportFragmentManager.fragments.none { it is TipsScreen })
        // Started with IS_VALUE_KEY true, and isValue reads the extra back.
        val again = start(Intent(app, CameraActivity::class.java).putExtra(CameraActivity.IS_VALUE_KEY, true)) as CameraActivity
        assertTrue(again.isValue)
        assertTrue(again.supportFragmentManager.fragments.none { it is TipsScreen })
    }

    @Test
    fun takeButtonSavesThePictureAndStartsLoading() {
        val camera = camera()
        camera.find<View>(R.id.btnTake).performClick()
        val loading = awaitStarted()
        assertEquals(LoadingActivity::class.java.name, loading.target())
        assertFalse(loading.getBooleanExtra(LoadingActivity.IS_VALUE_KEY, true))
        // The loading intent holds a file URI as a string; its path is the saved picture.
        val file = File(Uri.parse(loading.getStringExtra(LoadingActivity.URI_KEY)).path!!)
        assertEquals(camera.cacheDir, file.parentFile)
        // A width of 64 shows the saved file is the picture the camera took, not a blank one.
        assertEquals(64, file.inputStream().use { BitmapFactory.decodeStream(it) }.width)
    }

    @Test
    fun flashTogglesOnlyWithAFlashUnitOnTheBackCamera() {
        val camera = camera()
        val cameraView = camera.find<CameraView>(R.id.cameraView)
        camera.find<View>(R.id.btnFlash).performClick()
        // Without FEATURE_CAMERA_FLASH the button only shows the toast and leaves the flash OFF.
        assertEquals(app.getString(R.string.flash_is_not_available), ShadowToast.getTextOfLatestToast())
        assertEquals(Flash.OFF, cameraView.flash)
        // Once the device reports a flash unit, each click switches the flash, first ON and then
        // back OFF.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true)
        camera.find<View>(R.id.btnFlash).performClick()
        assertEquals(Flash.ON, cameraView.flash)
        camera.find<View>(R.id.btnFlash).performClick()
        assertEquals(Flash.OFF, cameraView.flash)
    }

    @Test
    fun galleryPickIsCroppedBeforeLoading() {
        val camera = camera()
        camera.find<View>(R.id.btnGallery).performClick()
        // The flag is set while the ACTION_GET_CONTENT pick is open and is cleared when its result
        // comes back.
        assertTrue(camera.pickInProgress)
        val pick = shadowOf(camera).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        // Answers the pick with a real file, so the cropper has a picture to read.
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture()))
        assertFalse(camera.pickInProgress)
        val crop = shadowOf(camera).nextStartedActivityForResult
        assertEquals(UCropActivity::class.java.name, crop.intent.target())
        // Runs the real UCropActivity on the crop intent and feeds its result code and data back
        // to the camera screen.
        val cropper = Robolectric.buildActivity(UCropActivity::class.java, crop.intent).setup().get()
        shadowOf(camera).receiveResult(crop.intent, shadowOf(cropper).resultCode, shadowOf(cropper).resultIntent)
        idle()
        val loading = nextStarted()!!
        assertEquals(LoadingActivity::class.java.name, loading.target())
        val cropped = Uri.parse(loading.getStringExtra(LoadingActivity.URI_KEY))
        // The cropped file is written into cacheDir with a crop_ prefix, and its non-empty path is
        // what reaches the loading screen.
        assertTrue(cropped.path!!.startsWith(camera.cacheDir.path + "/crop_"))
        assertTrue(File(cropped.path!!).length() > 0)
    }

    @Test
    fun fourthIdentificationByANonSubscriberOpensThePaywallASubscriberHasNoLimit() {
        // Each identification adds one to Pref.freeTrialTimes, so three of them take it from 0 to
        // 3 and leave no tries.
        repeat(3) { identify() }
        assertEquals(3, Pref.freeTrialTimes)
        val camera = camera()
        assertEquals("Free tries left: 0", camera.find<TextView>(R.id.tvFreeTimes).text.toString())
        camera.find<View>(R.id.btnTake).performClick()
        // At 0 tries left, the take button starts the paywall instead of the loading screen.
        idle(500)
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, nextStarted()!!.target())
        camera.find<View>(R.id.btnGallery).performClick()
        assertEquals(SubscriptionFreeTrialActivity::class.java.name, nextStarted()!!.target())
        // The gallery button also opens the paywall, and no pick starts.
        assertFalse(camera.pickInProgress)

        // After a weekly subscription is granted, taking pictures is no longer limited.
        BillingClient.grantPurchaseForTest("antique_weekly", BillingClient.ProductType.SUBS)
        idle()
        camera.find<View>(R.id.btnTake).performClick()
        assertEquals(LoadingActivity::class.java.name, awaitStarted().target())
        identify()
        // Identifications made while subscribed are not counted, so the count stays at 3.
        assertEquals(3, Pref.freeTrialTimes)
    }

    @Test
    fun identificationNamesDescribesAndSavesTheAntiquesToTheSnapHistory() {
        val antiques = identify().antiques()
        assertTrue(antiques.isNotEmpty())
        // The server logs each request; the identification sent a search-by-image request with
        // category 20081.
        assertTrue(server.requests().any { it.startsWith("POST /buy/browse/v1/item_summary/search_by_image?category_ids=20081") })
        val base = System.getProperty("antiquesnap.api.base_url")
        antiques.forEach {
            // Each listing's first image and its affiliate link point at the server's base URL
            // from the system property.
            assertEquals(base + "images/110000000003.png", it.imagesUrl!!.first())
            assertTrue(it.itemAffiliateWebUrl!!.startsWith(base))
        }
        // the model's titles are not Wikipedia pages of the stand-in: each is asked for, none has an image
        assertTrue(server.requests().any { it.startsWith("GET /w/api.php") && "Willow" in it })
        assertTrue(antiques.all { it.wikiImageUrl == null })
        // One identification counts as one try.
        assertEquals(1, Pref.freeTrialTimes)
        // The first value of the bookmark flow is the saved history; titles are compared as sets,
        // so order and duplicates do not matter.
        val history = runBlocking { repository.bookmarkedAntiquesFlow.first() }
        assertEquals(antiques.map { it.title }.toSet(), history.map { it.title }.toSet())
    }

    @Test
    fun resultScreenListsTheAntiquesAndOpensOneWithTheOthersAsSimilar() {
        val intent = identify()
        val antiques = intent.antiques()
        val result = start(intent)
        val list = result.find<RecyclerView>(R.id.rvAntiques)
        // Lets the RecyclerView lay out its rows before they are counted and clicked.
        idle(100)
        assertEquals(antiques.size, list.adapter!!.itemCount)
        assertFalse(result.find<View>(R.id.viewEmpty).isVisible)
        assertFalse(result.find<View>(R.id.btnRetake).isVisible)
        // Tapping the first row opens its detail.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        val detail = nextStarted()!!
        assertEquals(DetailActivity::class.java.name, detail.target())
        // The tapped antique travels under the detail package's ROCK_KEY and the whole list under
        // DATA_KEY.
        assertEquals(antiques[0], detail.getParcelableExtra("com.meldetix.identifier.ai.antiquesnap.ui.detail.ROCK_KEY", Antique::class.java))
        assertEquals(antiques, detail.getParcelableArrayListExtra("com.meldetix.identifier.ai.antiquesnap.ui.detail.DATA_KEY", Antique::class.java))
    }

    @Test
    fun failedLookupEndsOnTheEmptyResultWithRetake() {
        // With token requests refused, the marketplace lookup fails, yet the loading screen still
        // moves on to a result screen.
        server.refuseTokens(true)
        val intent = identify()
        assertTrue(intent.antiques().isEmpty())
        // A failed identification uses no try and saves nothing.
        assertEquals(0, Pref.freeTrialTimes)
        assertTrue(runBlocking { repository.bookmarkedAntiquesFlow.first() }.isEmpty())
        val result = start(intent)
        assertTrue(result.find<View>(R.id.viewEmpty).isVisible)
        assertTrue(result.find<View>(R.id.btnRetake).isVisible)
        // Retake only finishes the result screen.
        result.find<View>(R.id.btnRetake).performClick()
        idle()
        assertTrue(result.isFinishing)
    }

    @Test
    fun backIsIgnoredWhileScanningAndAnErrorShowsTheMessageAndClosesLoading() {
        // Dropping the Antique table makes saving the results fail, which sends the loading screen
        // down its error path.
        GlobalContext.get().get<LocalDataBase>().openHelper.writableDatabase.execSQL("DROP TABLE `Antique`")
        val loading = loading()
        // Back is ignored while the scan is still running.
        loading.onBackPressed()
        assertFalse(loading.isFinishing)
        // The error toast appears before the screen closes; the loading screen stays open until
        // more time passes.
        await { ShadowToast.getTextOfLatestToast() != null }
        assertEquals(app.getString(R.string.error), ShadowToast.getTextOfLatestToast())
        assertFalse(loading.isFinishing)
        // One more second of clock time closes the loading screen, and it starts nothing.
        idle(1000)
        assertTrue(loading.isFinishing)
        assertNull(nextStarted())
    }
}
