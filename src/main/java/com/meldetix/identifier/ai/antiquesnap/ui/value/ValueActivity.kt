/*
 * Shows one antique valuation that arrives as an intent extra: an image carousel, the title, an
 * estimated price and a price range. The view binding is built lazily by looking up each required
 * child view in turn, and it fails with the resource name of the first view that is missing.
 * onCreate reads the valuation, fills the views and observes the view model's banner state to
 * update the ad container. onStart, onStop and onDestroy pass the activity lifecycle on to the
 * carousel.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.value

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.asLiveData
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.AntiqueValuation
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ZoomOutPageTransformer
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityValueBinding
import unnamed.ImagePagerAdapter
import unnamed.PriceFormatter
import unnamed.ValueViewModel
import androidx.viewbinding.ViewBindings
import unnamed.formatAmount

class ValueActivity : BaseActivity<ActivityValueBinding>() {

    /**
     * The layout is inflated with a null parent on first access of binding. The lookups are
     * nested, so each one runs only after the previous one succeeds. Six of the found views plus
     * the root go into the binding. The other five are only checked for presence and then dropped.
     */
    override val binding by lazy<ActivityValueBinding> {
        val view = layoutInflater.inflate(R.layout.activity_value, null, false)
        // Tracks the view currently being looked up, for the error message
        var id = R.id.adsBanner
        val adsBanner = ViewBindings.findChildViewById(view, R.id.adsBanner) as FrameLayout?
        if (adsBanner != null) {
            // id is always set before its lookup, so when a lookup returns null, id still names
            // the view that failed.
            id = R.id.banner
            val banner = ViewBindings.findChildViewById(view, R.id.banner) as Banner<*, *>?
            if (banner != null) {
                id = R.id.clContent
                if (ViewBindings.findChildViewById(view, R.id.clContent) as ConstraintLayout? != null) {
                    id = R.id.clImage
                    if (ViewBindings.findChildViewById(view, R.id.clImage) as ConstraintLayout? != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            id = R.id.toolbar_title
                            if (ViewBindings.findChildViewById(view, R.id.toolbar_title) as TextView? != null) {
                                id = R.id.tvDescription
                                if (ViewBindings.findChildViewById(view, R.id.tvDescription) as TextView? != null) {
                                    id = R.id.tvEstimated
                                    val tvEstimated =
                                        ViewBindings.findChildViewById(view, R.id.tvEstimated) as TextView?
                                    if (tvEstimated != null) {
                                        id = R.id.tvPossible
                                        if (ViewBindings.findChildViewById(view, R.id.tvPossible) as TextView? != null) {
                                            id = R.id.tvRange
                                            val tvRange =
                                                ViewBindings.findChildViewById(view, R.id.tvRange) as TextView?
                                            if (tvRange != null) {
                                                id = R.id.tvTitle
                                                val tvTitle =
                                                    ViewBindings.findChildViewById(view, R.id.tvTitle) as TextView?
                                                if (tvTitle != null) {
                                                    // The root is cast to ConstraintLayout, so the
                                                    // layout's root element must be of that type or this
                                                    // cast throws.
                                                    return@lazy ActivityValueBinding(
                                                        view as ConstraintLayout,
                                                        adsBanner,
                                                        banner,
                                                        toolbar,
                                                        tvEstimated,
                                                        tvRange,
                                                        tvTitle
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // This line is reached only when a lookup returned null. For example, if tvRange is
        // absent, id holds R.id.tvRange and the message names that resource.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    private val viewModel by viewModel<ValueViewModel>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The emitted value is ignored; each emission just re-runs updateBannerVisibility on the
        // ad container. Because observe(this) is bound to the activity, LiveData delivers only
        // while the activity is at least started.
        viewModel.bannerStateFlow().asLiveData().observe(this) {
            updateBannerVisibility(binding.adsBanner)
        }
        binding.toolbar.setNavigationOnClickListener { finish() }
        // From API 33 the typed overload is used; older versions fall back to the deprecated
        // untyped call.
        val valuation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableExtra(ANTIQUE_VALUE_KEY, AntiqueValuation::class.java)
        } else {
            @Suppress("DEPRECATION")
            intent.getParcelableExtra<AntiqueValuation>(ANTIQUE_VALUE_KEY)
        }
        // If the extra is absent, nothing is bound and the views keep their layout defaults.
        if (valuation != null) {
            val images = valuation.imagesUrl
            binding.banner.setAdapter(ImagePagerAdapter(this, images))
                .addBannerLifecycleObserver(this)
                .setPageTransformer(ZoomOutPageTransformer())
                .setIndicator(CircleIndicator(this))
            binding.tvTitle.text = valuation.title
            // estimatePrice is a string. A value that does not parse, such as "abc", becomes 0.0
            // before formatting, so the text shows a formatted zero with the currency.
            binding.tvEstimated.text = getString(
                R.string.estimated_antique,
                (valuation.estimatePrice.toDoubleOrNull() ?: 0.0).formatAmount(),
                valuation.currency
            )
            // formatRange receives the raw price string rather than the parsed number, so its
            // handling of bad input is separate from the 0.0 fallback above.
            binding.tvRange.text = PriceFormatter.formatRange(this, valuation.estimatePrice, valuation.currency)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The carousel is released after super.onDestroy. Touching binding here creates it if it
        // was never accessed.
        binding.banner.destroy()
    }

    override fun onStart() {
        super.onStart()
        // The carousel is started here and stopped in onStop, so it only runs between those two
        // callbacks.
        binding.banner.start()
    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    companion object {
        /**
         * This is the key for the valuation extra. It is private, so only code inside this class
         * can refer to it.
         */
        private const val ANTIQUE_VALUE_KEY =
            "com.meldetix.identifier.ai.antiquesnap.ui.value.ANTIQUE_VALUE_KEY"
    }
}
