/*
 * Runs the capture screen. onCreate reads whether this run is a valuation, wires the camera and
 * buttons, and follows the free-try count and purchase state from CameraViewModel. A photo from
 * CameraView goes to CameraResultCallback as a bitmap and returns to onImageResult, which writes
 * it to a JPEG in the cache directory. A gallery pick returns through the same callback and is
 * cropped by uCrop. Both paths end in startLoading, which passes the file URI and isValue to
 * LoadingActivity.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.camera

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.camera.tips.TipsScreen
import com.meldetix.identifier.ai.antiquesnap.ui.loading.LoadingActivity
import com.meldetix.identifier.ai.antiquesnap.utils.Pref
import com.otaliastudios.cameraview.CameraListener
import com.otaliastudios.cameraview.PictureResult
import com.otaliastudios.cameraview.controls.Flash
import com.yalantis.ucrop.UCrop
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CameraBinding
import unnamed.CameraButtonListener
import unnamed.CameraSupport
import java.io.File
import java.io.FileOutputStream

/**
 * Takes the picture to identify or value: a CameraView preview, the take and flash buttons
 * (CameraButtonListener), a gallery pick that is cropped first, and the remaining free tries.
 * The picture is saved as a file and LoadingActivity starts with its URI.
 */
class CameraActivity : BaseActivity<CameraBinding>() {

    override val binding: CameraBinding by lazy { CameraBinding.inflate(layoutInflater) }

    private val viewModel: CameraViewModel by viewModel()

    /** True for a valuation, false for an identification (the intent's IS_VALUE_KEY). */
    @JvmField
    var isValue = false

    /** Set while the gallery is open, cleared by CameraResultCallback. */
    @JvmField
    var pickInProgress = false

    /**
     * One instance handles both captured bitmaps and gallery results.
     */
    private val resultCallback = CameraResultCallback(this)

    /**
     * Activity result launchers must be registered before the activity starts; as property
     * initializers they are registered during construction.
     */
    private val pickImageLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            resultCallback.onActivityResult(it)
        }

    private val cropLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val output = result.data?.let { UCrop.getOutput(it) }
            // A cancelled crop, or one without an output URI, leaves the user on the camera
            // screen.
            if (result.resultCode == Activity.RESULT_OK && output != null) {
                startLoading(output)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra means identification.
        isValue = intent.getBooleanExtra(IS_VALUE_KEY, false)

        with(binding) {
            // Binding CameraView to the activity lifecycle lets it open and close the camera as
            // the activity resumes and pauses.
            cameraView.setLifecycleOwner(this@CameraActivity)
            cameraView.addCameraListener(object : CameraListener() {
                override fun onPictureTaken(result: PictureResult) {
                    // toBitmap decodes in the background and delivers the bitmap to
                    // CameraResultCallback.
                    result.toBitmap { resultCallback.onBitmapCaptured(it) }
                }
            })
            btnTake.setOnClickListener(CameraButtonListener(this@CameraActivity, this, 0))
            btnFlash.setOnClickListener(CameraButtonListener(this@CameraActivity, this, 1))
            btnGallery.setOnClickListener { pickImage() }
            toolbar.setNavigationOnClickListener { finish() }
        }
        loadFlashIcon()

        // Valuations and identifications count their free tries separately.
        val remaining = if (isValue) viewModel.freeValueTimesRemaining else viewModel.freeTimesRemaining
        remaining.onEach { used ->
            val unlocked = CameraSupport.isUnlocked()
            binding.tvFreeTimes.isVisible = !unlocked
            // The emitted value is treated as tries used: with FREE_TRIES 3, one used shows 2, and
            // five used shows 0 rather than -2.
            binding.tvFreeTimes.text =
                getString(R.string.free_times_remaining, (FREE_TRIES - used).coerceAtLeast(0))
        }.launchIn(lifecycleScope)

        viewModel.hasPurchasedFlow.onEach {
            // Reruns on every purchase-state emission, so the banner follows a purchase made while
            // this screen is open.
            updateBannerVisibility(binding.adsBanner)
        }.launchIn(lifecycleScope)

        // Shown only on a fresh start, not after recreation, and only until Pref.hasShowTips is
        // set.
        if (savedInstanceState == null && !Pref.hasShowTips) {
            TipsScreen().show(supportFragmentManager, null)
        }
    }

    /** Shows the flash state on the flash button. */
    fun loadFlashIcon() {
        // Any mode other than Flash.ON, such as AUTO, shows the off icon.
        binding.btnFlash.setImageResource(
            if (binding.cameraView.flash == Flash.ON) R.drawable.ic_flash_on else R.drawable.ic_flash_off
        )
    }

    /** The same free-try check as the take button, then the gallery. */
    private fun pickImage() {
        val used = if (isValue) Pref.freeValueTrialTimes else Pref.freeTrialTimes
        // Unlocked users always pass; others pass while used is below 3, so the fourth try (used
        // equals 3) goes to startSubscriptionIfNeeded instead.
        if (!(CameraSupport.isUnlocked() || used < FREE_TRIES)) {
            startSubscriptionIfNeeded(this)
            return
        }
        // Stops a quick double tap from opening a second picker while one is open.
        if (pickInProgress) return
        pickInProgress = true
        pickImageLauncher.launch(Intent(Intent.ACTION_GET_CONTENT).setType("image/*"))
    }

    /** Crops the picked image (uCrop) into a file of this app before it is used. */
    fun startCrop(source: Uri) {
        // The timestamp gives each crop its own file in the cache directory.
        val destination = Uri.fromFile(File(cacheDir, "crop_${System.currentTimeMillis()}.jpg"))
        cropLauncher.launch(UCrop.of(source, destination).getIntent(this))
    }

    /** Saves the taken picture as a JPEG file, then starts the loading screen with it. */
    fun onImageResult(bitmap: Bitmap) {
        lifecycleScope.launch {
            // Compression runs on the IO dispatcher; the coroutine resumes on the main thread
            // before the next screen starts.
            val file = withContext(Dispatchers.IO) {
                // JPEG quality 90 out of 100.
                File(cacheDir, "snap_${System.currentTimeMillis()}.jpg").also { file ->
                    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                }
            }
            startLoading(Uri.fromFile(file))
        }
    }

    private fun startLoading(uri: Uri) {
        startActivity(Intent(this, LoadingActivity::class.java).apply {
            // The URI is sent as a string, so LoadingActivity has to parse it back.
            putExtra(LoadingActivity.URI_KEY, uri.toString())
            putExtra(LoadingActivity.IS_VALUE_KEY, isValue)
        })
    }

    companion object {
        /**
         * The package prefix keeps this extra name from clashing with others.
         */
        const val IS_VALUE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.camera.IS_VALUE_KEY"

        /** Identifications (and valuations) a user who is not subscribed may make. */
        const val FREE_TRIES = 3
    }
}
