/*
 * Shows the viewmodel's snap results as a vertical list with dividers and shows an empty view only
 * while that list has no items. The binding is inflated by hand on first use and fails fast if
 * either required child view is missing. Tapping an item passes the opening of DetailActivity for
 * that item, with an empty list, as a callback to loadInterstitialAd. onViewCreated sets up the
 * list first, then starts observing results, then asks the viewmodel to load them.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.snap

import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.DividerItemDecoration
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.view.EmptyView
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.viewbinding.ViewBindings
import unnamed.FragmentSnapHistoryBinding
import androidx.core.content.ContextCompat
import unnamed.SnapResultAdapter

class SnapHistoryFragment : BaseFragment<FragmentSnapHistoryBinding>() {
    private val viewModel: CollectionViewModel by viewModel()

    /**
     * Built once on first access. Both the binding getter and onViewCreated read this same
     * instance, so they share one view tree.
     */
    private val _binding: FragmentSnapHistoryBinding by lazy {
        val view = layoutInflater.inflate(R.layout.fragment_snap_history, null, false)
        // Id of the view looked up next, reported when it is missing
        var missingId = R.id.rvAntiques
        val rvAntiques = ViewBindings.findChildViewById(view, R.id.rvAntiques) as RecyclerView?
        if (rvAntiques != null) {
            missingId = R.id.viewEmpty
            val viewEmpty = ViewBindings.findChildViewById(view, R.id.viewEmpty) as EmptyView?
            if (viewEmpty != null) {
                return@lazy FragmentSnapHistoryBinding(view as ConstraintLayout, rvAntiques, viewEmpty)
            }
        }
        // getResourceName gives the "package:type/name" form, so a missing empty view is reported
        // under its id name viewEmpty.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    /**
     * The click handler receives the tapped item and opens its detail screen only from inside the
     * loadInterstitialAd callback.
     */
    private val resultAdapter by lazy {
        SnapResultAdapter { antique ->
            loadInterstitialAd {
                startActivity(
                    DetailActivity.createIntent(
                        context,
                        antique,
                        emptyList()
                    )
                )
            }
        }
    }

    override val binding get() = _binding

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(_binding.rvAntiques) {
            layoutManager = LinearLayoutManager(requireContext())
            adapter = resultAdapter
            addItemDecoration(DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL).apply {
                // Keeps the decoration's default divider when the drawable can't be loaded
                setDrawable(ContextCompat.getDrawable(
                    requireContext(), R.drawable.bg_decoration
                ) ?: return@apply)
            })
        }

        viewModel.apply {
            // Tied to viewLifecycleOwner, so updates stop when the view is destroyed.
            snapResults.observe(viewLifecycleOwner) { results ->
                resultAdapter.setItems(results)
                // For example, 0 results shows the empty view, and 3 results hides it.
                _binding.viewEmpty.isVisible = results.isEmpty()
            }
            // The observer is registered before this call, so the results this load produces reach
            // it.
            loadSnapResults()
        }
    }

    companion object
}
