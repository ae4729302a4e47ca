/*
 * Hosts two pages, a collection list and a snap history, in a ViewPager2 with two buttons acting
 * as tabs. Button clicks set the pager's current item, and the pager's page-selected callback
 * calls selectTab, so the tab styling follows the pager whether a swipe or a click moved it. The
 * toolbar's premium item and the ad banner follow the view model's premium flow while the view
 * exists.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.collection.pager

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionFragment
import com.meldetix.identifier.ai.antiquesnap.ui.collection.CollectionViewModel
import com.meldetix.identifier.ai.antiquesnap.ui.collection.snap.SnapHistoryFragment
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.CollectionPagerAdapter
import unnamed.FragmentCollectionPagerBinding

class CollectionPagerFragment : BaseFragment<FragmentCollectionPagerBinding>() {

    companion object {
        const val defaultTab = 0
    }

    private val viewModel by viewModel<CollectionViewModel>()

    override val binding: FragmentCollectionPagerBinding by lazy {
        FragmentCollectionPagerBinding.inflate(layoutInflater)
    }

    private val pagerAdapter: CollectionPagerAdapter by lazy {
        // Pages are nested in this fragment: hosted by its child fragment manager and bound to
        // its lifecycle.
        CollectionPagerAdapter(
            childFragmentManager,
            lifecycle,
            fragments
        )
    }

    /**
     * The list order sets page positions: 0 is CollectionFragment and 1 is SnapHistoryFragment,
     * which matches the button indices and selectTab.
     */
    private val fragments by lazy {
        listOf(
            CollectionFragment(),
            SnapHistoryFragment()
        )
    }

    /**
     * Any index other than 0 highlights the snap button, so only 0 and 1 have distinct looks. The
     * selected button gets the tab background and white text, and the other gets no background and
     * primary text.
     */
    fun selectTab(index: Int) {
        binding.apply {
            if (index == 0) {
                btnCollection.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_selected)
                btnCollection.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnSnap.background = null
                btnSnap.setTextColor(ContextCompat.getColor(requireContext(), R.color.textPrimary))
            } else {
                btnSnap.background =
                    ContextCompat.getDrawable(requireContext(), R.drawable.bg_tab_selected)
                btnSnap.setTextColor(ContextCompat.getColor(requireContext(), R.color.white))
                btnCollection.background = null
                btnCollection.setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.textPrimary
                    )
                )
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.apply {
            // Returning true marks the premium click as handled, while other items return false
            // and are left to default handling.
            toolbar.setOnMenuItemClickListener { item ->
                when (item.itemId) {
                    R.id.itemPremium -> {
                        requireActivity().navigateToPremium()
                        true
                    }

                    else -> false
                }
            }

            viewPager.apply {
                // With a limit of 2, both pages stay created while offscreen, so switching tabs
                // does not rebuild either one.
                offscreenPageLimit = 2
                adapter = pagerAdapter
                // Swipes and button clicks both arrive here, which keeps the tab styling in one
                // place.
                registerOnPageChangeCallback(object :
                    ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        super.onPageSelected(position)
                        selectTab(position)
                    }
                })
            }

            btnCollection.setOnClickListener {
                // When the page changes, setting currentItem scrolls to it and triggers
                // onPageSelected, which restyles the buttons.
                viewPager.currentItem = 0
            }

            btnSnap.setOnClickListener {
                viewPager.currentItem = 1
            }

            // Premium users get no upgrade menu item
            viewModel.isPremium.onEach {
                // Collected in the view lifecycle scope, so updates stop when the view is
                // destroyed. Each emission hides or shows the premium item and refreshes the
                // banner.
                toolbar.menu.findItem(R.id.itemPremium).isVisible = !it
                updateBannerVisibility(adsBanner)
            }.launchIn(viewLifecycleOwner.lifecycleScope)
        }
    }
}
