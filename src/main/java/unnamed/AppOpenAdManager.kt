package unnamed

import android.app.AlertDialog
import android.content.Context
import com.talreren.ads.AdsManager

/**
 * App open ads of the given ad unit, shown by MyApplication.onStart. The ads stand-in loads
 * nothing.
 */
class AppOpenAdManager(context: Context, val adUnitId: String) {
    var isShowingAd: Boolean = false
    var isLoadingAd: Boolean = false
    var loadingDialog: AlertDialog? = null

    companion object {
        var instance: AppOpenAdManager? = null

        /** Only when ads may show at all and app open ads are on. */
        fun isEnabled(): Boolean =
            AdsManager.instance.canShowAds() && AdsManager.instance.entitlements.showAppOpenAds
    }
}
