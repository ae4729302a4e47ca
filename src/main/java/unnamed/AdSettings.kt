package unnamed

/** Interstitial timing for InterstitialAdManager. */
interface AdSettings {
    /** Seconds since the last interstitial before another may show. */
    val interstitialInterval: Long
}
