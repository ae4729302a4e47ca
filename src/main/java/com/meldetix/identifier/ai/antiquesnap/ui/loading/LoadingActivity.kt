/*
 * Shows the chosen image as a centre-cropped preview under a scanning animation while the view
 * model identifies or values it, then forwards the results to the matching result screen. onCreate
 * reads an image URI and a mode flag from the intent, decodes the bitmap, registers observers on
 * the result, error and purchase streams, and only then encodes the bitmap and starts the request.
 * Without a URI extra nothing is loaded, observed or requested. Every outcome clears the animation
 * and finishes the activity after a short delay.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.loading

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.util.Base64
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.SearchImageRequest
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.result.ResultActivity
import com.meldetix.identifier.ai.antiquesnap.ui.value_result.ValueResultActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityLoadingBinding
import unnamed.LoadingViewModel
import unnamed.MessageUtils
import androidx.viewbinding.ViewBindings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import java.io.ByteArrayOutputStream

class LoadingActivity : BaseActivity<ActivityLoadingBinding>() {

	override val binding: ActivityLoadingBinding by lazy {
		val view = layoutInflater.inflate(R.layout.activity_loading, null, false)
		// Every required view must be present; the id of the first missing one is reported
		var missingId = R.id.adsBanner
		val adsBanner: FrameLayout? = ViewBindings.findChildViewById(view, R.id.adsBanner)
		if (adsBanner != null) {
			missingId = R.id.cardView
			val cardView: CardView? = ViewBindings.findChildViewById(view, R.id.cardView)
			if (cardView != null) {
				missingId = R.id.lens_image
				// The lens_image, llText, scanning_description and tvScanner lookups only check
				// that those views exist; they are not passed to the binding.
				if (ViewBindings.findChildViewById<ImageView>(view, R.id.lens_image) != null) {
					missingId = R.id.llText
					if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.llText) != null) {
						missingId = R.id.scanning_description
						if (ViewBindings.findChildViewById<TextView>(view, R.id.scanning_description) != null) {
							missingId = R.id.scanning_image
							val scanningImage: ImageView? = ViewBindings.findChildViewById(view, R.id.scanning_image)
							if (scanningImage != null) {
								missingId = R.id.tvScanner
								if (ViewBindings.findChildViewById<TextView>(view, R.id.tvScanner) != null) {
									return@lazy ActivityLoadingBinding(
										view as ConstraintLayout,
										adsBanner,
										cardView,
										scanningImage
									)
								}
							}
						}
					}
				}
			}
		}
		throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
	}

	private val viewModel: LoadingViewModel by viewModel()

	/**
	 * Selects valuation over identification; set once in onCreate from IS_VALUE_KEY.
	 */
	private var isValueMode = false

	companion object {
		const val URI_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.loading.URI_KEY"
		const val IS_VALUE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.loading.IS_VALUE_KEY"
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// A missing extra reads as false, so the identification path and ResultActivity are the
		// default.
		isValueMode = intent.getBooleanExtra(IS_VALUE_KEY, false)

		val uriString = intent.getStringExtra(URI_KEY)
		uriString?.let {
			val imageUri = Uri.parse(it)
			// Decodes the whole image synchronously; the same bitmap feeds the preview, the upload
			// and the view-model call.
			val bitmap = MediaStore.Images.Media.getBitmap(this.contentResolver, imageUri)
			val requestManager = Glide.with(this)
			requestManager.asDrawable()
				.load(bitmap)
				.apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
				.centerCrop()
				.into(binding.scanningImage)

			val scanAnimation = AnimationUtils.loadAnimation(this, R.anim.scanning_animation)
			binding.cardView.startAnimation(scanAnimation)

			// Identification results go to ResultActivity under a literal extra key; the list is
			// copied into an ArrayList because putParcelableArrayListExtra only accepts that type.
			viewModel.antiques.observe(this) { results ->
				loadInterstitialAd {
					binding.cardView.clearAnimation()
					val resultIntent = Intent(this, ResultActivity::class.java)
					resultIntent.putParcelableArrayListExtra(
						"com.meldetix.identifier.ai.antiquesnap.ui.result",
						ArrayList(results)
					)
					startActivity(resultIntent)
					// Finishing 500 ms after startActivity leaves this screen under the next one
					// briefly rather than closing it first.
					lifecycleScope.launch {
						delay(500)
						finish()
					}
				}
			}

			// Valuation results take the same route but go to ValueResultActivity under its
			// IMAGES_KEY.
			viewModel.valuations.observe(this) { results ->
				loadInterstitialAd {
					binding.cardView.clearAnimation()
					val resultIntent = Intent(this, ValueResultActivity::class.java)
					resultIntent.putParcelableArrayListExtra(
						ValueResultActivity.IMAGES_KEY,
						ArrayList(results)
					)
					startActivity(resultIntent)
					lifecycleScope.launch {
						delay(500)
						finish()
					}
				}
			}

			// Any emission is treated as a failure; its value is ignored, and the screen closes
			// 1000 ms after the error message.
			viewModel.statusLiveData.observe(this) {
				binding.cardView.clearAnimation()
				MessageUtils.showMessage(this, R.string.error)
				lifecycleScope.launch {
					delay(1000)
					finish()
				}
			}

			// Banner visibility is re-checked on every purchase-state change; the emitted value
			// itself is unused.
			viewModel.hasPurchasedFlow.asLiveData().observe(this) {
				hideBannerIfUnavailable(binding.adsBanner)
			}

			val outputStream = ByteArrayOutputStream()
			// Quality 100 keeps maximum JPEG detail, and NO_WRAP yields one base64 string without
			// line breaks for the request body.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
			val imageBytes = outputStream.toByteArray()
			val imageBase64 = Base64.encodeToString(imageBytes, Base64.NO_WRAP)
			val searchImage = SearchImageRequest(imageBase64)

			if (isValueMode) {
				viewModel.valuationImage(searchImage, bitmap)
			} else {
				viewModel.identifierImage(searchImage, bitmap)
			}
		}
	}

	override fun onBackPressed() {
		// Do nothing
	}

	override fun onDestroy() {
		super.onDestroy()
		// Covers exits that bypass the observers, such as the system destroying the activity
		// mid-scan.
		binding.cardView.clearAnimation()
	}

}
