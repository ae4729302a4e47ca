/*
 * Six ad flags fixed at construction, some of them also readable under other names.
 */
package unnamed

/**
 * Which ad kinds may show. MyApplication's AdConfig is this class; AdsManager reads it through
 * BillingInfoProvider.getEntitlements.
 */
data class Entitlements(
    val showAds: Boolean,
    val showNativeAds: Boolean,
    val showBannerAds: Boolean,
    val showAppOpenAds: Boolean,
    val showInterstitialAds: Boolean,
    val showRewardedAds: Boolean,
) {
    val nativeEnabled: Boolean
        get() = showNativeAds

    val isBannerEnabled: Boolean
        get() = showBannerAds

    /**
     * Stored once at construction and exposed as a Java field; it is declared in the class body,
     * so it plays no part in equals, hashCode or toString.
     */
    @JvmField
    val interstitialEnabled: Boolean = showInterstitialAds
}
