/*
 * Resets the shared app open state held by AdsManager's appOpenManager.
 */
package unnamed

import com.talreren.ads.AdsManager

/**
 * Runs a second after MyApplication showed the app open loading dialog: the dialog goes away and,
 * as the ads stand-in has no ad to show, the app open ad is over.
 */
class OpenAdRunnable : Runnable {
    override fun run() {
        val appOpenManager = AdsManager.instance.appOpenManager
        try {
            // The catch keeps a failing dismiss, such as one on a window that is already gone,
            // from stopping the two resets below.
            appOpenManager.loadingDialog?.takeIf { it.isShowing }?.dismiss()
        } catch (ignored: Throwable) {
        }
        // The reference and the flag are cleared even when dismiss threw.
        appOpenManager.loadingDialog = null
        appOpenManager.isShowingAd = false
    }
}
