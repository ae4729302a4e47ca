/*
 * Tracks app open ad state for one ad unit behind a static instance: whether an ad is showing or
 * loading, an optional loading dialog, and the time of the last load.
 */
package unnamed

import android.app.AlertDialog
import android.content.Context
import com.talreren.ads.AdsManager
import java.util.Date

/**
 * App open ads of the given ad unit, shown by MyApplication.onStart. The ads stand-in loads no
 * ad.
 */
class AppOpenAdManager(context: Context, val adUnitId: String) {
    var isShowingAd: Boolean = false
    var isLoadingAd: Boolean = false
    var loadingDialog: AlertDialog? = null

    /** When the ad was last loaded (Date().time); an ad loaded over 4 hours ago is stale. */
    var loadTime: Long = 0L

    /** The ads stand-in's load completes at once, with no ad but the loading dialog to show. */
    fun loadAd() {
        // Stamps the load time in milliseconds since the epoch; since no ad is requested, loading
        // ends right here.
        loadTime = Date().time
        isLoadingAd = false
    }

    companion object {
        var instance: AppOpenAdManager? = null

        /** Only when ads may show at all and app open ads are on. */
        fun isEnabled(): Boolean =
            AdsManager.instance.canShowAds() && AdsManager.instance.entitlements.showAppOpenAds
    }
}
