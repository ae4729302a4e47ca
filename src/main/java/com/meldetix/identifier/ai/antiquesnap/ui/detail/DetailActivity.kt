/*
 * Shows the details of one antique passed in an intent made by createIntent, which carries a
 * parcelable antique and a list of antiques. onCreate reads the antique and fills the image
 * banner, the text views and the information list. It then reads the list, drops the shown
 * antique's id and gives the rest to the similar-antiques adapter. Tapping a similar antique shows
 * an interstitial ad, then opens another detail screen with the same full list. The premium flow
 * from the view model toggles the upgrade row and ad containers, and the banner is started,
 * stopped and destroyed with the activity's lifecycle.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.detail

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.extensions.requestInAppReview
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.talreren.ads.AdsManager
import com.youth.banner.Banner
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.transformer.ZoomOutPageTransformer
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityDetailBinding
import unnamed.AntiqueAdapter
import unnamed.DetailViewModel
import unnamed.ImageBannerAdapter
import unnamed.InformationAdapter
import unnamed.InformationItem
import unnamed.MenuItemClickListener
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBindings
import unnamed.ViewUpdateInformationBinding
import unnamed.formatPrice

/**
 * The binding property at the end overrides the base class's binding, so every binding read in
 * this class goes through that lazy lookup.
 */
class DetailActivity : BaseActivity<ActivityDetailBinding>() {

    companion object Launcher {
        /**
         * createIntent writes the extras with these same constants and onCreate reads them back,
         * so the strings only have to match each other.
         */
        private const val ANTIQUE_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.detail.ROCK_KEY"
        private const val DATA_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.detail.DATA_KEY"

        /**
         * Antique must be Parcelable for both extras; the antique is stored on its own and also
         * usually sits inside data.
         */
        fun createIntent(context: Context?, antique: Antique, data: List<Antique>): Intent =
            Intent(context, DetailActivity::class.java).apply {
                putExtra(ANTIQUE_KEY, antique)
                // The extra API accepts only an ArrayList, so the list is copied into one; later
                // changes to the caller's list are not seen by the intent.
                putParcelableArrayListExtra(DATA_KEY, ArrayList(data))
            }

        /** The same intent as [createIntent]. */
        fun launcher(context: Context?, antique: Antique, data: List<Antique>): Intent =
            createIntent(context, antique, data)

        /** This companion, for Java callers that read DetailActivity.launcher. */
        @JvmField
        val launcher: Launcher = this
    }

    /**
     * Koin resolves this lazily on first access.
     */
    private val viewModel: DetailViewModel by viewModel()

    /**
     * This is set once in onCreate and stays null when the intent has no antique extra.
     */
    private var shownAntique: Antique? = null
    /**
     * This keeps the full unfiltered list, including the shown antique, so a tap on a similar item
     * can pass the whole list on; the next screen filters again against its own antique's id.
     */
    private var similarAntiques: ArrayList<Antique>? = null

    /** The antique shown, or null when the intent carried none. */
    val antique: Antique? get() = shownAntique

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestInAppReview(null)
        // The premium flow is observed as LiveData bound to this activity, and every emission
        // recomputes the upgrade row and both ad containers; a premium user never sees the upgrade
        // row.
        viewModel.isPremium.asLiveData().observe(this, { isPremium ->
            binding.viewUpdateInformation.root?.isVisible = !isPremium
            binding.adsBanner?.updateBannerVisibility()
            // nativeManager is lateinit; reading it fails fast when the ads framework is not set up
            AdsManager.instance.nativeManager
            // This condition reads only AdsManager state, but it is re-evaluated on each premium
            // emission.
            binding.adsNative?.isVisible = AdsManager.instance.canShowAds()
                    && AdsManager.instance.entitlements.nativeEnabled
        })
        binding.toolbar?.run {
            setNavigationOnClickListener {
                // Back presses go through the dispatcher, so any registered back callbacks run
                // before the default finish.
                onBackPressedDispatcher.onBackPressed()
            }
            setOnMenuItemClickListener(MenuItemClickListener(this@DetailActivity, 4))
        }

