/*
 * Shows the antiques of one collection together with its item count, total value and country
 * count. The collection arrives as a parcel in the starting intent. The view model is asked to
 * load it by id, and its live data fills the list, the empty view and the summary texts. A toolbar
 * menu opens a dialog to rename or delete the collection. Speed dial actions, built from a menu
 * resource, open the camera or search screen after an interstitial ad. The public rename, delete
 * and remove methods do nothing while collection is null.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.detail

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.PopupMenu
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView
import com.leinardi.android.speeddial.SpeedDialActionItem
import com.leinardi.android.speeddial.SpeedDialView

import org.koin.androidx.viewmodel.ext.android.viewModel

import unnamed.ActivityCollectionDetailBinding
import unnamed.CollectionAntiqueAdapter
import unnamed.CollectionDetailViewModel
import unnamed.CollectionItemMenuListener
import unnamed.toDynamicCurrency
import unnamed.withShownIcon

class CollectionDetailActivity : BaseActivity<ActivityCollectionDetailBinding>() {

    /**
     * Inflated without a parent, and every required child is checked. A missing id throws with the
     * resource name. clContent, clSummary and tvPriceDescription are only checked to exist and are
     * not passed to the binding.
     */
    override val binding: ActivityCollectionDetailBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_collection_detail, null, false)

        // Looks up a required child view and fails with its resource name when it is missing
        fun <T : View> findRequiredView(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(id)))

        val adsBanner = findRequiredView<FrameLayout>(R.id.adsBanner)
        val fab = findRequiredView<SpeedDialView>(R.id.btnFab)
        findRequiredView<ConstraintLayout>(R.id.clContent)
        findRequiredView<ConstraintLayout>(R.id.clSummary)
        val rvCollection = findRequiredView<RecyclerView>(R.id.rvCollection)
        val toolbar = findRequiredView<Toolbar>(R.id.toolbar)
        val toolbarTitle = findRequiredView<TextView>(R.id.toolbar_title)
        val tvCountAntique = findRequiredView<TextView>(R.id.tvCountAntique)
        val tvCountDescription = findRequiredView<TextView>(R.id.tvCountDescription)
        val tvCountry = findRequiredView<TextView>(R.id.tvCountry)
        val tvCountryDescription = findRequiredView<TextView>(R.id.tvCountryDescription)
        val tvPrice = findRequiredView<TextView>(R.id.tvPrice)
        findRequiredView<TextView>(R.id.tvPriceDescription)
        val viewEmpty = findRequiredView<EmptyView>(R.id.viewEmpty)
        // The root cast assumes the layout's root is a ConstraintLayout, and throws if it is not.
        // The argument order must match the binding's constructor.
        ActivityCollectionDetailBinding(
            view as ConstraintLayout, adsBanner, fab, rvCollection, toolbar, toolbarTitle,
            tvCountAntique, tvCountDescription, tvCountry, tvCountryDescription, tvPrice, viewEmpty
        )
    }

    private val viewModel: CollectionDetailViewModel by viewModel()

    /**
     * A row tap goes to itemListener, and a row's menu button goes to itemMenuListener together
     * with the tapped view.
     */
    private val collectionAntiqueAdapter: CollectionAntiqueAdapter by lazy {
        CollectionAntiqueAdapter(::itemListener, ::itemMenuListener)
    }

    /**
     * Stays null when the intent has no collection extra. The title is then empty, nothing is
     * loaded, and every action below is skipped.
     */
    @JvmField var collection: NewCollection? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        collection = intent.getCollectionFromCallingIntent()
        // Banner visibility is re-evaluated on each emission of the ad-free flag, for as long as
        // the activity's lifecycle allows observation.
        viewModel.isAdFree.asLiveData().observe(this) {
            binding.adsBanner.updateBannerVisibility()
        }
        with(binding) {
            toolbarTitle.text = collection?.name
            toolbar.setNavigationOnClickListener { finish() }
            // Any toolbar menu item opens the same dialog. Returning true marks the click as
            // handled.
            toolbar.setOnMenuItemClickListener {
                // Offers renaming or deleting the shown collection
                CollectionOptionsDialog(
                    onRename = { text ->
                        collection?.let {
                            viewModel.updateCollectionName(it.id, text)
                            // The title changes at once instead of waiting for the stored name to
                            // come back.
                            toolbarTitle.text = text
                        }
                    },
                    onDelete = {
                        collection?.let {
                            viewModel.deleteCollection(it)
                            // The screen closes right after the delete request, because the
                            // collection no longer exists.
                            finish()
                        }
                    }
                ).show(supportFragmentManager, null)
                true
            }

            val layoutManager = LinearLayoutManager(this@CollectionDetailActivity)
            rvCollection.layoutManager = layoutManager
            rvCollection.adapter = collectionAntiqueAdapter
            val dividerItemDecoration = DividerItemDecoration(this@CollectionDetailActivity, DividerItemDecoration.VERTICAL)
            val drawable = ContextCompat.getDrawable(this@CollectionDetailActivity, R.drawable.bg_decoration)
            // Without the custom drawable, the decoration keeps its default divider.
            if (drawable != null) dividerItemDecoration.setDrawable(drawable)
            rvCollection.addItemDecoration(dividerItemDecoration)

            // The speed dial actions are taken from the FAB menu resource
            val view = View(this@CollectionDetailActivity)
            val fabPopupMenu = PopupMenu(this@CollectionDetailActivity, view)
            fabPopupMenu.inflate(R.menu.menu_fab)
            val menu = fabPopupMenu.menu
            for (i in 0 until menu.size()) {
                val menuItem = menu.getItem(i)
                // Each menu item becomes one action with the same id, icon and title, and a white
                // icon tint. The id is matched in the listener below.
                val speedDialActionItem = SpeedDialActionItem.Builder(menuItem.itemId, menuItem.icon)
                    .setLabel(menuItem.title?.toString())
                    .setFabImageTintColor(Color.WHITE)
                    .create()
                binding.fab.addActionItem(speedDialActionItem)
            }
            fab.setOnActionSelectedListener { actionItem ->
                when (actionItem.id) {
                    R.id.itemIdentifier -> {
                        loadInterstitialAd {
                            val intent = Intent(this@CollectionDetailActivity, CameraActivity::class.java).apply {
                                putExtra(CameraActivity.IS_VALUE_KEY, false)
                            }
                            startActivity(intent)
                        }
                    }

                    R.id.itemSearch -> {
                        loadInterstitialAd {
                            val intent = Intent(this@CollectionDetailActivity, SearchActivity::class.java)
                            startActivity(intent)
                        }
                    }
                }
                // False leaves the selection unconsumed, so the speed dial closes after an action
                // is picked.
                false
            }
        }
        // Observers are attached before the load is requested on the next line.
        initListener()
        // No load is requested when the collection or its id is null.
        collection?.id?.let { viewModel.getCollectionById(it) }
    }

    private fun initListener() {
        with(viewModel) {
            collectionAsState.observe(this@CollectionDetailActivity) { antiques ->
                binding.viewEmpty.isVisible = antiques.isEmpty()
                // The list is submitted even when empty; the empty view is then shown alongside
                // it.
                collectionAntiqueAdapter.submitList(antiques)
            }
            typeCount.observe(this@CollectionDetailActivity) {
                // Zero or a negative count shows "-". For example, 0 gives "-" with "antique", 1
                // gives "1" with "antique", and 3 gives "3" with "antiques".
                binding.tvCountAntique.text = if (it <= 0) "-" else it.toString()
                binding.tvCountDescription.text = if (it <= 1) getString(R.string.antique) else getString(R.string.antiques)
            }
            totalValue.observe(this@CollectionDetailActivity) {
                // Only an exact 0.0 shows "-". Any other total, such as 12.5, goes through
                // toDynamicCurrency.
                binding.tvPrice.text = if (it == 0.0) "-" else it.toDynamicCurrency()
            }
            totalCountry.observe(this@CollectionDetailActivity) {
                // A count of 0 shows "-" with the singular label, and 2 shows "2" with the plural
                // label.
                binding.tvCountry.text = if (it != 0) it.toString() else "-"
                binding.tvCountryDescription.text = if (it <= 1) getString(R.string.country) else getString(R.string.country_s)
            }
        }
    }

    private fun itemListener(antique: Antique) {
        // The detail screen opens only from the ad callback, with the tapped antique and an empty
        // list.
        loadInterstitialAd {
            val intent = DetailActivity.Launcher.createIntent(this, antique, emptyList())
            startActivity(intent)
        }
    }

    private fun itemMenuListener(antique: Antique, view: View) {
        // The popup is anchored at the tapped row view. Its clicks go to
        // CollectionItemMenuListener, which receives this activity and the antique, so it can call
        // removeAntique.
        val popupMenu = PopupMenu(view.context, view)
        popupMenu.inflate(R.menu.collection_item_menu)
        popupMenu.setOnMenuItemClickListener(CollectionItemMenuListener(this, antique))
        // Menu icons are forced visible only on API 29 and above; older versions show the menu
        // without them.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) popupMenu.withShownIcon()
        popupMenu.show()
    }


    /** The menu path's rename (CollectionActionCallback): stored, and the title changes at once. */
    fun renameCollection(text: String) {
        collection?.let {
            viewModel.updateCollectionName(it.id, text)
            binding.toolbarTitle.text = text
        }
    }

    /** The menu path's delete (CollectionActionCallback): the screen closes after it. */
    fun deleteCollection() {
        collection?.let {
            viewModel.deleteCollection(it)
            finish()
        }
    }

    /** An antique's item menu (CollectionItemMenuListener): Remove takes it out of this collection. */
    fun removeAntique(antique: Antique) {
        collection?.let { viewModel.removeAntique(it.id, antique) }
    }

    companion object {
        /**
         * The key is fully qualified by package so it does not clash with other extras in the same
         * intent.
         */
        private const val MY_COLLECTION_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.MY_COLLECTION_KEY"

        private fun Intent.getCollectionFromCallingIntent(): NewCollection? {
            // API 33 and later use the typed lookup, and older versions use the untyped one.
            // Either way the result is null when the extra is absent.
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) getParcelableExtra(MY_COLLECTION_KEY, NewCollection::class.java) else getParcelableExtra(MY_COLLECTION_KEY)
        }
    }
}
