/*
 * Shows the user's collections in a two-column grid, with summary figures for antique count, total
 * price and country count. The view model supplies all four as LiveData, which the fragment
 * observes before calling loadCollections. The adapter click callback opens a collection's detail
 * screen after loadInterstitialAd, or for the add entry asks for a name and inserts an empty
 * collection through the view model's repository.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.data.model.ItemSetOrAdd
import com.meldetix.identifier.ai.antiquesnap.data.model.NewCollection
import com.meldetix.identifier.ai.antiquesnap.databinding.FragmentCollectionBinding
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.CollectionDetailActivity
import com.meldetix.identifier.ai.antiquesnap.utils.DialogUtils
import com.meldetix.identifier.ai.antiquesnap.utils.formatPrice
import org.koin.androidx.viewmodel.ext.android.viewModel

class CollectionFragment : BaseFragment<FragmentCollectionBinding>() {

    companion object

    /**
     * The view model is obtained through Koin's viewModel delegate.
     */
    private val viewModel by viewModel<CollectionViewModel>()
    override val binding by lazy { FragmentCollectionBinding.inflate(layoutInflater) }

    private val collectionAdapter by lazy {
        // The adapter reports a click with an ItemSetOrAdd, and the when branches on whether it is
        // an existing collection or the add entry.
        CollectionAdapter { collection ->
            when (collection) {
                is ItemSetOrAdd.Set -> {
                    // Opening the detail screen is passed as the callback, so it runs only when
                    // loadInterstitialAd invokes it.
                    loadInterstitialAd {
                        val intent = Intent(requireContext(), CollectionDetailActivity::class.java)
                        // The collection is passed under this literal key, so any code reading the
                        // extra must use the same string.
                        intent.putExtra(
                            "com.meldetix.identifier.ai.antiquesnap.ui.collection.detail.MY_COLLECTION_KEY",
                            collection.item
                        )
                        startActivity(intent)
                    }
                }

                is ItemSetOrAdd.Add -> {
                    // If the fragment is no longer attached, context is null and no dialog is
                    // shown.
                    context?.let {
                        DialogUtils.showInputDialog(
                            context = it,
                            title = R.string.create_a_new_collection,
                            description = R.string.please_enter_your_collection_name,
                            defaultText = ""
                        ) { collectionName ->
                            val newCollection = NewCollection(
                                name = collectionName,
                                antiques = emptyList()
                            )

                            // The new collection starts with an empty antiques list.
                            viewModel.collectionRepository.insert(newCollection)
                        }
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.rvCollection.apply {
            layoutManager = GridLayoutManager(this@CollectionFragment.context, 2)
            adapter = collectionAdapter
            // The RecyclerView's own size does not change with its contents, so layout can skip
            // resizing it.
            setHasFixedSize(true)
        }

        viewModel.items.observe(viewLifecycleOwner) { items ->
            collectionAdapter.submitList(items)
        }

        viewModel.antiqueCount.observe(viewLifecycleOwner) { count ->
            binding.tvCountAntique.text = if (count > 0) count.toString() else "-"
            binding.tvCountDescription.text = if (count > 1) {
                getString(R.string.antiques)
            } else {
                getString(R.string.antique)
            }
        }

        viewModel.totalPrice.observe(viewLifecycleOwner) { price ->
            binding.tvPrice.text = if (price == 0.0) "-" else price.formatPrice()
        }

        viewModel.countryCount.observe(viewLifecycleOwner) { count ->
            binding.tvCountry.text = if (count == 0) "-" else count.toString()
            binding.tvCountryDescription.text = if (count > 1) {
                getString(R.string.country_s)
            } else {
                getString(R.string.country)
            }
        }

        // The observers are registered before this call, so they receive whatever it loads.
        viewModel.loadCollections()
    }
}