        binding.banner.run {
            addBannerLifecycleObserver(this@DetailActivity)
                .setPageTransformer(ZoomOutPageTransformer())
                .setIndicator(CircleIndicator(this@DetailActivity))
        }.also {
            // From API 33 the typed overload is used; older versions fall back to the untyped
            // call.
            shownAntique = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra(ANTIQUE_KEY, Antique::class.java)
            } else {
                intent.getParcelableExtra(ANTIQUE_KEY)
            }
            // Without an antique, every view keeps its layout default and the information list
            // stays empty.
            shownAntique?.let { antique ->
                binding.run {
                    it.adapter = ImageBannerAdapter(this@DetailActivity, antique.imagesUrl)
                    tvTitle.text = antique.title
                    tvDescription.text = antique.description
                    // These are six rows in a fixed order; this first use of the lazy adapter
                    // creates it before the RecyclerView is attached.
                    informationAdapter.setItems(
                        listOf(
                            InformationItem(getString(R.string.category), antique.category),
                            InformationItem(getString(R.string.origin), antique.origin),
                            InformationItem(getString(R.string.year), antique.year),
                            InformationItem(getString(R.string.material), antique.material),
                            InformationItem(getString(R.string.condition), antique.condition),
                            InformationItem(getString(R.string.rarity), antique.rarity)
                        )
                    )
                    // estimatePrice is a string parsed to a double, and anything unparsable
                    // becomes 0.0; for example "1250.5" formats 1250.5 and "abc" formats 0.0, with
                    // the currency as the second format argument.
                    tvPrice.text = getString(
                        R.string.estimated_antique,
                        (antique.value.estimatePrice.toDoubleOrNull() ?: 0.0).formatPrice(), antique.value.currency
                    )
                    tvHeight.text = getString(R.string.height, "${antique.dimension.height}")
                    tvWidth.text = getString(R.string.width, "${antique.dimension.width}")
                    tvWeight.text = getString(R.string.weight, "${antique.dimension.weight}")

                    tvHistoricalSignificance.text = antique.historicalSignificance
                    // isBlank is true for an empty or whitespace-only string, so text such as "  "
                    // is still set but its section is hidden.
                    clUsage.isVisible = !antique.historicalSignificance.isBlank()

                    tvAuctionHistory.text = antique.auctionHistory
                    // The auction history text decides whether clPlacement is visible.
                    clPlacement.isVisible = !antique.auctionHistory.isBlank()

                    tvRestoration.text = antique.restorationHistory
                    clRestoration.isVisible = !antique.restorationHistory.isBlank()
                }
            }
        }
        // Runs after the banner block on purpose: `shownAntique` must already be read for the id filter
        // below.
        similarAntiques = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            intent.getParcelableArrayListExtra(DATA_KEY, Antique::class.java)
        } else {
            intent.getParcelableArrayListExtra<Antique>(DATA_KEY)
        })?.also { data ->
            // The list without the entry whose id equals the shown antique's id; the section shows
            // only when something is left.
            val similar = data.filter { it.id != shownAntique?.id }
            binding.clSimilarAntiques.isVisible = similar.isNotEmpty()
            similarAdapter.submitList(similar)
        }

        // The information adapter already holds its rows, so they appear at the first layout after
        // it is attached here.
        binding.rvCharacteristics?.also {
            it.layoutManager = LinearLayoutManager(this@DetailActivity)
            it.adapter = informationAdapter
            // If bg_decoration cannot be resolved, the divider keeps DividerItemDecoration's
            // default drawable taken from the theme's list divider.
            it.addItemDecoration(DividerItemDecoration(this, LinearLayoutManager.VERTICAL).also { divider ->
                ContextCompat.getDrawable(this, R.drawable.bg_decoration)?.let { drawable ->
                    divider.setDrawable(drawable)
                }
            })
        }

        // When the data extra was present, the lazy adapter was already created by submitList
        // above; otherwise it is created here, empty.
        binding.rvSimilarAntiques?.adapter = similarAdapter

        binding.btnAddToCollection?.setOnClickListener(DetailClickListener(this, 1))

        binding.viewUpdateInformation.root?.setOnClickListener(DetailClickListener(this, 2))

        binding.btnCamera?.setOnClickListener(DetailClickListener(this, 3))

        // Makes sure the view model is created
        viewModel
    }

    override fun onDestroy() {
        super.onDestroy()
        // binding is lazy, so this returns the same instance built during creation rather than
        // inflating a new layout.
        binding.banner.destroy()
    }

    override fun onStart() {
        super.onStart()
        // start and stop are paired with onStart and onStop, so the banner runs only while the
        // screen is visible.
        binding.banner.start()

    }

    override fun onStop() {
        super.onStop()
        binding.banner.stop()
    }

    private val informationAdapter: InformationAdapter by lazy { InformationAdapter() }

    /**
     * Each click waits for the interstitial callback before opening the next detail screen, and
     * the current screen is not finished, so detail screens stack up.
     */
    private val similarAdapter: AntiqueAdapter by lazy {
        AntiqueAdapter({ antique ->
            loadInterstitialAd {
                // Here this is the activity; if the list was never read, an empty list is passed
                // and the next screen hides its similar section.
                startActivity(createIntent(this, antique, similarAntiques ?: listOf()))
            }
        }, false)
    }

    /**
     * This is built once on first access, and each required lookup throws with the resource name,
     * so a layout missing any id fails right there instead of with a later null.
     */
    override val binding: ActivityDetailBinding by lazy {
        // With no parent, the root's layout_ attributes from the XML get no LayoutParams.
        val root = layoutInflater.inflate(R.layout.activity_detail, null, false)

        // Finds a required child view, failing with the missing view's resource name
        fun findRequired(parent: View, id: Int): View =
            ViewBindings.findChildViewById(parent, id)
                ?: throw NullPointerException("Missing required view with ID: " + parent.resources.getResourceName(id))

        val adsBanner = findRequired(root, R.id.adsBanner) as FrameLayout
        val adsNative = findRequired(root, R.id.adsNative) as FrameLayout
        val banner = findRequired(root, R.id.banner) as Banner<*, *>
        val btnAddToCollection = findRequired(root, R.id.btnAddToCollection) as RelativeLayout
        val btnCamera = findRequired(root, R.id.btnCamera) as ImageView
        // Lookups whose results are discarded still enforce that the view exists and has this
        // type, because a wrong type throws ClassCastException here.
        findRequired(root, R.id.clContent) as ConstraintLayout
        findRequired(root, R.id.clDimensions) as ConstraintLayout
        findRequired(root, R.id.clImage) as ConstraintLayout
        findRequired(root, R.id.clInformation) as ConstraintLayout
        val clPlacement = findRequired(root, R.id.clPlacement) as ConstraintLayout
        findRequired(root, R.id.clPrice) as ConstraintLayout
        val clRestoration = findRequired(root, R.id.clRestoration) as ConstraintLayout
        val clSimilarAntiques = findRequired(root, R.id.clSimilarAntiques) as ConstraintLayout
        val clUsage = findRequired(root, R.id.clUsage) as ConstraintLayout
        findRequired(root, R.id.llCollection) as ConstraintLayout
        findRequired(root, R.id.llDimensions) as LinearLayout
        findRequired(root, R.id.llInformation) as LinearLayout
        findRequired(root, R.id.llPlacement) as LinearLayout
        findRequired(root, R.id.llPrice) as LinearLayout
        findRequired(root, R.id.llRestoration) as LinearLayout
        findRequired(root, R.id.llUsage) as LinearLayout
        val rvCharacteristics = findRequired(root, R.id.rvCharacteristics) as RecyclerView
        val rvSimilarAntiques = findRequired(root, R.id.rvSimilarAntiques) as RecyclerView
        findRequired(root, R.id.scrollView) as NestedScrollView
        val toolbar = findRequired(root, R.id.toolbar) as Toolbar
        findRequired(root, R.id.toolbar_title) as TextView
        val tvAuctionHistory = findRequired(root, R.id.tvAuctionHistory) as TextView
        findRequired(root, R.id.tvCollection) as TextView
        val tvDescription = findRequired(root, R.id.tvDescription) as TextView
        val tvHeight = findRequired(root, R.id.tvHeight) as TextView
        val tvHistoricalSignificance = findRequired(root, R.id.tvHistoricalSignificance) as TextView
        findRequired(root, R.id.tvPopularAntiques) as TextView
        val tvPrice = findRequired(root, R.id.tvPrice) as TextView
        val tvRestoration = findRequired(root, R.id.tvRestoration) as TextView
        val tvTitle = findRequired(root, R.id.tvTitle) as TextView
        val tvWeight = findRequired(root, R.id.tvWeight) as TextView
        val tvWidth = findRequired(root, R.id.tvWidth) as TextView
        // This stays an untyped View until the binding constructor casts it to ConstraintLayout.
        val viewUpdateInformation = findRequired(root, R.id.viewUpdateInformation)
        // These two are searched inside viewUpdateInformation, not root, so they must be its
        // descendants.
        val ivNext = findRequired(viewUpdateInformation, R.id.ivNext) as ImageView
        val ivPremium = findRequired(viewUpdateInformation, R.id.ivPremium) as ImageView

        // Arguments are positional and must follow the constructor's parameter order; swapping two
        // TextViews would compile but fill the wrong views.
        ActivityDetailBinding(
            root as ConstraintLayout, adsBanner, adsNative, banner, btnAddToCollection, btnCamera,
            clPlacement, clRestoration, clSimilarAntiques, clUsage,
            rvCharacteristics, rvSimilarAntiques, toolbar, tvAuctionHistory, tvDescription,
            tvHeight, tvHistoricalSignificance, tvPrice, tvRestoration, tvTitle,
            tvWeight, tvWidth,
            ViewUpdateInformationBinding(viewUpdateInformation as ConstraintLayout, ivNext, ivPremium, 2)
        )
    }

}
