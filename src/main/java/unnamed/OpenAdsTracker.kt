package unnamed

/** Created by MyApplication.onStart when an app open ad may show; it records nothing. */
class OpenAdsTracker
