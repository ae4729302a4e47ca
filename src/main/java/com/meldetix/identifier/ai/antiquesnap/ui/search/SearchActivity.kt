/*
 * Runs the catalogue search screen. A submitted query goes through SearchQueryListener to
 * SearchViewModel. The view model publishes progress, results and empty-state LiveData, which this
 * activity observes to drive a blocking progress dialog, the result list and the empty view.
 * Tapping a result goes through loadInterstitialAd, then opens DetailActivity with the tapped
 * antique and the latest full result list, cached in searchResults.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.search

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.viewbinding.ViewBinding
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.Antique
import com.meldetix.identifier.ai.antiquesnap.extensions.dialog
import com.meldetix.identifier.ai.antiquesnap.extensions.dismissDialog
import com.meldetix.identifier.ai.antiquesnap.extensions.setTouchListenerRecursively
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseActivity
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.ActivitySearchBinding
import unnamed.AntiqueAdapter

class SearchActivity : BaseActivity<ActivitySearchBinding>() {

    val viewModel: SearchViewModel by viewModel()

    override val binding by lazy { ActivitySearchBinding.inflate(layoutInflater) }

    /**
     * Latest list received from the view model, kept so the click handler can pass every result on
     * to the detail screen. It stays null until the first result arrives, and then an empty list
     * is passed.
     */
    private var searchResults: List<Antique>? = null

    private val resultAdapter by lazy {
        AntiqueAdapter { antique ->
            loadInterstitialAd {
                startActivity(
                    DetailActivity.createIntent(
                        this, antique, searchResults ?: emptyList()
                    )
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The emitted value is ignored, so every emission reruns the banner check. The view
        // model's flow is a fixed MutableStateFlow(false), so this runs on each start of
        // observation.
        viewModel.shouldHideBanner.asLiveData().observe(this) {
            hideBannerIfUnavailable(binding.adsBanner)
        }

        setTouchListenerRecursively(binding.root)

        binding.toolbar.setNavigationOnClickListener { finish() }

        binding.rvCoins.apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            adapter = resultAdapter
        }

        binding.searchView.apply {
            requestFocus()
            // The listener writes straight into this activity's view model, so the view model must
            // exist before a query can be submitted.
            setOnQueryTextListener(SearchQueryListener(activity = this@SearchActivity))
        }

        viewModel.showProgress.observe(this) { isLoading ->
            if (isLoading) {
                if (!isFinishing) {
                    // Any earlier dialog is closed first so that repeated true values never leave
                    // two progress dialogs stacked.
                    dismissDialog()
                    // Inflated with no parent because the dialog, not a view in this activity,
                    // becomes its container.
                    val view = layoutInflater.inflate(R.layout.progress_bar, null, false)
                    val builder = AlertDialog.Builder(this, R.style.ProgressDialog)
                        .setCancelable(false)
                        .setView(view)
                    if (!isFinishing) {
                        try {
                            dismissDialog()
                            // The shown dialog is stored so that dismissDialog can close it later,
                            // when progress turns false.
                            dialog = builder.show()
                        } catch (e: Throwable) {
                            // Showing can fail while the activity is being torn down
                        }
                    }
                }
            } else {
                dismissDialog()
            }
        }
        // The cache and the adapter are updated together, so a click always passes the same list
        // that is on screen.
        viewModel.searchResults.observe(this) { antiques ->
            searchResults = antiques
            resultAdapter.items = antiques
        }
        viewModel.showEmptyView.observe(this) { show ->
            binding.viewEmpty.visibility = if (show) View.VISIBLE else View.GONE
        }
    }

    override fun getViewBinding(): ViewBinding = binding

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
