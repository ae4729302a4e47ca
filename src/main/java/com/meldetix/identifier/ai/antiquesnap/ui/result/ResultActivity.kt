/*
 * Shows the list of identified antiques passed in through the launching intent. onCreate wires up
 * the toolbar, the retake button and a vertical list with dividers. It then reads the parcelable
 * list stored under RESULT_KEY and, if one is present, stores it, fills the adapter and toggles
 * the empty state. Tapping an item or the retake button goes through loadInterstitialAd before
 * navigating, and each ad-state emission from the view model re-checks the banner container.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.result

import android.os.Build
import android.os.Bundle
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.extensions.requestInAppReview
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView
import com.meldetix.identifier.ai.antiquesnap.R
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivityResultBinding
import androidx.core.content.ContextCompat
import unnamed.ResultAdapter
import unnamed.ResultViewModel
import androidx.viewbinding.ViewBindings

class ResultActivity : BaseActivity<ActivityResultBinding>() {

    /**
     * Built lazily on first access. It inflates activity_result, then checks each required child
     * id in order; the first absent view stops the chain, and its resource name goes into the
     * exception.
     */
    private val _binding: ActivityResultBinding by lazy {
        val view = layoutInflater.inflate(R.layout.activity_result, null, false)
        // Id of the view being looked up, reported if it is missing
        var id = R.id.adsBanner
        val adsBanner = ViewBindings.findChildViewById(view, R.id.adsBanner) as FrameLayout?
        if (adsBanner != null) {
            id = R.id.btnRetake
            val btnRetake = ViewBindings.findChildViewById(view, R.id.btnRetake) as RelativeLayout?
            if (btnRetake != null) {
                id = R.id.clContent
                val clContent = ViewBindings.findChildViewById(view, R.id.clContent) as ConstraintLayout?
                if (clContent != null) {
                    id = R.id.rvAntiques
                    val rvAntiques = ViewBindings.findChildViewById(view, R.id.rvAntiques) as RecyclerView?
                    if (rvAntiques != null) {
                        id = R.id.toolbar
                        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as Toolbar?
                        if (toolbar != null) {
                            id = R.id.toolbar_title
                            // toolbar_title must exist even though it is not kept in the binding,
                            // so its absence still aborts creation.
                            if ((ViewBindings.findChildViewById(view, R.id.toolbar_title) as TextView?) != null) {
                                id = R.id.viewEmpty
                                val viewEmpty = ViewBindings.findChildViewById(view, R.id.viewEmpty) as EmptyView?
                                if (viewEmpty != null) {
                                    return@lazy ActivityResultBinding(
                                        view as ConstraintLayout,
                                        adsBanner,
                                        btnRetake,
                                        clContent,
                                        rvAntiques,
                                        toolbar,
                                        viewEmpty,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
    }

    private val viewModel: ResultViewModel by viewModel()

    /**
     * Keeps the full list from the intent so that an item click can pass it to DetailActivity
     * along with the tapped antique. It stays null when the intent carried no list.
     */
    private var antiques: ArrayList<Antique>? = null

    /**
     * Created on first use in onCreate. The click is deferred behind loadInterstitialAd, whose
     * callback starts the detail screen; if no list was loaded, an empty list is passed instead of
     * null.
     */
    private val resultAdapter by lazy {
        ResultAdapter(
            onItemClick = { antique ->
                loadInterstitialAd {
                    startActivity(DetailActivity.createIntent(this, antique, antiques ?: emptyList()))
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        requestInAppReview(null)

        getBinding().apply {
            toolbar.setNavigationOnClickListener { finish() }
            rvAntiques.apply {
                layoutManager = LinearLayoutManager(this@ResultActivity)
                adapter = resultAdapter
                addItemDecoration(
                    DividerItemDecoration(this@ResultActivity, DividerItemDecoration.VERTICAL).apply {
                        // If the drawable cannot be resolved, the decoration keeps its default
                        // divider.
                        ContextCompat.getDrawable(this@ResultActivity, R.drawable.bg_decoration)?.let { setDrawable(it) }
                    },
                )
            }
            btnRetake.setOnClickListener {
                // Leaves through the back-press dispatcher, so any registered back callbacks run
                // as well.
                loadInterstitialAd { onBackPressedDispatcher.onBackPressed() }
            }

            // API 33 adds the class-typed overload. Older releases only have the untyped one,
            // which is kept here with the deprecation warning suppressed.
            val result = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableArrayListExtra(RESULT_KEY, Antique::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableArrayListExtra(RESULT_KEY)
            }

            // Example: an empty list shows the content area with the empty view and retake button
            // visible, while a list of three hides both and shows three rows. With no extra at
            // all, none of this runs and the views keep the visibility set in the layout.
            result?.let {
                antiques = it
                clContent.isVisible = true
                viewEmpty.isVisible = it.isEmpty()
                btnRetake.isVisible = it.isEmpty()
                resultAdapter.setItems(it)
            }
        }
        // Every emission of adsState runs the banner check again. Collection is tied to
        // lifecycleScope, so it stops when the activity is destroyed.
        viewModel.adsState.onEach {
            hideBannerIfUnavailable(getBinding().adsBanner)
        }.launchIn(lifecycleScope)
    }

    override val binding get() = _binding

    companion object {
        private const val RESULT_KEY = "com.meldetix.identifier.ai.antiquesnap.ui.result"
    }
}
