/*
 * Decides whether ads may be shown by combining the local premium flag in BillingPref with
 * entitlements from an optional billing info provider. Assigning adConfigProvider sets that
 * provider and, when it also implements AdSettings, the interstitial settings. Until a provider is
 * set, every entitlement defaults to true. The lateinit ad objects must be assigned before they
 * are read, and one shared instance is kept in the companion.
 */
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
import unnamed.AdConfigProvider
import unnamed.AdSettings
import unnamed.AppOpenAdManager
import unnamed.BannerAdManager
import unnamed.NativeAdManager

/**
 * Wrapper class for managing ads
 * Call with AdsManager.getInstance().adLoader
 */
class AdsManager {
    lateinit var adLoader: AdLoader
    lateinit var rewardedAd: RewardedAdWrapper
    lateinit var interstitialAd: InterstitialAdManager
    lateinit var nativeAd: NativeAdWrapper
    var billingInfoProvider: BillingInfoProvider? = null

    /** The managers MyApplication creates; interstitialManager is interstitialAd, nativeManager is nativeAd. */
    lateinit var bannerManager: BannerAdManager
    lateinit var appOpenManager: AppOpenAdManager
    var interstitialManager: InterstitialAdManager
        get() = interstitialAd
        set(value) {
            interstitialAd = value
        }
    var nativeManager: NativeAdManager
        get() = nativeAd
        set(value) {
            nativeAd = value
        }

    /** Interstitial timing, from the ad config provider when it has one. */
    @JvmField
    var settings: AdSettings? = null

    /**
     * MyApplication registers itself here; its ad config is then what billingInfoProvider answers,
     * and its interstitial delay the settings.
     */
    var adConfigProvider: AdConfigProvider?
        get() = billingInfoProvider as? AdConfigProvider
        set(value) {
            billingInfoProvider = value
            settings = value as? AdSettings
        }

    fun isAdsEnabled(): Boolean = canShowAds()

    val adsConfig: Entitlements
        get() = getEntitlements()

    @get:JvmName("entitlements")
    val entitlements: Entitlements
        get() = getEntitlements()

    /**
     * Emits a single value each time it is collected, reading canShowAds at that moment, so it
     * does not follow later changes to premium status.
     */
    val hasPurchased: Flow<Boolean> = flow {
        emit(!canShowAds())
    }

    fun canShowAds(): Boolean {
        // Premium status takes priority over the provider: with isPremium true the result is false
        // even if the provider's showAds is true. With no provider, or null entitlements, the
        // result is true.
        return if (BillingPref.isPremium) false
        else billingInfoProvider?.getEntitlements()?.showAds ?: true
    }

    fun getEntitlements(): Entitlements {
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

        /**
         * Because this is a var, it can be replaced, and getInstance returns whichever object is
         * assigned at the time of the call.
         */
        @get:JvmName("getSharedInstance") var instance: AdsManager = AdsManager()

        fun getInstance(): AdsManager = instance
    }

}
