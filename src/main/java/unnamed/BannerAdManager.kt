/*
 * Holds one banner ad unit id behind a static instance, which stays null until assigned.
 */
package unnamed

import android.content.Context

/** Banner ads of the given ad unit. The ads stand-in loads nothing; banner frames are hidden. */
class BannerAdManager(context: Context, val adUnitId: String) {
    companion object {
        var instance: BannerAdManager? = null
    }
}
