package com.talreren.ads

import com.talreren.billing.utils.BillingPref
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.Flow
import unnamed.Entitlements
import unnamed.AdLoader
import unnamed.RewardedAdWrapper
import unnamed.InterstitialAdManager
import unnamed.NativeAdWrapper
import unnamed.BillingInfoProvider

/**
 * Wrapper class for managing ads
 * Call with AdsManager.getInstance().adLoader
 */
class AdsManager {
    lateinit var adLoader: AdLoader
    lateinit var rewardedAd: RewardedAdWrapper
    lateinit var bannerAd: InterstitialAdManager
    lateinit var nativeAd: NativeAdWrapper
    var billingInfoProvider: BillingInfoProvider? = null

    /**
     * Cold flow: each collector re-reads canShowAds once and gets a single value, so later premium
     * changes are never emitted.
     */
    val hasPurchased: Flow<Boolean> = flow {
        emit(!canShowAds())
    }

    /**
     * The local premium flag wins; otherwise a missing provider or missing entitlements means ads
     * are shown.
     */
    fun canShowAds(): Boolean {
        return if (BillingPref.isPremium) false
        else billingInfoProvider?.getEntitlements()?.showAds ?: true
    }

    fun getEntitlements(): Entitlements {
        // Without a provider, every ad type is allowed.
        return billingInfoProvider?.getEntitlements() ?: Entitlements(
            showAds = true,
            showNativeAds = true,
            showBannerAds = true,
            showAppOpenAds = true,
            showInterstitialAds = true,
            showRewardedAds = true
        )
    }

    companion object {

        private var instance: AdsManager? = null

        fun getInstance(): AdsManager {
            if (instance == null) {
                instance = AdsManager()
            }
            return instance!!
        }
    }

}
