package unnamed

/** AdsManager.nativeAd is the native ad manager that MyApplication creates. */
typealias NativeAdWrapper = NativeAdManager
