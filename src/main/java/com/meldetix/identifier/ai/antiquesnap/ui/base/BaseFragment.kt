package com.meldetix.identifier.ai.antiquesnap.ui.base

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.meldetix.identifier.ai.antiquesnap.ui.main.MainActivity
import com.talreren.ads.AdsManager
import com.talreren.billing.view.SubscriptionActivity
import unnamed.SubscriptionStatus
import androidx.viewbinding.ViewBinding

abstract class BaseFragment<out B : ViewBinding> : Fragment() {

  abstract val binding: B

  /** The binding under the name some screens give it. */
  open fun viewBinding(): ViewBinding = binding

  /** Same as [updateBannerVisibility]. */
  fun handleBannerAds(bannerAds: FrameLayout) = updateBannerVisibility(bannerAds)

  /** Same as [loadInterstitialAd]. */
  fun onInterstitialAdsAction(callback: () -> Unit) = loadInterstitialAd(callback)

  /** Opens the paywall, which then returns to MainActivity. */
  fun FragmentActivity.navigateToPremium() {
    startActivity(SubscriptionActivity.createIntent(this, MainActivity::class.java.name))
  }

  /**
   * Hides the banner if it is not available.
   */
  fun updateBannerVisibility(bannerAds: FrameLayout) {
    // Does nothing while the fragment has no activity.
    activity?.let {
      // Accessing the banner manager throws while it is not initialized yet
      AdsManager.getInstance().bannerManager
      if (!(AdsManager.getInstance().isAdsEnabled() && AdsManager.getInstance().adsConfig.isBannerEnabled)) {
        bannerAds.visibility = View.GONE
      }
    }
  }

  /**
   * Loads an interstitial ad through the interstitial manager and hands it the provided callback.
   * @param callback Callback passed on to the interstitial manager.
   */
  fun loadInterstitialAd(callback: () -> Unit) {
    val interstitialManager = AdsManager.getInstance().interstitialManager
    // requireActivity throws if the fragment is detached.
    interstitialManager.showWithDelay(requireActivity()) { callback() }
  }

  final override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // The inflater and container are unused. The view comes from binding alone, so binding must be
    // buildable at this point.
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
  }

  companion object {
    /**
     * Utility method to start SubscriptionActivity if the user is not subscribed.
     */
    @JvmStatic
    fun startSubscriptionIfNeeded(fragment: BaseFragment<*>) {
      if (!SubscriptionStatus.isSubscribed) {
        val intent = Intent(fragment.context, SubscriptionActivity::class.java)
        intent.putExtra("HAS_SHOW_FREE_TRIAL", false)
        // Fragment.startActivity throws if the fragment is not attached to an activity.
        fragment.startActivity(intent)
      }
    }
  }
}
