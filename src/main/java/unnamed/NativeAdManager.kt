/*
 * Keeps the ad unit id. The companion's instance starts null until some caller assigns it.
 */
package unnamed

import android.content.Context

/** Native ads of the given ad unit. The ads stand-in loads nothing; native frames are hidden. */
class NativeAdManager(context: Context, val adUnitId: String) {
    companion object {
        var instance: NativeAdManager? = null
    }
}
