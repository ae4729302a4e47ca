/*
 * Builds the home screen with two lists fed by HomeViewModel, must-read articles and popular
 * antiques, plus buttons that open the camera and search screens. Every navigation, whether from a
 * list item or a button, is passed as a lambda to onInterstitialAdsAction from BaseFragment. A
 * premium flow from the view model toggles a toolbar item and re-runs banner handling, while
 * LiveData observers push new lists into the adapters. All observers are attached in onViewCreated
 * before getInitData is called.
 */
package com.meldetix.identifier.ai.antiquesnap.ui.home

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.meldetix.identifier.ai.antiquesnap.R
import com.meldetix.identifier.ai.antiquesnap.ui.article.ArticleActivity
import com.meldetix.identifier.ai.antiquesnap.ui.base.BaseFragment
import com.meldetix.identifier.ai.antiquesnap.ui.camera.CameraActivity
import com.meldetix.identifier.ai.antiquesnap.ui.detail.DetailActivity
import com.meldetix.identifier.ai.antiquesnap.ui.search.SearchActivity
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import unnamed.AntiqueAdapter
import unnamed.ArticleAdapter
import unnamed.FragmentHomeBinding
import unnamed.HomeViewModel
import unnamed.MenuItemClickListener
import androidx.viewbinding.ViewBinding

class HomeFragment : BaseFragment<FragmentHomeBinding>() {
    /**
     * Resolved through Koin's viewModel delegate, so the instance follows the fragment's ViewModel
     * scope.
     */
    private val viewModel: HomeViewModel by viewModel()

    /**
     * Inflated on first access, and viewBinding() returns this same instance.
     */
    override val binding by lazy { FragmentHomeBinding.inflate(layoutInflater) }

    private val articleAdapter by lazy {
        // Each tapped article is put into the intent under ARTICLE_KEY.
        ArticleAdapter { item ->
            onInterstitialAdsAction {
                startActivity(
                    Intent(
                        context,
                        ArticleActivity::class.java
                    ).apply {
                        putExtra(ArticleActivity.ARTICLE_KEY, item)
                    })
            }
        }
    }

    private val antiqueAdapter by lazy {
        AntiqueAdapter(measureWidth = true, itemAction = { item ->
            onInterstitialAdsAction {
                // DetailActivity gets the tapped antique and an empty list.
                startActivity(DetailActivity.launcher(context, item, emptyList()))
            }
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.toolbar.setOnMenuItemClickListener(MenuItemClickListener(this, 5))
        binding.rvMustReadArticles.adapter = articleAdapter
        binding.rvPopularAntiques.adapter = antiqueAdapter
        binding.btnIdentifier.setOnClickListener { onInterstitialAdsAction { openCameraAction() } }
        binding.btnValuation.setOnClickListener { onInterstitialAdsAction { openValuationCameraAction() } }
        binding.clSearch.setOnClickListener { onInterstitialAdsAction { openSearchAction() } }
        // Each premium emission hides the premium menu item when the value is true, shows it when
        // false, and calls handleBannerAds again.
        viewModel.isPremium.onEach {
            binding.toolbar.menu.findItem(R.id.itemPremium).isVisible = !it
            handleBannerAds(binding.adsBanner)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Observers use viewLifecycleOwner, so updates reach only a live view.
        viewModel.articles.observe(viewLifecycleOwner) {
            articleAdapter.submitList(it)
        }
        viewModel.antiques.observe(viewLifecycleOwner) {
            antiqueAdapter.submitList(it)
        }
        viewModel.getInitData()
    }

    override fun viewBinding(): ViewBinding = binding

    /**
     * Both camera actions open the same activity and differ only in the IS_VALUE_KEY flag, false
     * here and true for valuation.
     */
    private fun openCameraAction() {
        startActivity(Intent(context, CameraActivity::class.java).apply {
            putExtra(CameraActivity.IS_VALUE_KEY, false)
        })
    }

    private fun openValuationCameraAction() {
        startActivity(Intent(context, CameraActivity::class.java).apply {
            putExtra(CameraActivity.IS_VALUE_KEY, true)
        })
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }

    private fun openSearchAction() {
        startActivity(Intent(context, SearchActivity::class.java))
    }
}
